package lifecycle;

import mapapi.MapHandle;
import mapplugin.MapController;
import mapview.MapViewDelegate;
import org.apache.cordova.a0_2;

/** The created map view of a plug-in; registered controllers get its view and map. */
public final class MapViewLifecycle {
    public final a0_2 plugin;
    public final MapViewDelegate delegate;

    public MapViewLifecycle(a0_2 plugin, MapViewDelegate delegate) {
        this.plugin = plugin;
        this.delegate = delegate;
    }

    public void register(MapController controller) {
        controller.mapView = delegate.getView();
        controller.map = new MapHandle(delegate);
    }
}
