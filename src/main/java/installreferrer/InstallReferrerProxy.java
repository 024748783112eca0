/*
 * Client-side Binder proxy that asks a remote install-referrer service for a Bundle.
 * getInstallReferrer writes the interface token and the request Bundle into a pooled Parcel, sends
 * transaction code 1 and reads the reply Bundle back, recycling both parcels.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy implements InstallReferrerService, IInterface {
    public final IBinder remote;

    public InstallReferrerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel dataParcel = Parcel.obtain();
        dataParcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // Non-null marker followed by the bundle itself
        dataParcel.writeInt(1);
        bundle.writeToParcel(dataParcel, 0);
        Parcel replyParcel = Parcel.obtain();
        try {
            // Flags 0 makes the call block until the reply is filled; readException then rethrows
            // any exception the service wrote.
            remote.transact(1, dataParcel, replyParcel, 0);
            replyParcel.readException();
        } catch (RuntimeException runtimeException) {
            replyParcel.recycle();
            throw runtimeException;
        } finally {
            dataParcel.recycle();
        }
        // A leading 0 in the reply means the service returned null.
        Bundle result = replyParcel.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(replyParcel);
        replyParcel.recycle();
        return result;
    }
}
