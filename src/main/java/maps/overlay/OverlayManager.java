package maps.overlay;

import app.core.EditorSuspendTask;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import java.util.HashMap;
import mapplugin.MapController;
import mapshapes.CircleShape;
import mapshapes.MarkerShape;
import mapshapes.PolygonShape;
import mapshapes.PolylineShape;

/** A map's overlays: the map they are added to, its cluster manager and the added entries by object id. */
public class OverlayManager {
    public final MapController controller;
    public ClusterManager clusterManager;
    public final HashMap<String, CircleEntry> circles = new HashMap<>();
    public final HashMap<String, ClusterEntry> clusterEntries = new HashMap<>();
    public final HashMap<String, PolygonEntry> polygons = new HashMap<>();
    public final HashMap<String, PolylineEntry> polylines = new HashMap<>();

    public OverlayManager(MapController controller) {
        this.controller = controller;
    }

    /** The controller's map; null until it is ready. */
    public GoogleMap getMap() {
        return controller.map;
    }

    public CircleShape circleOptions(CircleEntry entry) {
        return (CircleShape) shape(entry.spec, 5);
    }

    public PolygonShape polygonOptions(PolygonEntry entry) {
        return (PolygonShape) shape(entry.spec, 6);
    }

    public PolylineShape polylineOptions(PolylineEntry entry) {
        return (PolylineShape) shape(entry.spec, 7);
    }

    public MarkerShape clusterEntryOptions(ClusterEntry entry) {
        MarkerShape shape = new MarkerShape();
        shape.position = entry.position;
        shape.title = entry.title;
        return shape;
    }

    // EditorSuspendTask kinds 5 to 7 build a spec's shape for the controller without suspending
    private Object shape(Object spec, int kind) {
        return new EditorSuspendTask(controller, spec, null, kind).invoke(null, null);
    }
}
