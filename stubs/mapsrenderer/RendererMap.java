// Stand-in for the Google Maps renderer's map delegate (IGoogleMapDelegate): holds its map type, its
// camera's visible bounds and the shapes added to it, answers code 15 with the map type, and calls
// the map-ready callback and click listeners that it is handed.
package mapsrenderer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapOverlay;

import java.util.ArrayList;
import java.util.List;

import binder.RemoteProxy;
import mapbinder.MapDelegateProxy;
import mapsbinder.BinderStub;

public final class RendererMap extends BinderStub {
    /** 1 is the normal map type. */
    public int mapType = 1;
    /** The bounds the camera shows; null until the map has a layout. */
    public LatLngBounds camera;
    public final List<MapOverlay> overlays = new ArrayList<>();
    private int added;

    public RendererMap() {
        super(MapDelegateProxy.DESCRIPTOR, 3);
    }

    /** Adds a shape of the given kind (Circle, Polygon, Polyline, Marker); its id is the prefix and a count. */
    public MapOverlay add(String prefix, String kind, Object options) {
        MapOverlay overlay = new MapOverlay(this, prefix + added++, kind, options);
        overlays.add(overlay);
        return overlay;
    }

    /** Calls a callback or listener with code 1 and one binder: this map when ready, a shape when clicked. */
    public void send(IBinder listener, IBinder argument) throws RemoteException {
        RemoteProxy proxy = new RemoteProxy(listener, listener.getInterfaceDescriptor());
        Parcel data = proxy.obtainData();
        data.writeStrongBinder(argument);
        proxy.transact(1, data).recycle();
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 15) {
            return false;
        }
        reply.writeNoException();
        reply.writeInt(mapType);
        return true;
    }
}
