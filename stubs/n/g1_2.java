// Stand-in for AppCompat MenuItemHoverListener.
package n;

public interface g1_2 {
    void f(m.l_2 menu, m.n_2 item);

    void n(m.l_2 menu, android.view.MenuItem item);
}
