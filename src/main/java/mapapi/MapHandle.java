package mapapi;

import com.google.android.gms.maps.GoogleMap;

/** A map as the plug-in holds it: the SDK's map wrapper around the renderer's map delegate. */
public class MapHandle extends GoogleMap {
    public MapHandle(Object delegate) {
        super(delegate);
    }
}
