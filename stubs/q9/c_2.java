// Stand-in for the in-app-message display: shown message y, callbacks z, its view.
package q9;

public class c_2 {
    public Object y;
    public Object z;
    public android.view.View a;

    // Removes the shown message view from the activity's window.
    public void c(android.app.Activity activity) {
        if (a != null && a.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) a.getParent()).removeView(a);
        }
    }
}
