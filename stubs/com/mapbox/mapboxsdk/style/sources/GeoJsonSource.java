// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.style.sources.GeoJsonSource, a map data
// source holding GeoJSON features.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource {

    private final String id;
    private FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        this.id = id;
        this.features = features;
    }

    public String getId() {
        return id;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }
}
