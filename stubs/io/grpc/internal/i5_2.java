// Stand-in for a library's activity helper installed at start (before API 31): n installs it once.
package io.grpc.internal;

import android.app.Activity;

public class i5_2 {
    public final Activity activity;
    public boolean installed;

    public i5_2(Activity activity) {
        this.activity = activity;
    }

    public void n() {
        installed = true;
    }
}
