package mapplugin;

import java.util.ArrayList;
import java.util.List;

/** A polyline as the plugin call describes it. */
public class PolylineSpec {
    public List points = new ArrayList();
    public List spans = new ArrayList();
    public float width;
    public int color;
    public boolean geodesic;
    public float zIndex;
    public boolean clickable;
}
