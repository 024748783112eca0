package mapplugin;

/** A polyline style span from the plugin call; segments may be absent. */
public class SpanSpec {
    public int color;
    public Double segments;
}
