/*
 * Tests MultiTypeHolder, one class whose constructors take an integer kind and a target, and whose
 * methods each act on one kind of target: a process-wide instance that clears a preferences file,
 * a state slot with replacement rules, JSON writing, barcode encoding, plugin-call rejection,
 * keepalive pings, menu callbacks, a one-way binder call, a dismissal, a completable observer and
 * a collector block. Each test builds the holder with the kind and target its method reads, and e
 * and g show that the same method behaves differently under kinds 1 and 20.
 */
package app.holder;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import app.core.ClearedState;
import app.core.FinalState;
import app.core.InitialState;
import binder.PlayServiceStandIn;
import com.getcapacitor.PluginCall;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {

    @Test
    public void getInstanceIsOnePerProcessAndClearPreferencesEmptiesStorage() {
        Context context = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences prefs =
                context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        // Two entries are written with commit so they are on disk before clearPreferences runs.
        prefs.edit().putString("defaultGoogleSignInAccount", "me")
                .putString("googleSignInOptions:me", "{\"scopes\":[]}").commit();
        MultiTypeHolder holder = MultiTypeHolder.getInstance(context);
        // A second call with the same context hands back the same holder.
        assertSame(holder, MultiTypeHolder.getInstance(context));
        holder.clearPreferences();
        // Running queued main-looper work first lets any clearing posted there finish before the
        // file is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void setStateFollowsReplacementRules() {
        MultiTypeHolder holder = new MultiTypeHolder(0);
        assertSame(InitialState.INSTANCE, holder.getState());
        a1.b_2 three = new a1.b_2(3);
        holder.setState(three);
        // A second object built with the same number 3 does not replace the first; the holder
        // keeps the earlier instance.
        holder.setState(new a1.b_2(3));
        assertSame(three, holder.getState());
        a1.b_2 five = new a1.b_2(5);
        // A different number, 5, does replace it.
        holder.setState(five);
        assertSame(five, holder.getState());
        holder.setState(new ClearedState(9));
        FinalState done = new FinalState(1);
        // After a ClearedState, a FinalState is taken even though its number 1 is lower than 9.
        holder.setState(done);
        assertSame(done, holder.getState());
        holder.setState(new a1.b_2(100));
        // Once a FinalState is held, later states are ignored.
        assertSame(done, holder.getState());
    }

    @Test
    public void toJsonWritesMapAndList() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", Arrays.asList(1, "b"));
        map.put("c", true);
        // LinkedHashMap keeps insertion order, so the expected text is fixed; numbers and booleans
        // are written bare and strings quoted.
        assertEquals("{\"a\":[1,\"b\"],\"c\":true}", new MultiTypeHolder(0, new j9.d_2()).toJson(map));
    }

    @Test
    public void hEncodesPaddedUpcAAndRejectsOtherFormats() {
        MultiTypeHolder holder = new MultiTypeHolder(13);
        StringBuilder bits = new StringBuilder();
        // Each entry of the boolean array a is one module, printed as 1 or 0.
        for (boolean b : holder.h("12345678901", 15, null).a) {
            bits.append(b ? '1' : '0');
        }
        // 95 modules are 3 guard, 6 digits of 7, 5 middle, 6 digits of 7 and 3 guard; for
        // 12345678901 the odd-position digits sum to 26, times 3 gives 78, plus 20 from the even
        // positions gives 98, so the appended digit is 2.
        assertEquals(95, bits.length());
        // digit 1 in L code after the guard; check digit 2 in R code before the end guard
        assertTrue(bits.toString().startsWith("1010011001"));
        assertTrue(bits.toString().endsWith("1101100101"));
        try {
            // With 8 as the format argument, h refuses, and the message names EAN_13.
            holder.h("12345678901", 8, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Can only encode UPC-A, but got EAN_13", e.getMessage());
        }
    }

    @Test
    public void onFailureRejectsPluginCall() {
        v9.e_2 review = new v9.e_2(0, false);
        PluginCall call = new PluginCall("requestReview", null);
        // The call held in s is the one onFailure rejects.
        review.s = call;
        Exception error = new Exception("boom");
        new MultiTypeHolder(0, review).onFailure(error);
        assertEquals("Request review flow Failed", call.rejectMessage);
        // The rejection carries a fixed message and the original exception object.
        assertSame(error, call.rejectError);
    }

    @Test
    public void failedPingShutsTransportDownWithStatus() {
        ub.q2_2[] shut = new ub.q2_2[1];
        io.grpc.internal.p0_2 transport = new io.grpc.internal.p0_2() {
            // This transport fails every ping at once and records the status it is shut down with,
            // so ping's failure path can be checked without a network.
            public void ping(io.grpc.internal.n2_2 callback, java.util.concurrent.Executor executor) {
                callback.onFailure(new java.io.IOException("gone"));
            }

            public void shutdownNow(ub.q2_2 status) {
                shut[0] = status;
            }
        };
        new MultiTypeHolder(0, transport).ping();
        assertEquals(14, shut[0].a);
        // A failed keepalive ping shuts the transport down with code 14 and this message.
        assertEquals("Keepalive failed. The connection is likely gone", shut[0].b);
    }

    @Test
    public void eForwardsUnconsumedItemToToolbarWindowCallback() {
        List<Object> selected = new ArrayList<>();
        // The proxy records the first two arguments of every call and answers true to boolean
        // methods, so the callback consumes what it is given.
        Window.Callback callback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (p, m, args) -> {
                    selected.add(args[0]);
                    selected.add(args[1]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        Toolbar toolbar = new Toolbar();
        // The toolbar's a0 is a kind 1 holder around the recording callback.
        toolbar.a0 = new MultiTypeHolder(1, new i.l0_2(callback));
        ActionMenuView view = new ActionMenuView();
        view.P = new ha.c_2(0, toolbar);
        RoboMenuItem item = new RoboMenuItem();
        // A kind 20 holder on the view passes the item on to the toolbar's window callback, which
        // sees 0 and the item, and e reports it consumed.
        assertTrue(new MultiTypeHolder(20, view).e(new m.l_2(), item));
        assertEquals(Arrays.asList(0, item), selected);
        // A kind 1 holder on the same view does not forward and answers false.
        assertFalse(new MultiTypeHolder(1, view).e(new m.l_2(), item));
    }

    @Test
    public void fPostsHoverActionAndNCancelsIt() {
        m.f_2 popup = new m.f_2(new Handler(Looper.getMainLooper()));
        m.l_2 menu = new m.l_2();
        m.l_2 next = new m.l_2();
        popup.w.add(new m.e_2(menu));
        popup.w.add(new m.e_2(next));
        MultiTypeHolder holder = new MultiTypeHolder(0, popup);
        m.n_2 item = new m.n_2();
        // f schedules an action for menu and n cancels it, so after 200 ms of idling nothing has
        // been recorded on menu.
        holder.f(menu, item);
        holder.n(menu, new RoboMenuItem());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(menu.b);
        holder.f(new m.l_2(), item);
        // Two f calls in a row, the last for menu, leave menu's b set to item and next's a set
        // once the looper runs.
        holder.f(menu, item);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertSame(item, menu.b);
        assertTrue(next.a);
    }

    @Test
    public void gTellsProvidersOnlyWithoutShownOverflow() {
        Toolbar toolbar = new Toolbar();
        FragmentManager manager = new FragmentManager();
        toolbar.V.b.add(new androidx.fragment.app.a1_2(manager));
        List<m.l_2> closed = new ArrayList<>();
        toolbar.g0 = new m.j() {
            public boolean e(m.l_2 menu, android.view.MenuItem item) {
                return false;
            }

            public void g(m.l_2 menu) {
                closed.add(menu);
            }
        };
        m.l_2 menu = new m.l_2();
        MultiTypeHolder holder = new MultiTypeHolder(1, toolbar);
        // With no overflow presenter, g tells both the fragment manager and g0.
        holder.g(menu);
        toolbar.p.I = new ActionMenuPresenter();
        toolbar.p.I.a = true;
        // With the presenter's a flag set, g skips the manager but still reaches g0, so the
        // manager counts one close while g0 has seen menu twice.
        holder.g(menu);
        assertEquals(1, manager.closed);
        assertEquals(Arrays.asList(menu, menu), closed);
        ActionMenuView view = new ActionMenuView();
        view.K = toolbar.g0;
        // A kind 20 holder on an ActionMenuView whose K is g0 forwards to it, giving the third
        // entry.
        new MultiTypeHolder(20, view).g(menu);
        assertEquals(3, closed.size());
    }

    @Test
    public void acceptSendsOneWayTransactionAndCompletesTask() {
        PlayServiceStandIn service = new PlayServiceStandIn("com.google.android.gms.common.internal.service.IClientTelemetryService");
        y6.h_2 task = new y6.h_2();
        new MultiTypeHolder(0, new com.google.android.gms.common.internal.t_2(7, null))
                .accept(new b6.a_2(new b6.b_2(service)), task);
        // accept sends one transaction with code 1, flagged one-way, so the caller does not wait
        // for a reply.
        assertEquals(Arrays.asList(1), service.codes);
        assertEquals(Arrays.asList(Binder.FLAG_ONEWAY), service.flags);
        assertEquals(1, service.requests.get(0).readInt());
        // The request parcel holds 1 followed by the 7 given to t_2's constructor.
        assertEquals(7, service.requests.get(0).readInt());
        // The task passed to accept has its a set once the call is sent.
        assertTrue(task.a);
    }

    @Test
    public void cDismissesAndFiresAutoOnce() {
        q9.c_2 display = new q9.c_2();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        display.a = new View(RuntimeEnvironment.getApplication());
        parent.addView(display.a);
        List<o9.r_2> fired = new ArrayList<>();
        display.y = new Object();
        display.z = (y9.l_2) fired::add;
        MultiTypeHolder holder = new MultiTypeHolder(0, new q9.b_2(display, null));
        holder.c();
        // The second call adds nothing, so AUTO fires once and the view is removed from its parent
        // once.
        holder.c();
        assertEquals(Arrays.asList(o9.r_2.AUTO), fired);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void completableWrapperForwardsErrorAndCompletion() {
        List<Object> seen = new ArrayList<>();
        fc.b_2 downstream = new fc.b_2() {
            public void a(hc.b_2 d) {
                seen.add(d);
            }

            public void onComplete() {
                seen.add("complete");
            }

            public void onError(Throwable e) {
                seen.add(e);
            }
        };
        MultiTypeHolder holder = new MultiTypeHolder(new oc.d_2(), downstream);
        Exception boom = new Exception("boom");
        holder.onError(boom);
        holder.onComplete();
        // onError and onComplete both reach the downstream, in the order they were called.
        assertEquals(Arrays.asList(boom, "complete"), seen);
    }

    @Test
    public void kRunsBlockAgainstCollectorAndReleasesIt() {
        de.f_2 collector = new de.f_2() {};
        Object[] args = new Object[2];
        Object[] outcome = {"done"};
        id.h_2 block = new id.h_2(null) {
            public Object invoke(Object a, Object b) {
                args[0] = a;
                args[1] = b;
                return outcome[0];
            }
        };
        MultiTypeHolder holder = new MultiTypeHolder(block);
        // A block that returns at once makes k answer dd.l_2.a, after passing it a wrapper whose a
        // is the collector.
        assertSame(dd.l_2.a, holder.k(collector, new id.c_2(null)));
        ee.e_2 safe = (ee.e_2) args[0];
        assertSame(collector, safe.a);
        // The wrapper is released as soon as the block returns without suspending.
        assertTrue(safe.released);
        // suspended: released only when the frame resumes
        outcome[0] = hd.a_2.COROUTINE_SUSPENDED;
        assertSame(hd.a_2.COROUTINE_SUSPENDED, holder.k(collector, new id.c_2(null)));
        safe = (ee.e_2) args[0];
        assertFalse(safe.released);
        de.a_2 frame = (de.a_2) args[1];
        // Setting the top bit of s marks the frame as resuming, so k finishes with dd.l_2.a
        // without a new suspension and releases the wrapper from the suspended call.
        frame.s |= Integer.MIN_VALUE;
        assertSame(dd.l_2.a, holder.k(collector, frame));
        assertTrue(safe.released);
    }
}
