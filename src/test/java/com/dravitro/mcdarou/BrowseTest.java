/*
 * Drives the launch, home, search, category and filter screens under Robolectric against the stub
 * server and checks what each screen shows once its lists have loaded. Each test starts from
 * AppRun.launch or from a splash built by hand, taps views, and reaches the next screen with
 * AppRun.follow. List contents are read through titles, which binds a fresh holder for every
 * position. The filter tests also check the query the app leaves in Mcdarou.filterUrl. The helpers
 * chain in order: tile or the menu reaches a product list, openFilter waits for it and for both
 * filter lists, check and price set the choices, and apply returns the reloaded list.
 */
package com.dravitro.mcdarou;

import static com.dravitro.mcdarou.AppRun.loaded;
import static com.dravitro.mcdarou.AppRun.row;
import static com.dravitro.mcdarou.AppRun.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Launch, home, search, category menu, category tiles and the filter, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void splashShowsVersionAndOpensHomeAfterTwoSeconds() {
        AppRun.reset();
        AppRun.setUpHost();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        long created = SystemClock.uptimeMillis();
        // The fade is fetched right after create, and it must have started by the time the splash
        // is resumed and visible.
        Animation fade = controller.get().findViewById(R.id.img_splash_txt).getAnimation();
        assertTrue(fade instanceof AlphaAnimation);
        SplashActivity splash = controller.start().postCreate(null).resume().visible().get();
        assertTrue(fade.hasStarted());
        assertEquals("1.0", text(splash, R.id.txtVer));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Idling by created + 1980 minus the current uptime puts the clock exactly 1980 ms after
        // create, however long setup took. Nothing may start yet, and the next 20 ms reaches the
        // 2000 ms mark, when the home screen must start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 1980 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        AppRun.follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashWarnsAndStillOpensHome() {
        AppRun.reset();
        AppRun.setUpHost();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Reports the active network as disconnected Wi-Fi. The splash must toast the open_network
        // text and still open the home screen after 2000 ms.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.open_network), ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppRun.follow(splash, MainActivity.class);
    }

    @Test
    public void homeShowsServerRowsAndCyclingSliderAndLeavesOnSecondBack() {
        MainActivity home = AppRun.launch();
        ViewPager2 slider = home.findViewById(R.id.viewPagerImageSlider);
        RecyclerView cats = loaded(home, R.id.rvc);
        RecyclerView news = loaded(home, R.id.rvp);
        RecyclerView bestSell = loaded(home, R.id.rvbsp);
        RecyclerView bestPrice = loaded(home, R.id.rvbpp);
        AppRun.waitFor(() -> slider.getAdapter() != null);

        // titles binds every position, including rows not on screen, so the whole category list is
        // compared.
        assertEquals(List.of("آرایشی", "بهداشتی", "مکمل غذایی", "مادر و کودک"), titles(cats, R.id.ctitle));
        assertEquals(10, news.getAdapter().getItemCount());
        assertEquals("پوشک بچه مولفیکس", titles(news, R.id.ptitle).get(0));
        assertEquals("شامپو بچه فیروز", titles(bestSell, R.id.ptitle).get(0));
        assertEquals(List.of("کرم مرطوب کننده سینره", "رژ لب جامد میبلین", "کرم آبرسان نوتروژینا هیدرو بوست",
                "شامپو بچه فیروز", "قرص ویتامین ث یوروویتال"), titles(bestPrice, R.id.ptitle));
        // Slider photo paths are the server base URL plus api/v1/photo/slider and a number.
        // distinct drops repeated paths before they are compared with the four expected ones.
        String photo = AppRun.server.baseUrl() + "api/v1/photo/slider";
        assertEquals(List.of(photo + "1.png", photo + "2.png", photo + "3.png", photo + "4.png"),
                home.sliderItems.stream().map(SliderItem::getImage).distinct().collect(Collectors.toList()));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.cart_badge).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progll).getVisibility());

        // Each 3000 ms of main-looper time must move the slider forward exactly one page from
        // wherever it started.
        int page = slider.getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(page + 1, slider.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(page + 2, slider.getCurrentItem());

        // The first back press only warns. After 2000 ms that warning no longer counts, so the
        // next press is treated as a first press again, and a third press right after it finishes
        // the screen.
        home.onBackPressed();
        assertEquals("برای خروج دوبار دکمه بک را بزنید", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeWithTheServerDownHidesTheLoaderAndSaysSo() {
        // Points the app at port 1 on localhost instead of the stub server, so the home requests
        // fail. The finally block restores the stub server's URL because a system property
        // outlives the test.
        System.setProperty("mcdarou.api", "http://localhost:1/");
        try {
            MainActivity home = AppRun.launch();
            // On failure the loader must still become invisible, and the wrongError toast is
            // shown.
            AppRun.waitFor(() -> home.findViewById(R.id.progll).getVisibility() == View.INVISIBLE);
            assertEquals(home.getString(R.string.wrongError), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("mcdarou.api", AppRun.server.baseUrl());
        }
    }

    @Test
    public void searchFromHomeByButtonAndKeyboardAndAgainFromResults() {
        MainActivity home = AppRun.launch();
        EditText word = home.findViewById(R.id.searchtxt);
        word.setText("کرم");
        // A matching word lists its products, shows the result count heading and hides the
        // not-found image.
        home.findViewById(R.id.imageButtonSearch).performClick();
        SearchResActivity results = AppRun.follow(home, SearchResActivity.class);
        assertEquals(List.of("کرم مرطوب کننده سینره", "کرم ضد آفتاب لافارر SPF50", "کرم آبرسان نوتروژینا هیدرو بوست"),
                titles(loaded(results, R.id.rvbsp_serch), R.id.ptitle));
        assertEquals(View.VISIBLE, results.findViewById(R.id.tvSearchPt).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.imgNOtfound).getVisibility());

        ((EditText) results.findViewById(R.id.searchtxt_serch)).setText("شامپو");
        // Searching again from the results screen finishes it and starts a new results screen
        // rather than reloading the old one.
        results.findViewById(R.id.imageButtonSearch_serch).performClick();
        assertTrue(results.isFinishing());
        SearchResActivity again = AppRun.follow(results, SearchResActivity.class);
        assertEquals(List.of("شامپو ضد شوره سینره", "شامپو بچه فیروز"),
                titles(loaded(again, R.id.rvbsp_serch), R.id.ptitle));

        word.setText("رژ لب");
        // IME_ACTION_SEARCH on the home field starts a results screen the same way the button
        // does.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResActivity typed = AppRun.follow(home, SearchResActivity.class);
        assertEquals(List.of("رژ لب مایع مای", "رژ لب جامد میبلین"),
                titles(loaded(typed, R.id.rvbsp_serch), R.id.ptitle));
    }

    @Test
    public void emptyWordOrNoMatchShowsNotFoundImage() {
        MainActivity home = AppRun.launch();
        ((EditText) home.findViewById(R.id.searchtxt)).setText("");
        // An empty word still opens the results screen, with no rows, the not-found image visible
        // and the count heading gone.
        home.findViewById(R.id.imageButtonSearch).performClick();
        SearchResActivity empty = AppRun.follow(home, SearchResActivity.class);
        assertEquals(0, loaded(empty, R.id.rvbsp_serch).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imgNOtfound).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tvSearchPt).getVisibility());

        EditText word = empty.findViewById(R.id.searchtxt_serch);
        word.setText("عطر");
        // A word with no match in the stub data gives the same empty state.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResActivity none = AppRun.follow(empty, SearchResActivity.class);
        assertEquals(0, loaded(none, R.id.rvbsp_serch).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.imgNOtfound).getVisibility());
    }

    @Test
    public void categoryMenuListsTopsThenChildrenThenTheChildsProducts() {
        MainActivity home = AppRun.launch();
        home.findViewById(R.id.cat_linear_layout).performClick();
        CatMenuActivity menu = AppRun.follow(home, CatMenuActivity.class);
        RecyclerView tops = loaded(menu, R.id.cmlist);
        assertEquals(List.of("آرایشی", "بهداشتی", "مکمل غذایی", "مادر و کودک"), titles(tops, R.id.catTitle));
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.progll).getVisibility());

        // Taps the second top category, whose two children then fill the sub-menu; the second
        // child's product list follows.
        row(tops, 1).performClick();
        CatMenuSActivity sub = AppRun.follow(menu, CatMenuSActivity.class);
        RecyclerView children = loaded(sub, R.id.csmlist);
        assertEquals(List.of("شامپو", "خمیر دندان"), titles(children, R.id.catTitle));
        assertEquals(View.INVISIBLE, sub.findViewById(R.id.progll).getVisibility());

        row(children, 1).performClick();
        CatProductActivity products = AppRun.follow(sub, CatProductActivity.class);
        assertEquals(List.of("خمیر دندان سیگنال سفید کننده"), titles(loaded(products, R.id.rvcp), R.id.cptitle));
    }

    @Test
    public void categoryTileOnHomeListsThatCategorysProducts() {
        MainActivity home = AppRun.launch();
        // Tile 3 lists one product. Tapping tile 1 afterwards on the same home screen lists three,
        // so each tap opens its own product screen.
        row(loaded(home, R.id.rvc), 3).performClick();
        CatProductActivity products = AppRun.follow(home, CatProductActivity.class);
        assertEquals(List.of("پوشک بچه مولفیکس"), titles(loaded(products, R.id.rvcp), R.id.cptitle));

        // rvc is already loaded at this point, so it is read directly without waiting.
        row(home.findViewById(R.id.rvc), 1).performClick();
        assertEquals(List.of("شامپو ضد شوره سینره", "شامپو بچه فیروز", "خمیر دندان سیگنال سفید کننده"),
                titles(loaded(AppRun.follow(home, CatProductActivity.class), R.id.rvcp), R.id.cptitle));
    }

    @Test
    public void filterFromChildCategoryReloadsWithBrandCountryAndPrice() {
        MainActivity home = AppRun.launch();
        home.findViewById(R.id.cat_linear_layout).performClick();
        CatMenuActivity menu = AppRun.follow(home, CatMenuActivity.class);
        // The first top category and its first child are chosen; the stub data gives that child
        // three products.
        row(loaded(menu, R.id.cmlist), 0).performClick();
        CatMenuSActivity sub = AppRun.follow(menu, CatMenuSActivity.class);
        row(loaded(sub, R.id.csmlist), 0).performClick();
        CatProductActivity products = AppRun.follow(sub, CatProductActivity.class);
        assertEquals(3, loaded(products, R.id.rvcp).getAdapter().getItemCount());

        FilterRootActivity filter = openFilter(products);
        assertEquals(List.of("سینره", "لافارر", "نوتروژینا"), titles(filter.findViewById(R.id.rvFBrandlist), R.id.cbFiltBrand));
        assertEquals(List.of("ایران", "آمریکا"), titles(filter.findViewById(R.id.rvFCountrylist), R.id.cbFiltCountry));
        check(filter, R.id.rvFBrandlist, "لافارر");
        check(filter, R.id.rvFCountrylist, "ایران");
        price(filter, 200000, 300000);
        products = apply(filter);
        // The expected value pins the whole query: brand, country and price parts after ?, joined
        // by & in that order.
        assertEquals("11?brand-filter=2&country-filter=201&price-range=200000-300000", Mcdarou.filterUrl);
        assertEquals(List.of("کرم ضد آفتاب لافارر SPF50"), titles(loaded(products, R.id.rvcp), R.id.cptitle));
    }

    @Test
    public void filterQueryJoinsOnlyTheChosenParts() {
        CatProductActivity products = tile(0);

        FilterRootActivity filter = openFilter(products);
        // Clicking the same box twice ticks it and then unticks it. Of these three clicks only the
        // last brand stays ticked, so the query holds just its brand-filter part.
        check(filter, R.id.rvFBrandlist, "سینره");
        check(filter, R.id.rvFBrandlist, "سینره");
        assertUntickedWhenRecycled(check(filter, R.id.rvFBrandlist, "میبلین"));
        products = apply(filter);
        assertEquals("1?brand-filter=5", Mcdarou.filterUrl);
        assertEquals(List.of("رژ لب جامد میبلین"), titles(loaded(products, R.id.rvcp), R.id.cptitle));

        filter = openFilter(products);
        // The countries are ticked first and second, then the first is clicked again and unticked.
        // Only the second stays ticked, and the query joins its country part with the price part
        // and no brand part.
        check(filter, R.id.rvFCountrylist, "آمریکا");
        CheckBox iran = check(filter, R.id.rvFCountrylist, "ایران");
        check(filter, R.id.rvFCountrylist, "آمریکا");
        assertUntickedWhenRecycled(iran);
        price(filter, 100000, 300000);
        products = apply(filter);
        assertEquals("1?country-filter=201&price-range=100000-300000", Mcdarou.filterUrl);
        assertEquals(List.of("کرم مرطوب کننده سینره", "کرم ضد آفتاب لافارر SPF50"),
                titles(loaded(products, R.id.rvcp), R.id.cptitle));

        filter = openFilter(products);
        price(filter, 400000, 700000);
        products = apply(filter);
        // With only a price range chosen, price-range follows ? directly, with no leading &.
        assertEquals("1?price-range=400000-700000", Mcdarou.filterUrl);
        assertEquals(List.of("کرم آبرسان نوتروژینا هیدرو بوست", "رژ لب جامد میبلین"),
                titles(loaded(products, R.id.rvcp), R.id.cptitle));

        // A fresh filter screen keeps none of the earlier choices, so applying it unchanged gives
        // the bare path and all five products.
        products = apply(openFilter(products));
        assertEquals("1", Mcdarou.filterUrl);
        assertEquals(5, loaded(products, R.id.rvcp).getAdapter().getItemCount());
    }

    /**
     * Launches home, taps the category tile at the given position and returns the product list it
     * opens.
     */
    private static CatProductActivity tile(int position) {
        MainActivity home = AppRun.launch();
        row(loaded(home, R.id.rvc), position).performClick();
        return AppRun.follow(home, CatProductActivity.class);
    }

    /**
     * Waits for the product list before tapping the filter button, then for both the brand and
     * country lists so that check finds their rows.
     */
    private static FilterRootActivity openFilter(CatProductActivity products) {
        loaded(products, R.id.rvcp);
        products.findViewById(R.id.imageButtonFilter).performClick();
        FilterRootActivity filter = AppRun.follow(products, FilterRootActivity.class);
        loaded(filter, R.id.rvFBrandlist);
        loaded(filter, R.id.rvFCountrylist);
        return filter;
    }

    /**
     * The unchecked warning comes from assigning the found view to RangeSeekBar<Integer>. Both
     * thumbs are set directly, min first.
     */
    @SuppressWarnings("unchecked")
    private static void price(FilterRootActivity filter, int min, int max) {
        RangeSeekBar<Integer> range = filter.findViewById(R.id.rsPrice);
        range.setSelectedMinValue(min);
        range.setSelectedMaxValue(max);
    }

    /**
     * The filter button must finish the filter screen and start a new product list, which is
     * returned.
     */
    private static CatProductActivity apply(FilterRootActivity filter) {
        filter.findViewById(R.id.btnFilter).performClick();
        assertTrue(filter.isFinishing());
        return AppRun.follow(filter, CatProductActivity.class);
    }

    /**
     * Scans the positions in order, clicks the first row whose text equals title and returns it.
     * Each row is cast to CheckBox, so the item view itself must be the box. A missing title fails
     * with an AssertionError.
     */
    private static CheckBox check(Activity screen, int listId, String title) {
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            CheckBox box = (CheckBox) row(list, i);
            if (box.getText().toString().equals(title)) {
                box.performClick();
                return box;
            }
        }
        throw new AssertionError("no " + title + " in the list");
    }

    /** A ticked row's holder, bound again to another row as when the list scrolls, shows that row unticked. */
    private static void assertUntickedWhenRecycled(CheckBox box) {
        // The box's parent is taken as the list, since the box is the row's item view.
        RecyclerView list = (RecyclerView) box.getParent();
        RecyclerView.ViewHolder holder = list.getChildViewHolder(box);
        assertTrue(box.isChecked());
        // Rebinds the holder to position 1 if it sits at 0, and to 0 otherwise, so the box is
        // reused for a row the test left unticked. The adapter must reset the checked state on
        // bind for the box to show unticked.
        list.getAdapter().bindViewHolder(holder, holder.getAdapterPosition() == 0 ? 1 : 0);
        assertFalse(box.isChecked());
    }

    /**
     * Creates and binds a fresh holder for every position instead of reading attached children, so
     * rows that are not laid out are included. AppRun.text then reads textId in each one.
     */
    private static List<String> titles(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, textId));
        }
        return out;
    }
}
