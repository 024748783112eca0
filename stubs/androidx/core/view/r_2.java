// Stand-in for AndroidX MenuProvider.
package androidx.core.view;

public interface r_2 {
    boolean a(android.view.MenuItem item);
}
