package mapshapes;

/** A polyline style span: a color over a number of segments (1 when not given). */
public class ColorSpan {
    public final int color;
    public final double segments;

    public ColorSpan(int color) {
        this(color, 1.0D);
    }

    public ColorSpan(int color, double segments) {
        this.color = color;
        this.segments = segments;
    }
}
