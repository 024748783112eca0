// Stand-in for AndroidX ViewDragHelper: settles a captured view with a scroller; f() advances one frame.
package androidx.customview.widget;

import android.view.View;
import android.widget.OverScroller;

public final class ViewDragHelper {
    private final OverScroller scroller;
    private View captured;

    public ViewDragHelper(View parent) {
        this.scroller = new OverScroller(parent.getContext());
    }

    public void settleCapturedViewAt(View child, int finalLeft, int durationMs) {
        captured = child;
        scroller.startScroll(child.getLeft(), 0, finalLeft - child.getLeft(), 0, durationMs);
    }

    // continueSettling: true while the settle is still moving.
    public boolean f() {
        if (captured == null) {
            return false;
        }
        boolean more = scroller.computeScrollOffset();
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        if (!more) {
            captured = null;
        }
        return more;
    }
}
