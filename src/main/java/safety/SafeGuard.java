/*
 * Guards the app's background reporting: a class whose work threw is logged and disabled, and
 * guarded code checks isDisabled before it runs again.
 */
package safety;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SafeGuard {
    public static final Set<Class<?>> disabled = ConcurrentHashMap.newKeySet();

    private SafeGuard() {
    }

    public static boolean isDisabled(Class<?> owner) {
        return disabled.contains(owner);
    }

    public static void handle(Class<?> owner, Throwable t) {
        disabled.add(owner);
        Log.w("SafeGuard", owner.getName() + " disabled", t);
    }
}
