/*
 * Delegate of an app window: its window, and closing its menus.
 */
package ui;

import android.view.Window;

import menu.AppMenu;

public class WindowDelegate {
    public final Window window;

    public WindowDelegate(Window window) {
        this.window = window;
    }

    public void closeMenu(AppMenu menu) {
        menu.close();
    }
}
