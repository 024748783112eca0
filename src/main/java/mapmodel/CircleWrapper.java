/*
 * Reads a map circle's id and center by sending a binder transaction with a new request to the
 * circle's renderer delegate and parsing the reply parcel. Each getter recycles the reply once it
 * has read its value, and a failed remote call surfaces as the unchecked RuntimeRemoteException.
 */
package mapmodel;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import ipc.BaseProxy;
import mapdelegates.CircleDelegate;
import mapdelegates.MapParcels;

/** A circle on the map, read through its renderer delegate (code 2 id, code 4 center). */
public final class CircleWrapper implements MapObject {
    public final CircleDelegate delegate;

    public CircleWrapper(CircleDelegate delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        Parcel reply = call(2);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    public LatLng getCenter() {
        Parcel reply = call(4);
        LatLng center = MapParcels.readTyped(reply, LatLng.CREATOR);
        reply.recycle();
        return center;
    }

    private Parcel call(int code) {
        try {
            // The delegate must be a BaseProxy; any other implementation fails here with a
            // ClassCastException.
            BaseProxy proxy = (BaseProxy) delegate;
            return proxy.transactAndReadReply(code, proxy.newRequest());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
