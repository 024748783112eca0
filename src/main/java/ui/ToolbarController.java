/*
 * A toolbar-backed action bar: the window callback it reports to and its toolbar decor.
 */
package ui;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarController {
    public final Window.Callback windowCallback;
    public final Decor decor;

    public ToolbarController(Window.Callback windowCallback, Toolbar toolbar) {
        this.windowCallback = windowCallback;
        this.decor = new Decor(toolbar);
    }

    public static class Decor {
        public final Toolbar toolbar;

        public Decor(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
