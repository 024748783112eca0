package maps.overlay;

import com.google.android.gms.maps.model.MapOverlay;
import mapplugin.PolylineSpec;

/** A polyline to add: its key, spec and, once added, the map's polyline. */
public class PolylineEntry {
    public final String key;
    public final PolylineSpec spec;
    public MapOverlay polyline;

    public PolylineEntry(String key, PolylineSpec spec) {
        this.key = key;
        this.spec = spec;
    }
}
