package mapplugin;

import java.util.ArrayList;
import java.util.List;

/** A polygon as the plugin call describes it: the first ring is the outline, later ones holes. */
public class PolygonSpec {
    public List shapes = new ArrayList();
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public float zIndex;
    public boolean clickable;
    public boolean geodesic;
}
