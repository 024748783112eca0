// Stand-in for the Maps SDK's renderer loader: its map view delegates are plain views in the caller's
// context, each with its own renderer map.
package mapsclient;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.ObjectHolder;

import mapsrenderer.RendererMap;
import mapview.MapViewDelegate;

public final class CreatorLoader {
    /** The caller has already run MapsSetup, which checks that Play services are available. */
    public static CreatorLoader load(Context context, Object renderer) {
        return new CreatorLoader();
    }

    public MapViewDelegate newMapViewDelegate(ObjectHolder context, GoogleMapOptions options) throws RemoteException {
        FrameLayout view = new FrameLayout((Context) context.value);
        RendererMap map = new RendererMap();
        return new MapViewDelegate() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void getMapAsync(IBinder callback) throws RemoteException {
                map.send(callback, map);
            }
        };
    }
}
