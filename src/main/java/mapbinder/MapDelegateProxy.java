package mapbinder;

import android.os.IBinder;
import binder.RemoteProxy;

/** Binder proxy to the map renderer's map delegate (code 15 reads the map type). */
public class MapDelegateProxy extends RemoteProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public MapDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
