// Stand-in for AndroidX FragmentManager: counts option menus closed.
package androidx.fragment.app;

public class FragmentManager {
    public int closed;

    public void t(Object menu) {
        closed++;
    }
}
