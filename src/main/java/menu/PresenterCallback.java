/*
 * Told when a presented menu closes or opens a submenu.
 */
package menu;

public interface PresenterCallback {
    void onClose(AppMenu menu, boolean allMenusAreClosing);

    boolean onOpenSubmenu(AppMenu subMenu);
}
