// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.location.modes.CameraMode, how the camera
// follows the user's position.
package com.mapbox.mapboxsdk.location.modes;

public enum CameraMode {
    TRACKING
}
