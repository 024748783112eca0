/*
 * Wraps a remote binder and its interface descriptor: obtainData starts a parcel with the
 * descriptor token, the caller writes the arguments, and transact sends it and returns the reply.
 * transact recycles the data parcel in all cases; the reply is returned to the caller, who then
 * owns it.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: writes the descriptor and transacts over the remote binder. */
public class RemoteProxy {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a two-way call that waits for the reply; readException then rethrows an
            // exception the remote side wrote into the reply, and a RuntimeException from either
            // call recycles the reply before it is rethrown.
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
