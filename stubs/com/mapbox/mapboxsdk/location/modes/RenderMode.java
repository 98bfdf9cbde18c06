// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.location.modes.RenderMode, how the user's
// position is drawn.
package com.mapbox.mapboxsdk.location.modes;

public enum RenderMode {
    COMPASS
}
