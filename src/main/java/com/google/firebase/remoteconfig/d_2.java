/*
 * Wraps one object for two callbacks: create passes it, as o_2, to RemoteConfigRegistrar.a, and g
 * passes it, as n_2, with a task to FirebaseRemoteConfig.e.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.common.internal.g_2;

import o8.o_2;

import y6.n_2;

public final class d_2 implements y6.a_2, o8.d_2 {

    public final Object p;

    public d_2(Object component) {
        this.p = component;
    }

    @Override
    public Object create(o8.c_2 container) {
        return RemoteConfigRegistrar.a((o_2) p, (g_2) container);
    }

    @Override
    public Object g(y6.g_2 task) {
        return FirebaseRemoteConfig.e((n_2) p, task);
    }
}
