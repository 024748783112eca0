package maps.overlay;

import com.google.android.gms.maps.model.MapOverlay;
import mapplugin.PolygonSpec;

/** A polygon to add: its key, spec and, once added, the map's polygon. */
public class PolygonEntry {
    public final String key;
    public final PolygonSpec spec;
    public MapOverlay polygon;

    public PolygonEntry(String key, PolygonSpec spec) {
        this.key = key;
        this.spec = spec;
    }
}
