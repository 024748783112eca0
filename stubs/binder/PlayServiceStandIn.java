// Stand-in for the Play services remote services (in-app review, client telemetry): a Binder that
// checks its interface token and records each transaction's code, flags and request.
package binder;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class PlayServiceStandIn extends Binder {
    private final String descriptor;
    public final List<Integer> codes = new ArrayList<>();
    public final List<Integer> flags = new ArrayList<>();
    // Each request is the data after the interface token, read back from its start.
    public final List<Parcel> requests = new ArrayList<>();

    public PlayServiceStandIn(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(descriptor);
        Parcel request = Parcel.obtain();
        request.appendFrom(data, data.dataPosition(), data.dataAvail());
        request.setDataPosition(0);
        codes.add(code);
        this.flags.add(flags);
        requests.add(request);
        return true;
    }
}
