// Stand-in for the app store's install-referrer service: a Binder that answers transaction 1 with the referrer Bundle it holds.
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReferrerServiceStandIn extends InstallReferrerStub {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    private final Bundle referrer;

    public ReferrerServiceStandIn(Bundle referrer) {
        this.referrer = referrer;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public Bundle getInstallReferrer(Bundle bundle) {
        // The request is ignored and the held Bundle is always answered; the store's service
        // answers for the package named in the request.
        return referrer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle request = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
        Bundle answer = getInstallReferrer(request);
        reply.writeNoException();
        if (answer == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            answer.writeToParcel(reply, 0);
        }
        return true;
    }
}
