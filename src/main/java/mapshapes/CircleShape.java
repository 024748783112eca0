/*
 * Mutable holder of a circle's centre, radius, stroke, fill, layering, visibility and click
 * options for the map, with no logic of its own.
 */
package mapshapes;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

/** Circle options handed to the map. */
public class CircleShape {
    public LatLng center;
    public double radius;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public float zIndex;
    public boolean visible;
    public boolean clickable;
    public List strokePattern;
}
