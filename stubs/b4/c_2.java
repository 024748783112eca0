// Stand-in for in-app messaging's logging helper.
package b4;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void w(String message) {
        Log.w("FIAM.Headless", message);
    }
}
