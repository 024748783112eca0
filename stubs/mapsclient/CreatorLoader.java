// Stand-in for the Maps SDK's renderer loader: its map view delegates are plain views in the caller's context.
package mapsclient;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectHolder;

import mapview.MapViewDelegate;

public final class CreatorLoader {
    /** The caller has already run MapsSetup, which checks that Play services are available. */
    public static CreatorLoader load(Context context, Object renderer) {
        return new CreatorLoader();
    }

    public MapViewDelegate newMapViewDelegate(ObjectHolder context, GoogleMapOptions options) throws RemoteException {
        FrameLayout view = new FrameLayout((Context) context.value);
        return () -> view;
    }
}
