// Stand-in for the Maps SDK's map view delegate: the renderer's view of one map, and its map on request.
package mapview;

import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

public interface MapViewDelegate {
    View getView();

    /** Calls the map-ready callback with code 1 and the map's binder. */
    void getMapAsync(IBinder callback) throws RemoteException;
}
