/*
 * MultiPurposeDelegate is built with a kind and an optional target, and the target object decides
 * which role it plays. The roles covered here are task completion, settings parsing, window
 * insets, menu callbacks, host attachment, a counter, channel hooks and a checksum-tracking
 * reader. Each test wraps a concrete target, calls the matching delegate method and checks side
 * effects on that target. The tests share no state apart from the application context.
 */
package app.web.feature;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.getcapacitor.PluginCall;

import coroutines.ResumableContinuation;
import env.SettingsEnvironment;
import events.EventDispatcher;
import io.grpc.internal.g3_2;
import io.grpc.internal.r1_2;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import menu.AppMenu;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import state.HostHolder;
import tasks.OperationImpl;
import ui.ToolbarController;

@RunWith(RobolectricTestRunner.class)
public class DelegateRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * got[0] keeps whatever resumeWith received, and String.valueOf lets the assertions search for
     * exception class names without unwrapping the result.
     */
    private static String complete(OperationImpl task) {
        Object[] got = new Object[1];
        Continuation<Object> k = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object o) { got[0] = o; }
        };
        // Kind 20 with a ResumableContinuation makes onComplete resume the wrapped continuation
        // from the task's outcome.
        new MultiPurposeDelegate(20, new ResumableContinuation(k)).onComplete(task);
        return String.valueOf(got[0]);
    }

    @Test
    public void completeResumesCancelsOrResolves() {
        OperationImpl task = new OperationImpl();
        task.value = "v";
        assertEquals("v", complete(task));
        // The value "v" is still set, yet the result names CancellationException, so cancellation
        // is checked before the value.
        task.canceled = true;
        assertTrue(complete(task).contains("CancellationException"));
        // The canceled flag is still set, yet IOException wins, so the error is checked before
        // cancellation: error, then canceled, then value.
        task.error = new IOException("x");
        assertTrue(complete(task).contains("IOException"));
        PluginCall call = new PluginCall("requestReview", null);
        // With an EventDispatcher target the same onComplete resolves the plugin call instead of
        // resuming anything.
        new MultiPurposeDelegate(0, new EventDispatcher(call)).onComplete(task);
        assertNotNull(call.resolved);
    }

    @Test
    public void parseSettingsPicksTransformByVersion() throws JSONException {
        MultiPurposeDelegate d = new MultiPurposeDelegate(0, new SettingsEnvironment());
        // Version 3 keeps cache_duration as given (60), while version 2 ignores it and yields
        // 3600; a missing settings_version throws JSONException.
        assertEquals(60, d.parseSettings(new JSONObject("{\"settings_version\":3,\"cache_duration\":60}")).cacheDurationSeconds);
        assertEquals(3600, d.parseSettings(new JSONObject("{\"settings_version\":2,\"cache_duration\":60}")).cacheDurationSeconds);
        assertThrows(JSONException.class, () -> d.parseSettings(new JSONObject()));
    }

    @Test
    public void newInsetsAreStoredAndRequestLayout() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        MultiPurposeDelegate d = new MultiPurposeDelegate(0, layout);
        WindowInsets raw = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        android.view.View child = new android.view.View(context);
        child.setFitsSystemWindows(true);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(1, 1);
        List<WindowInsetsCompat> seen = new ArrayList<>();
        WindowInsetsCompat consumed = new WindowInsetsCompat(WindowInsets.CONSUMED);
        lp.behavior = new CoordinatorLayout.Behavior<android.view.View>() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout p, android.view.View c, WindowInsetsCompat in) {
                seen.add(in);
                return consumed;
            }
        };
        layout.addView(child, lp);
        // Laying out first clears the request left by addView, so the next assertion sees only the
        // request caused by the new insets.
        layout.layout(0, 0, 10, 10);
        // The insets reach the child's behavior because the child fits system windows, and the
        // behavior's returned object comes back unchanged.
        assertSame(consumed, d.onApplyWindowInsets(layout, new WindowInsetsCompat(raw)));
        assertEquals(1, seen.size());
        assertTrue(layout.D && layout.isLayoutRequested());
        // Laying out again clears the earlier request; applying equal insets then leaves no new
        // request, so only changed insets trigger a layout.
        layout.layout(0, 0, 10, 10);
        d.onApplyWindowInsets(layout, new WindowInsetsCompat(raw));
        assertFalse(layout.isLayoutRequested());
    }

    @Test
    public void menuCallbacksReachWindowCallback() {
        List<String> calls = new ArrayList<>();
        Window.Callback cb = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    // Boolean methods return false on the first recorded call and true afterwards,
                    // since calls.size() is checked after adding: 1 gives false, 2 or more gives
                    // true.
                    return m.getReturnType() == boolean.class ? calls.size() > 1 : null;
                });
        Toolbar toolbar = new Toolbar();
        MultiPurposeDelegate d = new MultiPurposeDelegate(0, new ToolbarController(cb, toolbar));
        AppMenu menu = new AppMenu(context);
        d.onModeChange(menu);
        d.onModeChange(menu);
        toolbar.p.I = new ActionMenuPresenter();
        toolbar.p.I.a = true;
        d.onModeChange(menu);
        assertEquals(List.of("onPreparePanel", "onPreparePanel", "onMenuOpened", "onPanelClosed"), calls);
        assertFalse(d.onItemSelected(menu, null));
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        window.setCallback(cb);
        MultiPurposeDelegate w = new MultiPurposeDelegate(0, new ui.WindowDelegate(window));
        assertTrue(w.onOpenSubmenu(menu));
        assertEquals("onMenuOpened", calls.get(calls.size() - 1));
        boolean[] closed = {false};
        // Overriding close shows that onClose calls close() on the menu it is given.
        w.onClose(new AppMenu(context) {
            @Override
            public void close() {
                closed[0] = true;
            }
        }, false);
        assertTrue(closed[0]);
    }

    @Test
    public void hostRunsQueuedActionsOnce() {
        HostHolder holder = new HostHolder();
        int[] runs = {0};
        // Adds 1 when a host is already attached as the action runs, otherwise 100; a total of
        // exactly 1 shows it ran once, after attachment, and the second attachHost did not repeat
        // it.
        holder.pendingActions.add(() -> runs[0] += holder.host != null ? 1 : 100);
        MultiPurposeDelegate d = new MultiPurposeDelegate(0, holder);
        d.attachHost(new widget.WidgetHost() {});
        d.attachHost(new widget.WidgetHost() {});
        assertEquals(1, runs[0]);
    }

    @Test
    public void counterAndChannelHooks() {
        // The single-argument constructor takes only the kind, with no target.
        MultiPurposeDelegate counter = new MultiPurposeDelegate(16);
        counter.i();
        counter.i();
        assertEquals(2, counter.value());
        g3_2 channel = new g3_2();
        MultiPurposeDelegate d = new MultiPurposeDelegate(0, channel);
        d.m(true);
        assertTrue(channel.c0.inUse.contains(channel.H));
        assertThrows(IllegalStateException.class, d::d);
        assertThrows(IllegalStateException.class, () -> d.r(null));
        assertFalse(channel.K);
        channel.J.set(true);
        d.d();
        assertTrue(channel.K && channel.terminated);
    }

    @Test
    public void checksumReaderUsesBufferThenData() {
        r1_2 in = new r1_2();
        byte[] all = new byte[1104];
        for (int i = 0; i < all.length; i++) all[i] = (byte) (i * 7);
        // The first two bytes are 0x34 then 0x12, and readUnsignedShort returns 0x1234, so the
        // lower byte comes first: 0x34 | 0x12 << 8.
        all[0] = 0x34;
        all[1] = 0x12;
        // Four bytes sit in in.s with in.u = 4 and the other 1100 in in.p, so reading crosses from
        // one source to the other.
        System.arraycopy(all, 0, in.s, 0, 4);
        in.u = 4;
        in.p.add(java.util.Arrays.copyOfRange(all, 4, all.length));
        MultiPurposeDelegate d = new MultiPurposeDelegate(0, in);
        assertEquals(0x1234, d.readUnsignedShort());
        // 1104 bytes minus the 2 already read leaves 1102.
        assertEquals(1102, d.available());
        MultiPurposeDelegate.updateChecksum(d, 1102);
        CRC32 crc = new CRC32();
        crc.update(all);
        // The CRC covers all 1104 bytes, including the two read through readUnsignedShort, so
        // every byte taken from either source is counted exactly once.
        assertEquals(crc.getValue(), in.q.getValue());
        assertEquals(1104, in.B);
        assertEquals(0, d.available());
    }
}
