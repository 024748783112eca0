// Stand-in for AndroidX MenuHostHelper: its menu providers.
package androidx.core.view;

public class MenuHostHelper {
    public final java.util.concurrent.CopyOnWriteArrayList<r_2> b = new java.util.concurrent.CopyOnWriteArrayList<>();

    public boolean a(android.view.MenuItem item) {
        for (r_2 provider : b) {
            if (provider.a(item)) {
                return true;
            }
        }
        return false;
    }
}
