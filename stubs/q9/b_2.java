// Stand-in for an in-app-message auto-dismiss listener: the display and its activity.
package q9;

public class b_2 {
    public final c_2 w;
    public final android.app.Activity u;

    public b_2(c_2 w, android.app.Activity u) {
        this.w = w;
        this.u = u;
    }
}
