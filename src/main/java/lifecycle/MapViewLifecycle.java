package lifecycle;

import android.os.RemoteException;
import maps.MapEventStub;
import mapplugin.MapController;
import mapview.MapViewDelegate;
import org.apache.cordova.a0_2;

/** The created map view of a plug-in; registered controllers get its view, and its map once ready. */
public final class MapViewLifecycle {
    public final a0_2 plugin;
    public final MapViewDelegate delegate;

    public MapViewLifecycle(a0_2 plugin, MapViewDelegate delegate) {
        this.plugin = plugin;
        this.delegate = delegate;
    }

    public void register(MapController controller) throws RemoteException {
        controller.mapView = delegate.getView();
        delegate.getMapAsync(new MapEventStub(controller, 0));
    }
}
