// Stand-in for Firebase's executors registrar: lazy background pool and shared scheduler.
package com.google.firebase.concurrent;

import android.os.StrictMode;

import com.google.firebase.remoteconfig.f_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import o8.j;

public final class ExecutorsRegistrar {
    public static final j a = new j(new f_2(4));
    public static final j d = new j(new f_2(7));

    private ExecutorsRegistrar() {
    }

    /** The background pool: four threads at background priority, detecting network use. */
    public static p8.f_2 a() {
        return new p8.f_2(Executors.newFixedThreadPool(4, new p8.a_2("Firebase Background", 10,
                new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build())),
                (ScheduledExecutorService) d.get());
    }
}
