// Stand-in for Play services' base binder proxy: the client side of binder.RemoteProxy under its names.
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteProxy;

public class BaseProxy extends RemoteProxy implements IInterface {
    public BaseProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel newRequest() {
        return obtainData();
    }

    public Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }
}
