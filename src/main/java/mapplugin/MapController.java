package mapplugin;

import android.graphics.Rect;
import android.view.View;
import mapapi.MapHandle;
import tasks.TaskHandle;

/** One map of the plug-in: its id, view, map handle and display config. */
public class MapController {
    /** Display settings the shapes are scaled by. */
    public static class Config {
        public float density = 1.0F;
    }

    public final String mapId;
    public final Config config = new Config();
    public View mapView;
    public MapHandle map;
    /** Receives the map's events. */
    public MapPlugin plugin;
    /** The job started by the latest camera move. */
    public TaskHandle cameraJob;

    public MapController(String mapId) {
        this.mapId = mapId;
    }

    public MapController(String mapId, MapPlugin plugin) {
        this.mapId = mapId;
        this.plugin = plugin;
    }

    /** The map view's bounds in its window, the offset of incoming touches. */
    public Rect getViewBounds() {
        Rect rect = new Rect();
        if (mapView != null) {
            int[] location = new int[2];
            mapView.getLocationInWindow(location);
            rect.set(location[0], location[1], location[0] + mapView.getWidth(), location[1] + mapView.getHeight());
        }
        return rect;
    }
}
