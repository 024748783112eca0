// Stand-in for AppCompat ActionMenuView.OnMenuItemClickListener.
package n;

public interface n_2 {
}
