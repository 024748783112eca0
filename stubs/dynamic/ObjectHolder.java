// Stand-in for Play services' ObjectWrapper: a local binder holding an object, unwrapped in this process.
package dynamic;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mapsbinder.BinderStub;

public final class ObjectHolder extends BinderStub implements WrappedObject {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object value;

    public ObjectHolder(Object value) {
        super(DESCRIPTOR, 3);
        this.value = value;
    }

    public static WrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
    }

    public static Object unwrap(WrappedObject wrapped) {
        if (wrapped instanceof ObjectHolder) {
            return ((ObjectHolder) wrapped).value;
        }
        // Play services also unwraps other wrappers by reflection on their single field; this stub
        // throws instead.
        throw new IllegalArgumentException("not a wrapper of this process");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
