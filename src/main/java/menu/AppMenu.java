/*
 * The app's menu: the framework's menu builder.
 */
package menu;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class AppMenu extends MenuBuilder {
    public AppMenu(Context context) {
        super(context);
    }
}
