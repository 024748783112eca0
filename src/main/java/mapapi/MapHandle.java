package mapapi;

import mapshapes.VisibleArea;

/** A map as the plug-in holds it: its binder delegate and its current projection. */
public class MapHandle {
    public final Object delegate;
    public VisibleArea visibleArea;

    public MapHandle(Object delegate) {
        this.delegate = delegate;
    }

    public MapHandle getProjection() {
        return this;
    }

    public VisibleArea getVisibleRegion() {
        return visibleArea;
    }
}
