// Stand-in for AppCompat ActionMenuPresenter: whether its overflow menu shows.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public boolean a;

    public boolean e() {
        return a;
    }
}
