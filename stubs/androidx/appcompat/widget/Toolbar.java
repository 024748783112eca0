// Stand-in for AppCompat Toolbar: menu view p, menu host V, click listener a0, menu callback g0.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView p = new ActionMenuView();
    public final androidx.core.view.MenuHostHelper V = new androidx.core.view.MenuHostHelper();
    public n.x2_2 a0;
    public m.j g0;

    // Whether the overflow menu of its menu view shows.
    public boolean isMenuShowing() {
        return p != null && p.I != null && p.I.e();
    }
}
