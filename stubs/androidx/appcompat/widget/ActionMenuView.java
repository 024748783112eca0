// Stand-in for AppCompat ActionMenuView: presenter I, menu callback K, click listener P.
package androidx.appcompat.widget;

public class ActionMenuView {
    public ActionMenuPresenter I;
    public m.j K;
    public n.n_2 P;
}
