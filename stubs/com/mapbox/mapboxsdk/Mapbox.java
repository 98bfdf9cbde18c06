// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.Mapbox, the SDK entry that keeps the access token.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;
    private String accessToken;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        instance.accessToken = accessToken;
        return instance;
    }
}
