// Stand-in for the client proxy of the maps renderer's IPolygonDelegate.
package mapdelegates;

import android.os.IBinder;

import ipc.BaseProxy;

public class PolygonDelegateProxy extends BaseProxy implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
