package mapview;

import android.os.IBinder;

/** The renderer's map delegate as map-ready hands it over: the same proxy as mapbinder's. */
public class MapDelegateProxy extends mapbinder.MapDelegateProxy {
    public MapDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote);
    }
}
