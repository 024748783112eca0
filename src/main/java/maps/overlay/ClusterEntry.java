package maps.overlay;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapOverlay;

/** A clustered marker to add: its position, title and, once added, the map's marker. */
public class ClusterEntry {
    public final LatLng position;
    public final String title;
    public MapOverlay overlay;

    public ClusterEntry(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }
}
