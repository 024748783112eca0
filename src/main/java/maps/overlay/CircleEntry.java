package maps.overlay;

import com.google.android.gms.maps.model.MapOverlay;
import mapplugin.CircleSpec;

/** A circle to add: its key, spec and, once added, the map's circle. */
public class CircleEntry {
    public final String key;
    public final CircleSpec spec;
    public MapOverlay circle;

    public CircleEntry(String key, CircleSpec spec) {
        this.key = key;
        this.spec = spec;
    }
}
