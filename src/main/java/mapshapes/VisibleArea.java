package mapshapes;

import com.google.android.gms.maps.model.LatLngBounds;

/** The map's visible region; bounds may be null when the map has no layout yet. */
public class VisibleArea {
    public final LatLngBounds bounds;

    public VisibleArea(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
