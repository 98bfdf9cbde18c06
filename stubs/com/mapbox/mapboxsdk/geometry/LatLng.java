// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.geometry.LatLng, a map position.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
