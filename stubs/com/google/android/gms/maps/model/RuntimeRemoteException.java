// Stand-in for the Play services maps RuntimeRemoteException: an unchecked RemoteException wrapper.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
