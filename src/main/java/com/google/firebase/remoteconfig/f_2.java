/*
 * Supplies values on demand, chosen by an integer type: the remote config component, a messaging
 * class initialization, an empty set, null, and several executors. Cases 5, 6 and the default read
 * ExecutorsRegistrar.a before building a lite pool, a blocking pool or a single-thread scheduler.
 * Both pools are wrapped with the shared scheduled executor taken from ExecutorsRegistrar.d.
 */
package com.google.firebase.remoteconfig;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import fa.w_2;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import o8.j;

public final class f_2 implements da.b_2 {

    public final int a;

    public f_2(int type) {
        this.a = type;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 0:
                return RemoteConfigComponent.a();
            // Returns null; it exists only for the side effect of the field read below.
            case 1: {
                // Reading the static field initializes FirebaseMessaging
                w_2 ignored = FirebaseMessaging.n;
                return null;
            }
            case 2:
                return Collections.emptySet();
            case 3:
                return null;
            case 4:
                return ExecutorsRegistrar.a();
            case 5: {
                j ignored = ExecutorsRegistrar.a;
                // The pool has at least two threads, for example eight cores give eight threads
                // and one core gives two; its StrictMode policy detects all violations and logs
                // them.
                return new p8.f_2(Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), new p8.a_2("Firebase Lite", 0, new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())), (ScheduledExecutorService) ExecutorsRegistrar.d.get());
            }
            case 6: {
                j ignored = ExecutorsRegistrar.a;
                // The cached pool grows as needed; its threads are created with priority argument
                // 11 and no thread policy.
                return new p8.f_2(Executors.newCachedThreadPool(new p8.a_2("Firebase Blocking", 11, null)), (ScheduledExecutorService) ExecutorsRegistrar.d.get());
            }
            default: {
                j ignored = ExecutorsRegistrar.a;
                return Executors.newSingleThreadScheduledExecutor(new p8.a_2("Firebase Scheduler", 0, null));
            }
        }
    }
}
