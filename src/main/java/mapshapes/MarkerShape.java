package mapshapes;

import com.google.android.gms.maps.model.LatLng;

/** Marker options handed to the map. */
public class MarkerShape {
    public LatLng position;
    public String title;
}
