// Stand-in for a library's first-draw listener: a View plus the frame-state it marks when the view draws.
package b3;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public final class d_2 implements ViewTreeObserver.OnDrawListener {
    public static final class State {
        public boolean q;
        public final List<Object> p = new ArrayList<>();
    }

    public final View p;
    public final State q;

    public d_2(View view, State state) {
        this.p = view;
        this.q = state;
    }

    @Override
    public void onDraw() {
    }
}
