// Stand-in for Firebase Remote Config: settings, custom signals and fetched/activated config caches.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;
import java.util.Map;

import y6.g_2;
import y6.n_2;

public class FirebaseRemoteConfig {
    public final ConfigCacheClient fetched = new ConfigCacheClient();
    public final ConfigCacheClient activated = new ConfigCacheClient();
    public final Map<String, String> customSignals = new HashMap<>();
    public FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(60, 43200);

    /** Stores the settings on the config. */
    public static Object a(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        config.settings = settings;
        return null;
    }

    /** Activates the fetched container a task gives; true when it became the active one. */
    public static Object b(FirebaseRemoteConfig config, g_2 task) {
        if (!task.isSuccessful() || !(task.getResult() instanceof ConfigContainer)) {
            return false;
        }
        ConfigCacheClient.b(config.activated, (ConfigContainer) task.getResult());
        return true;
    }

    /** Merges the signals into the config's; a null value removes its key. */
    public static Object c(FirebaseRemoteConfig config, CustomSignals signals) {
        for (Map.Entry<String, String> signal : signals.signals.entrySet()) {
            if (signal.getValue() == null) {
                config.customSignals.remove(signal.getKey());
            } else {
                config.customSignals.put(signal.getKey(), signal.getValue());
            }
        }
        return null;
    }

    /** Whether the fetched task holds a container other than the active one. */
    public static Object e(n_2 fetchedTask, g_2 activatedTask) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return false;
        }
        return !(activatedTask.isSuccessful() && fetchedTask.getResult().equals(activatedTask.getResult()));
    }

    /** After a fetch: the task of the fetched container, to be activated. */
    public static g_2 h(FirebaseRemoteConfig config, Void unused) {
        return new n_2(config.fetched.container, null);
    }

    /** The active container. */
    public static Object j(FirebaseRemoteConfig config) {
        return config.activated.container;
    }

    public FirebaseRemoteConfigSettings getInfo() {
        return settings;
    }
}
