package com.dravitro.mcdarou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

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
        setUpHost();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        return follow(splash, MainActivity.class);
    }
}
