// Stand-in for ZXing BitMatrix (one row of modules).
package eb;

public class b_2 {
    public final boolean[] a;

    public b_2(boolean[] a) {
        this.a = a;
    }
}
