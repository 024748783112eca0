// Stand-in for AppCompat MenuBuilder.Callback.
package m;

public interface j {
    boolean e(l_2 menu, android.view.MenuItem item);

    void g(l_2 menu);
}
