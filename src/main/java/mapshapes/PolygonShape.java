package mapshapes;

import java.util.ArrayList;
import java.util.List;

/** Polygon options handed to the map: outline points and holes. */
public class PolygonShape {
    public final List points = new ArrayList();
    public final List holes = new ArrayList();
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public float zIndex;
    public boolean clickable;
    public boolean geodesic;
}
