// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.maps.MapboxMap. Keeps the style, the click
// listeners and the location component; a style set here counts as loaded at once.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {

    private Style style;
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
    private final List<OnMapClickListener> onMapClickListeners = new ArrayList<>();
    private final LocationComponent locationComponent = new LocationComponent();

    MapboxMap() {
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = new Style(builder);
        callback.onStyleLoaded(style);
        List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
        styleWaiters.clear();
        for (Style.OnStyleLoaded waiter : waiting) {
            waiter.onStyleLoaded(style);
        }
    }

    /** Calls back with the style now, or once one is set. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            styleWaiters.add(callback);
        }
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public interface OnMapClickListener {

        boolean onMapClick(LatLng point);
    }
}
