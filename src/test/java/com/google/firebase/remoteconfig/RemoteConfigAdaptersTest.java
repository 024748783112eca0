/*
 * Checks where b_2, c_2, d_2, a_2 and f_2 put or take values for the Remote Config objects they
 * are given. Each case builds real config objects, makes one call and then reads the target's
 * fields directly, so the assertions show where each input ends up. The cases cover custom
 * signals, settings, the cache container, a latch holder, fetched values, component creation and
 * the executors that f_2 supplies.
 */
package com.google.firebase.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import o8.o_2;
import r4.b0_2;
import y6.n_2;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAdaptersTest {
    private final ConfigContainer container = new ConfigContainer(Collections.singletonMap("k", "v"));

    @Test
    public void configAndCacheKindsStoreTheirInputs() throws Exception {
        FirebaseRemoteConfig config = new FirebaseRemoteConfig();
        // With first argument 0, the call must return null and leave the signal map on
        // config.customSignals.
        assertNull(new b_2(0, config, new CustomSignals(Collections.singletonMap("tier", "gold"))).call());
        assertEquals("gold", config.customSignals.get("tier"));
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(5, 10);
        new b_2(1, config, settings).call();
        // Settings stored by b_2 kind 1 must be the same instance that c_2 kind 1 returns for that
        // config.
        assertSame(settings, new c_2(1, config).call());
        ConfigCacheClient cache = new ConfigCacheClient();
        new b_2(2, cache, container).call();
        assertSame(container, cache.container);
    }

    @Test
    public void latchOpensWithResultAndWhenTheTaskThrows() throws Exception {
        b0_2 holder = new b0_2();
        // Kind 4 runs the lambda, must leave its result in holder.a and must count the latch in
        // holder.b down to 0.
        new b_2(4, holder, (h8.b0_2) () -> "done").call();
        assertEquals("done", holder.a);
        assertEquals(0, holder.b.getCount());
        b0_2 failing = new b0_2();
        // When the lambda throws, the exception must still reach the caller, and the latch must be
        // at 0 anyway so no thread waiting on it stays blocked.
        try {
            new b_2(4, failing, (h8.b0_2) () -> {
                throw new IllegalStateException("boom");
            }).call();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(0, failing.b.getCount());
        }
    }

    @Test
    public void adaptersForwardFetchActivateAndComponents() {
        FirebaseRemoteConfig config = new FirebaseRemoteConfig();
        config.fetched.container = container;
        a_2 adapter = new a_2(config);
        // The result of adapter.q(null) is passed straight to adapter.g, and for a config whose
        // fetched container is set the pair must give true.
        assertEquals(true, adapter.g(adapter.q(null)));
        assertSame(container, new c_2(0, config).call());
        // Two n_2 values built on the same container must still give false through d_2.g.
        assertEquals(false, new d_2(new n_2(container, null)).g(new n_2(container, null)));

        // The key pairs an annotation class with Executor, and create must take the executor from
        // components under exactly that key.
        o_2 key = new o_2(Deprecated.class, Executor.class);
        com.google.android.gms.common.internal.g_2 components = new com.google.android.gms.common.internal.g_2();
        Executor executor = Runnable::run;
        components.dependencies.put(key, executor);
        assertSame(executor, ((RemoteConfigComponent) new d_2(key).create(components)).executor);
        // The component that f_2 kind 0 supplies must give the same object through c_2 kind 2 as
        // through its own getDefault().
        RemoteConfigComponent shared = (RemoteConfigComponent) new f_2(0).get();
        assertSame(shared.getDefault(), new c_2(2, shared).call());
    }

    @Test
    public void suppliesEmptySetNullsAndWorkingExecutors() throws Exception {
        // Kind 2 must supply an empty set, and kinds 1 and 3 must supply null.
        assertEquals(Collections.emptySet(), new f_2(2).get());
        assertNull(new f_2(1).get());
        assertNull(new f_2(3).get());
        // Kinds 4 to 6 must supply executors whose threads carry a Firebase name prefix; the
        // five-second poll makes a task that never runs fail instead of hanging.
        for (int type : new int[] {4, 5, 6}) {
            LinkedBlockingQueue<String> names = new LinkedBlockingQueue<>();
            ((Executor) new f_2(type).get()).execute(() -> names.offer(Thread.currentThread().getName()));
            assertTrue(names.poll(5, TimeUnit.SECONDS).startsWith("Firebase"));
        }
        // Kind 7 must be a scheduler whose thread name, cut before " Thread", is exactly Firebase
        // Scheduler; shutdown stops its threads after the check.
        ScheduledExecutorService scheduler = (ScheduledExecutorService) new f_2(7).get();
        assertEquals("Firebase Scheduler", scheduler.schedule(
                () -> Thread.currentThread().getName().split(" Thread")[0], 1, TimeUnit.MILLISECONDS).get());
        scheduler.shutdown();
    }
}
