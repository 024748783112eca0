// Stand-in for Firebase Messaging's wake lock holder: starts a service under a timed wake lock.
package fa;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class f0_2 {
    private f0_2() {
    }

    public static ComponentName c(Context context, Intent intent) {
        ComponentName component = context.startService(intent);
        if (component != null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:messaging").acquire(60000);
        }
        return component;
    }
}
