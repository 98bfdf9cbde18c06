// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.location.LocationComponent, the user's
// position on the map; keeps the options and modes it is given.
package com.mapbox.mapboxsdk.location;

import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;

public class LocationComponent {

    private LocationComponentActivationOptions options;
    private boolean enabled;
    private CameraMode cameraMode;
    private RenderMode renderMode;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.options = options;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCameraMode(CameraMode cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }
}
