// Stand-in for Firebase Remote Config's component: holds the default config instance.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Executor;

public class RemoteConfigComponent {
    private static RemoteConfigComponent shared;

    public final Executor executor;
    private FirebaseRemoteConfig defaultConfig;

    public RemoteConfigComponent(Executor executor) {
        this.executor = executor;
    }

    /** The process-wide component, made on first use with a direct executor. */
    public static synchronized RemoteConfigComponent a() {
        if (shared == null) {
            shared = new RemoteConfigComponent(h8.g0_2.INSTANCE);
        }
        return shared;
    }

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new FirebaseRemoteConfig();
        }
        return defaultConfig;
    }
}
