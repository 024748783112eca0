// Stand-in for Firebase Remote Config's registrar: builds the component from its container.
package com.google.firebase.remoteconfig;

import com.google.android.gms.common.internal.g_2;

import java.util.concurrent.Executor;

import o8.o_2;

public class RemoteConfigRegistrar {
    /** The component, running on the executor the container keeps under the key. */
    public static RemoteConfigComponent a(o_2 executorKey, g_2 container) {
        return new RemoteConfigComponent((Executor) container.a(executorKey));
    }
}
