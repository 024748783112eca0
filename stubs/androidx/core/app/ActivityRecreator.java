// Stand-in for AndroidX ActivityRecreator: the reflected ActivityThread stop methods and the lifecycle watcher.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static final Method performStopActivity3ParamsMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod = find(IBinder.class, boolean.class);

    private ActivityRecreator() {
    }

    private static Method find(Class<?>... params) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        // The activity being recreated.
        public Object p;

        public LifecycleCheckCallbacks(Object activity) {
            this.p = activity;
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { }
        /**
         * Started and paused events leave no trace in this stub, whereas the AndroidX watcher
         * records them for the activity it tracks.
         */
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) {
            if (p == a) {
                p = null;
            }
        }
    }
}
