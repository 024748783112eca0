// Stand-in for Firebase Messaging's service starter: queued message intents and the cached service name.
package fa;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;

public final class u_2 {
    private static u_2 instance;

    /** The resolved messaging service class name, or null. */
    public Object p;

    /** Intents waiting for the service to take them. */
    public final Object s = new ArrayDeque<android.content.Intent>();

    public static synchronized u_2 m() {
        if (instance == null) {
            instance = new u_2();
        }
        return instance;
    }

    /** Whether the app holds the wake lock permission. */
    public boolean q(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }
}
