/*
 * Each test builds a DispatchTask, either with a numeric kind or with a constructor whose
 * arguments alone select the behavior, then calls run() and checks what reached the collaborators.
 * The collaborators are real or lightweight objects from Guava, Kotlin coroutines, gRPC internals
 * and Android. Two fields are shared by the subchannel tests: the single-thread timer that
 * InternalSubchannel schedules on, and the SynchronizationContext. Kinds 27 and 28 must be
 * submitted through that context rather than run directly. The addr and group helpers build
 * unresolved addresses, so no test depends on DNS except the resolver test.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Looper;

import androidx.core.app.ActivityRecreator;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SequentialExecutor;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.EquivalentAddressGroup;
import io.grpc.NameResolver;
import io.grpc.Status;
import io.grpc.SynchronizationContext;
import io.grpc.internal.InternalSubchannel;
import io.grpc.internal.ManagedChannelImpl;
import io.grpc.internal.a3_2;
import io.grpc.internal.c2_2;
import io.grpc.internal.DnsNameResolver;
import io.grpc.internal.y2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Each InternalSubchannel built by subchannel() schedules on this executor; tests cancel their
     * own scheduled tasks, and stopTimer then discards anything left so no thread outlives the
     * test.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /**
     * JUnit makes a new instance per test, so each test gets its own context; execute() drains
     * queued work on the calling thread when no other thread is draining, so effects are visible
     * on the next line.
     */
    private final SynchronizationContext sync = new SynchronizationContext();

    @After
    public void stopTimer() {
        // shutdownNow also drops queued tasks, unlike shutdown, which would let a pending
        // reconnect or shutdown task still fire.
        timer.shutdownNow();
    }

    private static SocketAddress addr(int port) {
        // Unresolved addresses compare equal by host and port, which is what lets
        // assertEquals(addr(2), ...) match a transport's address built elsewhere.
        return InetSocketAddress.createUnresolved("h", port);
    }

    private static EquivalentAddressGroup group(int... ports) {
        // Addresses keep the order of the ports given, so group(4, 1) puts port 1 at index 1; the
        // kind 26 test relies on that position.
        List<SocketAddress> list = new ArrayList<>();
        for (int port : ports) {
            list.add(addr(port));
        }
        return new EquivalentAddressGroup(list);
    }

    @Test
    public void kind8DrainsInOrderLogsFailureAndReportsState() {
        List<Runnable> workers = new ArrayList<>();
        // workers::add stands in for the real executor: it captures the worker instead of running
        // it, so the test decides when draining happens.
        SequentialExecutor executor = new SequentialExecutor(workers::add);
        List<String> seen = new ArrayList<>();
        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The static logger gets a capturing handler so the exception thrown by the second task
        // can be counted; it is removed straight after the drain so later tests do not feed it.
        SequentialExecutor.log.addHandler(handler);
        // The DispatchTask built inside the running task reports the executor's state at that
        // moment, which is how the test observes RUNNING from within a drain.
        executor.execute(() -> seen.add("first " + new DispatchTask(executor)));
        // A throwing task must not stop the drain: "second" still runs, and exactly one log record
        // carries the exception.
        executor.execute(() -> { throw new IllegalStateException("bad"); });
        executor.execute(() -> seen.add("second"));
        // Three submissions produce a single worker, because the executor is already queued when
        // the second and third arrive.
        assertEquals(1, workers.size());
        DispatchTask worker = (DispatchTask) workers.get(0);
        assertEquals("SequentialExecutorWorker{state=QUEUED}", worker.toString());
        // One run() call drains all three tasks in submission order, then the executor falls back
        // to IDLE.
        worker.run();
        SequentialExecutor.log.removeHandler(handler);
        assertEquals(Arrays.asList("first SequentialExecutorWorker{state=RUNNING}", "second"), seen);
        assertEquals(1, logged.size());
        assertEquals("bad", logged.get(0).getThrown().getMessage());
        assertEquals("SequentialExecutorWorker{state=IDLE}", worker.toString());
        // A count of 1 confirms that one drain covered all three tasks.
        assertEquals(1L, executor.workerRunCount);
    }

    @Test
    public void kind6RedispatchesAfterSixteenAndKind0Resumes() {
        List<Runnable> underlying = new ArrayList<>();
        // The base dispatcher only records blocks, so each LimitedDispatcher worker run is
        // triggered by hand.
        CoroutineDispatcher base = new CoroutineDispatcher() {
            @Override public void dispatch(CoroutineContext context, Runnable block) { underlying.add(block); }
        };
        // Parallelism 1 means at most one worker is ever handed to the base dispatcher at a time.
        LimitedDispatcher limited = new LimitedDispatcher(base, 1);
        List<Integer> ran = new ArrayList<>();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // The worker runs on this thread, so the exception from the first task lands in this
        // handler instead of failing the test; the old handler is restored before the assertions.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        limited.dispatch(limited, () -> { throw new IllegalStateException("task"); });
        for (int i = 0; i < 20; i++) {
            int n = i;
            limited.dispatch(limited, () -> ran.add(n));
        }
        assertEquals(1, underlying.size());
        // The first run executes 16 tasks, the throwing one plus 15 additions, then hands itself
        // back to the base dispatcher; 21 queued minus 16 leaves 5.
        underlying.get(0).run();
        assertEquals(15, ran.size());
        assertEquals(2, underlying.size());
        // The redispatched block is the same worker object, not a new one, so one worker keeps its
        // place across batches.
        assertSame(underlying.get(0), underlying.get(1));
        // The second run finishes the remaining 5 tasks: 15 + 5 = 20 results, the last being 19.
        underlying.get(1).run();
        Thread.currentThread().setUncaughtExceptionHandler(old);
        assertEquals(20, ran.size());
        assertEquals(Integer.valueOf(19), ran.get(19));
        assertEquals(1, uncaught.size());
        // Once the queue is empty the worker releases its slot, leaving zero running workers.
        assertEquals(0, limited.getRunningWorkers());

        List<Object> results = new ArrayList<>();
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { results.add(result); }
        });
        // Kind 0 receives the main-looper Handler wrapper and the continuation, and its run
        // resumes the continuation with Unit, as the single recorded result shows.
        new DispatchTask(0, new ae.p0_2(new android.os.Handler(Looper.getMainLooper())), continuation).run();
        assertEquals(Arrays.asList(Unit.INSTANCE), results);
    }

    /**
     * A FutureTask that ignores listeners, so completion happens only when the test calls run() on
     * it, and kind 7 is then invoked directly.
     */
    static final class Task extends FutureTask<Object> implements ListenableFuture<Object> {
        Task(java.util.concurrent.Callable<Object> callable) { super(callable); }
        @Override public void addListener(Runnable listener, Executor executor) { }
    }

    @Test
    public void kind7DeliversSuccessCauseAndRuntimeFailure() {
        List<Object> got = new ArrayList<>();
        FutureCallback<Object> callback = new FutureCallback<Object>() {
            @Override public void onSuccess(Object result) { got.add("ok " + result); }
            @Override public void onFailure(Throwable t) { got.add(t); }
            @Override public String toString() { return "cb"; }
        };
        i8.a_2<Object> done = new i8.a_2<>();
        // A completed future makes kind 7 call onSuccess with its value, giving "ok v".
        done.complete("v");
        new DispatchTask(7, done, callback).run();
        IOException io = new IOException("io");
        Task failed = new Task(() -> { throw io; });
        // Running the task stores the IOException as its failure; kind 7 then passes that exact
        // cause, not a wrapper, to onFailure.
        failed.run();
        new DispatchTask(7, failed, callback).run();
        // This task is never run, so the future is not done; kind 7 reports an
        // IllegalStateException to onFailure instead of blocking.
        new DispatchTask(7, new Task(() -> "never"), callback).run();
        assertEquals("ok v", got.get(0));
        assertSame(io, got.get(1));
        assertTrue(got.get(2) instanceof IllegalStateException);
        // toString embeds the callback's own toString, here "cb".
        assertEquals("DispatchTask{cb}", new DispatchTask(7, done, callback).toString());
    }

    @Test
    public void kind1MarksFirstDrawAndKind2DismissesOnceSettled() {
        android.view.View view = new android.view.View(RuntimeEnvironment.getApplication());
        b3.d_2.State state = new b3.d_2.State();
        // One pending entry is added first, so the emptied list after run proves kind 1 cleared
        // it.
        state.p.add("pending");
        b3.d_2 listener = new b3.d_2(view, state);
        // Kind 1 receives the same listener object in both argument slots.
        new DispatchTask(1, listener, listener).run();
        assertTrue(state.q);
        assertTrue(state.p.isEmpty());
        assertTrue(v2.u_2.a().d.get());
        com.google.android.material.behavior.SwipeDismissBehavior behavior =
            new com.google.android.material.behavior.SwipeDismissBehavior();
        List<android.view.View> dismissed = new ArrayList<>();
        behavior.listener = dismissed::add;
        // With false nothing is dismissed; only the true variant calls the listener, and only
        // once.
        new DispatchTask(behavior, view, false).run();
        new DispatchTask(behavior, view, true).run();
        assertEquals(Arrays.asList(view), dismissed);
    }

    @Test
    public void kinds3To5SetUnregisterAndStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Constructed with null; kind 3 then stores the given activity object in callbacks.p.
        ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks(null);
        Object activity = new Object();
        new DispatchTask(3, callbacks, activity).run();
        assertSame(activity, callbacks.p);
        app.registerActivityLifecycleCallbacks(callbacks);
        // The private framework list is read by reflection so registration and removal are
        // observed directly, not through callbacks.
        java.lang.reflect.Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        field.setAccessible(true);
        assertTrue(((List<?>) field.get(app)).contains(callbacks));
        new DispatchTask(4, app, callbacks).run();
        assertFalse(((List<?>) field.get(app)).contains(callbacks));
        // The current ActivityThread is fetched reflectively; the test only requires that kind 5
        // logs something under the ActivityRecreator tag.
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        new DispatchTask(5, thread, new Binder()).run();
        assertFalse(ShadowLog.getLogsForTag("ActivityRecreator").isEmpty());
    }

    @Test
    public void kind25ResolvesLocalhostAndReportsFailuresAsUnavailable() {
        ub.i0_2 listener = new ub.i0_2();
        // The last argument is called with the target; returning null lets the lookup proceed,
        // while the throwing variant below makes its IOException the failure cause.
        DnsNameResolver resolver = new DnsNameResolver("localhost", 443, sync, target -> null);
        // The flag is set before run so the test can see the task clear it when resolution
        // finishes.
        resolver.resolving = true;
        new DispatchTask(resolver, listener).run();
        // Each listener call is recorded as an array whose first element tells the call apart: "r"
        // for a result here and "n" for the unknown host below.
        assertEquals("r", listener.calls.get(0)[0]);
        List<?> addresses = ((NameResolver.ResolutionResult) listener.calls.get(0)[1]).addresses;
        assertFalse(addresses.isEmpty());
        assertTrue(((EquivalentAddressGroup) addresses.get(0)).addrs.get(0) instanceof InetSocketAddress);
        assertTrue(resolver.lastSucceeded);
        assertFalse(resolver.resolving);

        // A failing lookup is reported as UNAVAILABLE with description "Unable to resolve host
        // localhost" and the thrown exception kept as the cause.
        DnsNameResolver broken = new DnsNameResolver("localhost", 443, sync, target -> { throw new IOException("proxy"); });
        new DispatchTask(broken, listener).run();
        Status status = (Status) listener.calls.get(1)[1];
        assertEquals("UNAVAILABLE", status.b);
        assertEquals("Unable to resolve host localhost", status.c);
        assertEquals("proxy", status.d.getMessage());
        assertFalse(broken.lastSucceeded);

        // The .invalid top-level domain never resolves, so this host fails without depending on
        // network setup.
        DnsNameResolver unknown = new DnsNameResolver("no-such-host.invalid", 443, sync, target -> null);
        new DispatchTask(unknown, listener).run();
        assertEquals("n", listener.calls.get(2)[0]);
        assertEquals("UNAVAILABLE", ((Status) listener.calls.get(2)[1]).b);
        assertFalse(unknown.lastSucceeded);
    }

    private InternalSubchannel subchannel(EquivalentAddressGroup... groups) {
        // The groups are copied into a fresh ArrayList; c2_2::new is the constructor reference for
        // the transports that the tests later cast back to c2_2.
        return new InternalSubchannel(new ArrayList<>(Arrays.asList(groups)), sync, timer, c2_2::new);
    }

    @Test
    public void kind26KeepsListedAddressAndGoesIdleWhenGone() {
        InternalSubchannel sub = subchannel(group(1, 2));
        c2_2 active = new c2_2(addr(1));
        sub.activeTransport = active;
        // The subchannel starts READY on port 1, which is address index 0 of group 0.
        sub.state = new ConnectivityStateInfo(ConnectivityState.READY, Status.OK);
        // Port 1 is still listed at group 1, index 1 of the new list, so the indexes move there
        // and the transport and READY state stay.
        new DispatchTask(26, Arrays.asList(group(3), group(4, 1)), sub).run();
        assertEquals(1, sub.addressIndex.groupIndex);
        assertEquals(1, sub.addressIndex.addressIndex);
        assertSame(active, sub.activeTransport);
        assertEquals(ConnectivityState.READY, sub.state.state);

        // The new list drops port 1: the subchannel goes IDLE and parks the old transport behind a
        // pending task instead of shutting it down at once.
        new DispatchTask(26, Arrays.asList(group(5)), sub).run();
        assertEquals(ConnectivityState.IDLE, sub.state.state);
        assertNull(sub.activeTransport);
        assertSame(active, sub.shutdownDueToUpdateTransport);
        assertTrue(sub.shutdownDueToUpdateTask.isPending());
        assertNull(active.shutdownStatus);
        // The delayed shutdown is cancelled so it cannot fire on the timer after the test ends.
        sub.shutdownDueToUpdateTask.cancel();
    }

    @Test
    public void kind27ShutsDownOnce() {
        InternalSubchannel sub = subchannel(group(1));
        // After this call the subchannel holds a pendingTransport, which the shutdown must close.
        InternalSubchannel.b(sub);
        c2_2 pending = (c2_2) sub.pendingTransport;
        Status first = Status.UNAVAILABLE.withDescription("first");
        // Both shutdowns go through sync; only the first reason is kept, and it is also the status
        // given to the pending transport.
        sync.execute(new DispatchTask(27, first, sub));
        sync.execute(new DispatchTask(27, Status.UNAVAILABLE.withDescription("second"), sub));
        assertEquals(ConnectivityState.SHUTDOWN, sub.state.state);
        assertSame(first, sub.shutdownReason);
        assertSame(first, pending.shutdownStatus);
        assertNull(sub.pendingTransport);
        assertTrue(sub.transports.isEmpty());
        assertTrue(sub.terminated);
    }

    @Test
    public void kind28TriesNextAddressThenFailsAndSchedulesReconnect() {
        InternalSubchannel sub = subchannel(group(1, 2));
        InternalSubchannel.b(sub);
        Status error = Status.UNAVAILABLE.withDescription("boom");
        // With two addresses, the first failure moves on to port 2 and keeps the state CONNECTING.
        sync.execute(new DispatchTask(28, error, new b3.s_2(sub, sub.pendingTransport)));
        assertEquals(ConnectivityState.CONNECTING, sub.state.state);
        assertEquals(addr(2), ((c2_2) sub.pendingTransport).address);
        // The second failure has no address left, so the state becomes TRANSIENT_FAILURE carrying
        // the error, and a reconnect is scheduled and logged.
        sync.execute(new DispatchTask(28, error, new b3.s_2(sub, sub.pendingTransport)));
        assertEquals(ConnectivityState.TRANSIENT_FAILURE, sub.state.state);
        assertSame(error, sub.state.status);
        assertNull(sub.pendingTransport);
        assertNotNull(sub.reconnectTask);
        assertTrue(sub.channelLogger.lines.get(0).startsWith("TRANSIENT_FAILURE (UNAVAILABLE(boom)). Will reconnect after"));
        // The scheduled reconnect is cancelled so the timer does not run it after the test.
        sub.reconnectTask.cancel();
    }

    @Test
    public void defaultKindLogsOnceAndFeedsCurrentHelperOnly() {
        ManagedChannelImpl channel = new ManagedChannelImpl("chan-1");
        y2 current = new y2();
        ub.d1_2 balancer = new ub.d1_2();
        current.d.b = balancer;
        // Only the helper installed on the channel counts as current; the stale one below is built
        // the same way but never installed.
        channel.lbHelper = current;
        y2 stale = new y2();
        ub.d1_2 staleBalancer = new ub.d1_2();
        stale.d.b = staleBalancer;
        Status status = Status.UNAVAILABLE.withDescription("no dns");
        // Kind 99 takes the default path named by the test; it runs twice with helpers that differ
        // only in being current.
        new DispatchTask(99, status, new a3_2(channel, current)).run();
        new DispatchTask(99, status, new a3_2(channel, stale)).run();
        // Two runs, one log line: the error is logged once, and only the current helper's balancer
        // receives it.
        assertEquals(1, channel.channelLogger.lines.size());
        assertSame(status, balancer.resolutionError);
        assertNull(staleBalancer.resolutionError);
        assertNull(channel.realChannel.a.get());
    }

    @Test
    public void forwardingKindsReachTheirTargets() {
        ub.i0_2 listener = new ub.i0_2();
        io.grpc.internal.c3 call = new io.grpc.internal.c3(listener);
        StringBuilder description = new StringBuilder("late");
        // The task is built before the StringBuilder is extended, yet the closing description is
        // "late by 1s", so the text is read when run() executes, not at construction.
        DispatchTask deadline = new DispatchTask(12, description, call);
        description.append(" by 1s");
        deadline.run();
        assertEquals("DEADLINE_EXCEEDED", call.closedStatus.b);
        assertEquals("late by 1s", call.closedStatus.c);
        new DispatchTask(13, Status.UNAVAILABLE.withDescription("gone"), call).run();
        // The listener's second recorded call holds "a", the status code and the description from
        // kind 13.
        assertEquals(Arrays.asList("a", "UNAVAILABLE", "gone"), Arrays.asList(listener.calls.get(1)));

        io.grpc.internal.ClientStream stream = new io.grpc.internal.ClientStream();
        io.grpc.internal.c1_2 delayed = new io.grpc.internal.c1_2(stream);
        vb.a_2 message = new vb.a_2(new byte[] {1});
        // Kinds 21 and 22 forward to the wrapped stream: the same message object is written and
        // the same Status cancels it.
        new DispatchTask(21, message, delayed).run();
        new DispatchTask(22, Status.UNAVAILABLE, delayed).run();
        assertSame(message, stream.written.get(0));
        assertSame(Status.UNAVAILABLE, stream.cancelStatus);

        // Kind 10: a closed deframer fails, the listener hears of it and the deframer is closed.
        i.k0_2 transportListener = new i.k0_2();
        v9.e_2 appListener = new v9.e_2(0, false);
        // The listeners are chained so a failure in the deframing object travels up to
        // transportListener.
        appListener.r = transportListener;
        v9.e_2 deframing = new v9.e_2(0, false);
        io.grpc.internal.u3_2 deframer = new io.grpc.internal.u3_2();
        deframing.r = appListener;
        deframing.s = deframer;
        new DispatchTask(10, new io.grpc.internal.o4_2(new byte[] {7, 8}), deframing).run();
        assertEquals(2, deframer.received.size());
        // Setting the flag directly forces the next message down the failure path without tearing
        // down any real stream.
        deframer.closed = true;
        new DispatchTask(10, new io.grpc.internal.o4_2(new byte[] {9}), deframing).run();
        assertTrue(transportListener.failure instanceof IllegalStateException);
    }
}
