// Stand-in for ZXing Writer.
package bb;

public interface b_2 {
    eb.b_2 h(String contents, int format, java.util.EnumMap<?, ?> hints);
}
