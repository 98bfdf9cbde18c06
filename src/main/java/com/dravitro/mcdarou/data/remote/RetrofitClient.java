package com.dravitro.mcdarou.data.remote;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The base URL is a setting: the system property mcdarou.api
 * when it is set (runs and tests point it at a server on this machine, e.g.
 * "http://localhost:8080/"), else the URL passed in. The client is kept and built again only when
 * that URL changes.
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;
    private static String retrofitUrl = null;

    public static Retrofit getClient(String baseUrl) {
        String url = System.getProperty("mcdarou.api", baseUrl);
        if (retrofit == null || !url.equals(retrofitUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does by itself on a phone; on
                    // other JVMs it would call them on its network thread.
                    .callbackExecutor(mainHandler::post)
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }
}
