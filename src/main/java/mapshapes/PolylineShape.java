package mapshapes;

import java.util.ArrayList;
import java.util.List;

/** Polyline options handed to the map: points and color spans. */
public class PolylineShape {
    public final List points = new ArrayList();
    public final List spans = new ArrayList();
    public float width;
    public int color;
    public boolean geodesic;
    public float zIndex;
    public boolean clickable;
}
