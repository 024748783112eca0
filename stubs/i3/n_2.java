// Stand-in for a library's main-thread assertion.
package i3;

import android.os.Looper;

public final class n_2 {
    private n_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
