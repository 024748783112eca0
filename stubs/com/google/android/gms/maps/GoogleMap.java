// Stand-in for the Google Maps renderer's map: keeps the circles, polygons, polylines and markers added to it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapOverlay;
import java.util.ArrayList;
import java.util.List;
import mapshapes.CircleShape;
import mapshapes.MarkerShape;
import mapshapes.PolygonShape;
import mapshapes.PolylineShape;

public class GoogleMap {
    public final List<MapOverlay> overlays = new ArrayList<>();
    private int added;

    public MapOverlay addCircle(CircleShape options) {
        return add("ci", options);
    }

    public MapOverlay addPolygon(PolygonShape options) {
        return add("pg", options);
    }

    public MapOverlay addPolyline(PolylineShape options) {
        return add("pl", options);
    }

    /** Adds a marker. */
    public MapOverlay l(MarkerShape options) {
        return add("m", options);
    }

    private MapOverlay add(String prefix, Object options) {
        MapOverlay overlay = new MapOverlay(this, prefix + added++, options);
        overlays.add(overlay);
        return overlay;
    }
}
