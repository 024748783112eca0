// Stand-in for AppCompat CascadingMenuPopup: its handler u and shown menus w.
package m;

public class f_2 {
    public final android.os.Handler u;
    public final java.util.ArrayList<e_2> w = new java.util.ArrayList<>();

    public f_2(android.os.Handler u) {
        this.u = u;
    }
}
