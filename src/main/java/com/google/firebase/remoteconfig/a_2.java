/*
 * Adapts a FirebaseRemoteConfig instance to two callback interfaces, passing a task to
 * FirebaseRemoteConfig.b and a void result to FirebaseRemoteConfig.h.
 */
package com.google.firebase.remoteconfig;

import y6.g_2;

public final class a_2 implements y6.a_2, y6.f_2 {

    public final FirebaseRemoteConfig p;

    public a_2(FirebaseRemoteConfig config) {
        this.p = config;
    }

    @Override
    public Object g(g_2 task) {
        return FirebaseRemoteConfig.b(this.p, task);
    }

    @Override
    public g_2 q(Object result) {
        return FirebaseRemoteConfig.h(this.p, (Void) result);
    }
}
