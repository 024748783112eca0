// Stand-in for AndroidX FragmentManager's menu provider.
package androidx.fragment.app;

public class a1_2 implements androidx.core.view.r_2 {
    public final FragmentManager a;

    public a1_2(FragmentManager a) {
        this.a = a;
    }

    @Override
    public boolean a(android.view.MenuItem item) {
        // Always false, unlike FragmentManager, which dispatches the item to fragments.
        return false;
    }
}
