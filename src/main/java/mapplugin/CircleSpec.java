package mapplugin;

import com.google.android.gms.maps.model.LatLng;

/** A circle as the plugin call describes it. */
public class CircleSpec {
    public LatLng center;
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public float zIndex;
    public boolean clickable;
}
