// Stand-in for AppCompat CascadingMenuInfo: its menu b.
package m;

public class e_2 {
    public final l_2 b;

    public e_2(l_2 b) {
        this.b = b;
    }
}
