/*
 * Defers one of three calls chosen by kind: 0 calls FirebaseRemoteConfig.j, 1 returns getInfo, and
 * any other value returns the component's getDefault result.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class c_2 implements Callable {

    public final int p;

    public final Object q;

    public c_2(int kind, Object target) {
        this.p = kind;
        this.q = target;
    }

    @Override
    public final Object call() {
        switch (p) {
            case 0:
                return FirebaseRemoteConfig.j((FirebaseRemoteConfig) q);
            case 1:
                return ((FirebaseRemoteConfig) q).getInfo();
            default:
                return ((RemoteConfigComponent) q).getDefault();
        }
    }
}
