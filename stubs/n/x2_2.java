// Stand-in for AppCompat Toolbar.OnMenuItemClickListener.
package n;

public interface x2_2 {
}
