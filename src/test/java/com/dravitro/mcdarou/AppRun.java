package com.dravitro.mcdarou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import com.dravitro.mcdarou.data.model.PostLogin;
import com.dravitro.mcdarou.data.model.PostOtp;
import com.dravitro.mcdarou.data.model.PostSingup;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric the way the phone does, against the stub shop server started once
 * on this machine and set as the app's base URL.
 */
final class AppRun {

    static final ShopServer server = startServer();

    private static ShopServer startServer() {
        ShopServer s = ShopServer.start(0);
        System.setProperty("mcdarou.api", s.baseUrl());
        return s;
    }

    private AppRun() {
    }

    /**
     * Mcdarou's static state lives as long as the process; tests share one, so each starts from
     * the state a new process has.
     */
    static void reset() {
        Mcdarou.prodAdtoSab.clear();
        Mcdarou.sumSabad = 0;
        Mcdarou.sumPrice = 0;
        Mcdarou.prodPrice = 0;
        Mcdarou.colorPrice = 0;
        Mcdarou.volumPrice = 0;
        Mcdarou.sizePrice = 0;
        Mcdarou.sendPriceInForm = 0;
        Mcdarou.loginToken = null;
        Mcdarou.loginUn = null;
        Mcdarou.mobile = null;
        Mcdarou.ResetPass = null;
        Mcdarou.filterUrl = null;
        Mcdarou.brandFilters = null;
        Mcdarou.countryFilters = null;
        Mcdarou.catprodSel = null;
        Mcdarou.addressid = null;
    }

    /** A verified account made through the app's own services, logged in as LoginActivity does. */
    static String signUpAndLogIn(String mobile, String password) throws IOException {
        PostSingup signup = new PostSingup();
        signup.setMobile(mobile);
        signup.setName("Test User");
        signup.setEmail(mobile + "@example.com");
        signup.setPassword(password);
        signup.setGender("man");
        ApiUtils.getAPIServiceSignup().savePost(signup).execute();
        PostOtp otp = new PostOtp();
        otp.setMobile(mobile);
        otp.setOtp(server.smsCode(mobile));
        ApiUtils.getAPIServiceOtp().savePost(otp).execute();
        PostLogin login = new PostLogin();
        login.setUsername(mobile);
        login.setPassword(password);
        Mcdarou.loginToken = ApiUtils.getAPIServiceLogin().savePost(login).execute().body().getAccessToken();
        Mcdarou.loginUn = mobile;
        Mcdarou.mobile = mobile;
        return Mcdarou.loginToken;
    }

    /** The host's part of start-up: Robolectric creates no manifest provider, so Picasso's is set up here. */
    static void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Idles the main looper, where Retrofit delivers its answers, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given screen asked for last and returns it once shown. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Launches the manifest's launcher activity and follows the splash to the home screen. */
    static MainActivity launch() {
        reset();
        setUpHost();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        return follow(splash, MainActivity.class);
    }

    /** The view on the screen that shows exactly this text and has a click handler (android:onClick rows and buttons). */
    static View clickable(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.hasOnClickListeners() && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no clickable view showing " + text);
    }

    /** Lays the window out at 720x1280, so that list rows exist and views have a size. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The list once the screen's answer has set its adapter. */
    static RecyclerView loaded(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Row i of the list, after laying the screen out. */
    static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list.getRootView());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
