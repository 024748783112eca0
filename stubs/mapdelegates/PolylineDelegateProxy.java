// Stand-in for the client proxy of the maps renderer's IPolylineDelegate.
package mapdelegates;

import android.os.IBinder;

import ipc.BaseProxy;

public class PolylineDelegateProxy extends BaseProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
