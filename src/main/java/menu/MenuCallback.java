/*
 * Told when a menu item is selected or the menu's mode changes.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onItemSelected(AppMenu menu, MenuItem item);

    void onModeChange(AppMenu menu);
}
