/*
 * Starts the app against the stub shop server and waits until the home screen's four rows and its
 * photo slider have adapters. It then prints each row's item texts, the distinct slider photo
 * paths and whether the loader is hidden. Last, it lays out the window's decor view, draws it into
 * a bitmap and saves it as a PNG under target.
 */
package com.dravitro.mcdarou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (see README): the stub shop server on localhost, the app launched from its
 * launcher activity under Robolectric, and what the home screen shows printed, with a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        System.out.println("shop server: " + AppRun.server.baseUrl());
        MainActivity home = AppRun.launch();
        RecyclerView[] rows = {home.findViewById(R.id.rvc), home.findViewById(R.id.rvp),
                home.findViewById(R.id.rvbsp), home.findViewById(R.id.rvbpp)};
        ViewPager2 slider = home.findViewById(R.id.viewPagerImageSlider);
        // The rows fill in only after the server's replies arrive, so reading them earlier would
        // hit a null adapter.
        AppRun.waitFor(() -> slider.getAdapter() != null && rows[0].getAdapter() != null
                && rows[1].getAdapter() != null && rows[2].getAdapter() != null && rows[3].getAdapter() != null);

        String[] names = {"Categories", "New products", "Best-selling", "Best price"};
        for (int r = 0; r < rows.length; r++) {
            System.out.println(names[r] + ":");
            RecyclerView.Adapter adapter = rows[r].getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Each item gets a fresh holder bound to its position, so items the RecyclerView
                // never laid out are printed too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rows[r], adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                System.out.println("  " + texts(holder.itemView, new StringBuilder()));
            }
        }
        System.out.println("Slider photos:");
        home.sliderItems.stream().map(SliderItem::getImage).distinct().forEach(p -> System.out.println("  " + p));
        System.out.println("Loader hidden: " + (home.findViewById(R.id.progll).getVisibility() != View.VISIBLE));

        View root = home.getWindow().getDecorView();
        AppRun.layOut(root);
        // 720 by 1280 pixels is the configured 360 by 640 dp screen at xhdpi, which is two pixels
        // per dp.
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/home.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Home screen picture: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, children in index order, and appends every TextView with
     * non-empty text, separated by " | ". A row with a title "A" and a price "B" gives "A | B".
     * TextView subclasses such as buttons count, and empty ones add nothing.
     */
    private static StringBuilder texts(View view, StringBuilder line) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(line.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
        return line;
    }
}
