// Stand-in for the renderer's map objects (circle, polygon, polyline, marker): id, tag and the options it was added with.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class MapOverlay {
    private final GoogleMap map;
    private final String id;
    public final Object options;
    private Object tag;

    public MapOverlay(GoogleMap map, String id, Object options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Removes the object from the map (a clustered marker is drawn by the cluster manager instead). */
    public void e() {
        map.overlays.remove(this);
    }
}
