// Stand-in for the Maps SDK's map wrapper: the client of the renderer's map delegate, which keeps the
// circles, polygons, polylines and markers added to it and the camera that the projection reads.
package com.google.android.gms.maps;

import binder.RemoteProxy;
import com.google.android.gms.maps.model.MapOverlay;
import mapbinder.MapDelegateProxy;
import mapshapes.CircleShape;
import mapshapes.MarkerShape;
import mapshapes.PolygonShape;
import mapshapes.PolylineShape;
import mapshapes.VisibleArea;
import mapsrenderer.RendererMap;

public class GoogleMap {
    public final Object delegate;

    public GoogleMap(Object delegate) {
        this.delegate = delegate;
    }

    public MapOverlay addCircle(CircleShape options) {
        return renderer().add("ci", "Circle", options);
    }

    public MapOverlay addPolygon(PolygonShape options) {
        return renderer().add("pg", "Polygon", options);
    }

    public MapOverlay addPolyline(PolylineShape options) {
        return renderer().add("pl", "Polyline", options);
    }

    /** Adds a marker. */
    public MapOverlay l(MarkerShape options) {
        return renderer().add("m", "Marker", options);
    }

    public GoogleMap getProjection() {
        return this;
    }

    public VisibleArea getVisibleRegion() {
        return new VisibleArea(renderer().camera);
    }

    // The renderer runs in this process, so its delegate binder is the renderer's map itself.
    private RendererMap renderer() {
        return (RendererMap) ((RemoteProxy) delegate).remote.queryLocalInterface(MapDelegateProxy.DESCRIPTOR);
    }
}
