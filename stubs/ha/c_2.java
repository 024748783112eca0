// Stand-in for a library's two-field holder used as menu click listener.
package ha;

public class c_2 implements n.n_2 {
    public final int p;
    public final Object q;

    public c_2(int p, Object q) {
        this.p = p;
        this.q = q;
    }
}
