// Stand-in for the Mapbox maps SDK (its AAR needs native libraries that can't load here), written
// from the app's callers: com.mapbox.mapboxsdk.maps.Style, a map style with the images,
// sources and layers added through its Builder.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Style {

    private final String uri;
    private final Map<String, Bitmap> images;
    private final List<GeoJsonSource> sources;
    private final List<SymbolLayer> layers;

    Style(Builder builder) {
        uri = builder.uri;
        images = builder.images;
        sources = builder.sources;
        layers = builder.layers;
    }

    /** The source added under this id, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getSourceAs(String id) {
        for (GeoJsonSource source : sources) {
            if (source.getId().equals(id)) {
                return (T) source;
            }
        }
        return null;
    }

    public interface OnStyleLoaded {

        void onStyleLoaded(Style style);
    }

    public static class Builder {

        private String uri;
        private final Map<String, Bitmap> images = new HashMap<>();
        private final List<GeoJsonSource> sources = new ArrayList<>();
        private final List<SymbolLayer> layers = new ArrayList<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        public Builder withSource(GeoJsonSource source) {
            sources.add(source);
            return this;
        }

        public Builder withLayer(SymbolLayer layer) {
            layers.add(layer);
            return this;
        }
    }
}
