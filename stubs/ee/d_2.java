// Stand-in for kotlinx.coroutines' NULL symbol.
package ee;

public final class d_2 {
    public static final Object a = new Object();
}
