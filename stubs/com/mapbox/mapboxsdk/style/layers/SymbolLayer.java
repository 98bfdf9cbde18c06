// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.style.layers.SymbolLayer, a layer drawing
// a source's features as icons.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer {

    private final String id;
    private final String sourceId;

    public SymbolLayer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    /** The app passes no properties, so there is nothing to keep. */
    public SymbolLayer withProperties() {
        return this;
    }
}
