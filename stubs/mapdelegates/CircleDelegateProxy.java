// Stand-in for the client proxy of the maps renderer's ICircleDelegate.
package mapdelegates;

import android.os.IBinder;

import ipc.BaseProxy;

public class CircleDelegateProxy extends BaseProxy implements CircleDelegate {
    public CircleDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
