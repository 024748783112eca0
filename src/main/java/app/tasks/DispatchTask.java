/*
 * Bundles many unrelated small jobs into one Runnable: the int kind picks a branch in run(), and
 * that branch casts target and payload to the types it expects and performs one action. The
 * branches cover draining a SequentialExecutor queue, running a LimitedDispatcher worker loop,
 * delivering a future's outcome to a callback, stopping an activity by reflection, one DNS
 * resolution, updating or shutting down a gRPC subchannel, and reporting a channel's
 * name-resolution failure. Most branches only forward payload to one call on target. Kind 8 relies
 * on drain(), which uses the executor's queue lock and worker-state field. Kinds 6 and 8 also use
 * payload as the task currently running, which toString() reports for kind 8.
 */
package app.tasks;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityRecreator;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SequentialExecutor;

import io.grpc.Attributes;
import io.grpc.Compressor;
import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.EquivalentAddressGroup;
import io.grpc.NameResolver;
import io.grpc.ProxiedSocketAddress;
import io.grpc.Status;
import io.grpc.SynchronizationContext;
import io.grpc.internal.DnsNameResolver;
import io.grpc.internal.InternalSubchannel;
import io.grpc.internal.ManagedChannelImpl;
import io.grpc.internal.a2_2;
import io.grpc.internal.a3_2;
import io.grpc.internal.c2_2;
import io.grpc.internal.c3;
import io.grpc.internal.d3_2;
import io.grpc.internal.i6_2;
import io.grpc.internal.k1_2;
import io.grpc.internal.k2_2;
import io.grpc.internal.o4_2;
import io.grpc.internal.u3_2;
import io.grpc.internal.y2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.LimitedDispatcher;

import ub.r1_2;

// Runnable whose behaviour is selected by kind; payload and target are the
// objects that behaviour works on.
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run() and toString(); values 0 to 28 have their own branch, and any
     * other value falls into the name-resolution-failure default.
     */
    public final int kind;
    /**
     * Not final because kinds 6 and 8 overwrite it with the task being run, and drain() clears it
     * after each task so toString() can tell running from idle.
     */
    public Object payload;
    /**
     * Cast anew in every branch, so pairing a kind with the wrong target type fails with
     * ClassCastException only when run() executes.
     */
    public final Object target;
    /**
     * Kind 2 only: whether the settled view is dismissed.
     */
    private boolean dismiss;

    /**
     * The caller must pair kind with a target and payload of the types that branch casts to;
     * nothing is checked here.
     */
    public DispatchTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Runs the queued tasks of the SequentialExecutor in target one at a time until its queue is
     * empty. The queue lock is held only while claiming the worker role and polling, never while a
     * task runs.
     */
    public void drain() {
        boolean interrupted = false;
        boolean running = false;
        try {
            // Each pass polls one task under the lock, then runs it outside the lock so other
            // threads can take the lock meanwhile.
            while (true) {
                SequentialExecutor executor = (SequentialExecutor) target;
                synchronized (executor.queue) {
                    // Only the first pass checks for RUNNING and claims the role; later passes
                    // already own it.
                    if (!running) {
                        // 4 = RUNNING: another worker already drains the queue.
                        if (executor.workerRunningState == 4) {
                            return;
                        }
                        executor.workerRunCount += 1L;
                        executor.workerRunningState = 4;
                        running = true;
                    }
                    // Keeping the polled task in payload is what lets toString() report it as
                    // running.
                    this.payload = executor.queue.poll();
                    // Setting IDLE under the same lock as the empty poll makes the empty check and
                    // the state change one step for every other holder of that lock.
                    if (this.payload == null) {
                        // 1 = IDLE
                        executor.workerRunningState = 1;
                        return;
                    }
                }

                // Thread.interrupted() reads and clears the flag, so an interrupt left by one task
                // does not reach the next; the results are ORed so the interrupt can be restored
                // once at the end.
                interrupted |= Thread.interrupted();

                // A RuntimeException from one task is logged and the loop moves on to the next; an
                // Error escapes to run(), kind 8.
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    SequentialExecutor.log.log(
                        Level.SEVERE,
                        "Exception while executing runnable " + this.payload,
                        e);
                } finally {
                    // Cleared even when the task throws, so toString() never names a finished
                    // task.
                    this.payload = null;
                }
            }
        } finally {
            // Restores any interrupt seen during the loop on the calling thread, whether drain()
            // returns or throws.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // The whole switch is wrapped so any Throwable, checked or not, leaves run() unchanged
        // through sneakyThrow.
        try {
            switch (this.kind) {
                case 0 -> ((CancellableContinuationImpl) this.target).B((ae.p0_2) this.payload);
                case 1 -> {
                    v2.u_2 tracker = v2.u_2.a();
                    i3.n_2.a();
                    tracker.d.set(true);
                    ((b3.d_2) this.target).q.q = true;
                    View view = ((b3.d_2) this.target).p;
                    view.getViewTreeObserver().removeOnDrawListener((b3.d_2) this.payload);
                    ((b3.d_2) this.target).q.p.clear();
                }
                case 2 -> {
                    // Reposts this same task to the view's next animation frame for as long as the
                    // helper's f() returns true; a null helper ends the repost chain. Once settled,
                    // a requested dismissal is reported to the behavior's listener.
                    ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.target).viewDragHelper;
                    if (dragHelper != null && dragHelper.f()) {
                        ((View) this.payload).postOnAnimation(this);
                    } else if (dismiss && ((SwipeDismissBehavior) this.target).listener != null) {
                        ((SwipeDismissBehavior) this.target).listener.onDismiss((View) this.payload);
                    }
                }
                case 3 -> ((ActivityRecreator.LifecycleCheckCallbacks) this.payload).p = this.target;
                // Roles are swapped compared with kind 3: here payload is the Application and
                // target the callbacks being unregistered.
                case 4 -> ((Application) this.payload)
                    .unregisterActivityLifecycleCallbacks((ActivityRecreator.LifecycleCheckCallbacks) this.target);
                case 5 -> {
                    Object token = this.target;
                    Object activityThread = this.payload;
                    // Stops the activity whose token is in target on the thread object in payload,
                    // using the three-argument stop method with a reason string when it was found,
                    // else the two-argument one.
                    try {
                        Method stopMethod = ActivityRecreator.performStopActivity3ParamsMethod;
                        if (stopMethod != null) {
                            stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            ActivityRecreator.performStopActivity2ParamsMethod.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown. Method.invoke wraps failures of the invoked method in the
                        // checked InvocationTargetException, which falls into the Throwable branch
                        // and is only logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable e) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    }
                }
                case 6 -> {
                    // Counts tasks pulled in this loop. It is never reset, so once 16 tasks have
                    // been pulled, the dispatch check below runs after every further task.
                    int fairnessCounter = 0;
                    try {
                        while (true) {
                            try {
                                ((Runnable) this.payload).run();
                            } catch (Throwable e) {
                                // A failing task goes to the coroutine exception handler with an
                                // empty context, so it does not end the worker.
                                CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                            }

                            LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.target;
                            // A null result ends the loop; the worker then returns without
                            // touching the allocation count itself.
                            Runnable next = limitedDispatcher.obtainTaskOrDeallocateWorker();
                            if (next == null) {
                                return;
                            }
                            this.payload = next;
                            if (++fairnessCounter < 16) {
                                continue;
                            }

                            CoroutineDispatcher dispatcher = limitedDispatcher.dispatcher;
                            boolean dispatchNeeded;
                            try {
                                // A throwing isDispatchNeeded is wrapped in DispatchException
                                // naming both dispatchers, which the outer catch then handles.
                                dispatchNeeded = dispatcher.isDispatchNeeded(limitedDispatcher);
                            } catch (Throwable e) {
                                throw new DispatchException(e, dispatcher, limitedDispatcher);
                            }
                            // When no dispatch is needed, the loop keeps running tasks on this
                            // thread.
                            if (!dispatchNeeded) {
                                continue;
                            }

                            // Give other work a chance: hand this worker back to the underlying dispatcher.
                            DispatchedContinuationKt.safeDispatch(limitedDispatcher.dispatcher, limitedDispatcher, this);
                            // Returning after the redispatch leaves the worker counted as
                            // allocated, since this same Runnable, holding the next task in
                            // payload, resumes the loop when the underlying dispatcher runs it.
                            return;
                        }
                    } catch (Throwable e) {
                        // Any throwable escaping the loop, including DispatchException, first
                        // decrements through the updater v under the worker allocation lock, then
                        // is rethrown.
                        LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.target;
                        synchronized (limitedDispatcher.workerAllocationLock) {
                            LimitedDispatcher.v.decrementAndGet(limitedDispatcher);
                        }
                        throw e;
                    }
                }
                case 7 -> {
                    FutureCallback callback = (FutureCallback) this.target;
                    ListenableFuture future = (ListenableFuture) this.payload;
                    // A failure reported directly by an i8.a_2 future goes to onFailure without
                    // calling the getter below.
                    if (future instanceof i8.a_2) {
                        Throwable failure = ((i8.a_2) future).b();
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }

                    Object value;
                    try {
                        value = h8.o0_2.b(future);
                    } catch (ExecutionException e) {
                        // ExecutionException is unwrapped so the callback sees the task's own
                        // cause.
                        callback.onFailure(e.getCause());
                        return;
                    } catch (RuntimeException e) {
                        // RuntimeException and Error from the getter are passed unwrapped. Without
                        // a throwing callback, each run calls exactly one of onFailure and
                        // onSuccess.
                        callback.onFailure(e);
                        return;
                    } catch (Error e) {
                        callback.onFailure(e);
                        return;
                    }

                    callback.onSuccess(value);
                }
                case 8 -> {
                    try {
                        // RuntimeExceptions from tasks are already logged inside drain(), so only
                        // an Error reaches this catch.
                        this.drain();
                    } catch (Error e) {
                        // Resets the state to IDLE under the queue lock before rethrowing, so it
                        // does not stay RUNNING after this worker has died.
                        synchronized (((SequentialExecutor) this.target).queue) {
                            ((SequentialExecutor) this.target).workerRunningState = 1;
                        }

                        throw e;
                    }
                }
                case 9 -> ((io.grpc.internal.g_2) this.target).b((Status) this.payload);
                case 10 -> {
                    v9.e_2 deframerPair = (v9.e_2) this.target;
                    // On any throwable the failure is reported first and the object in s is closed
                    // afterwards.
                    try {
                        ((u3_2) deframerPair.s).m((o4_2) this.payload);
                    } catch (Throwable e) {
                        ((v9.e_2) deframerPair.r).deframeFailed(e);
                        ((u3_2) deframerPair.s).close();
                    }
                }
                case 11 -> ((i.k0_2) ((v9.e_2) this.target).r).deframeFailed((Throwable) this.payload);
                case 12 -> {
                    // The description is whatever the StringBuilder holds when this task runs, not
                    // when it was created.
                    ((c3) this.target).D(Status.h.withDescription(((StringBuilder) this.payload).toString()), true);
                }
                case 13 -> {
                    ub.i0_2 listener = ((c3) this.target).i;
                    Status status = (Status) this.payload;
                    listener.a(status.b, status.c);
                }
                case 14 -> ((c3) this.target).i.w((sa.h_2) this.payload);
                case 15 -> ((io.grpc.internal.v0_2) this.target).d.o((r1_2) this.payload);
                case 16 -> ((io.grpc.internal.v0_2) this.target).d.p(this.payload);
                case 17 -> ((io.grpc.internal.y0_2) this.target).h.r((Status) this.payload);
                // Kinds 18 to 22 each apply one thing from payload to target's r: a compressor, a
                // decompressor registry, a deadline, a message write or a cancel.
                case 18 -> ((io.grpc.internal.c1_2) this.target).r.setCompressor((Compressor) this.payload);
                case 19 -> ((io.grpc.internal.c1_2) this.target).r.setDecompressorRegistry((DecompressorRegistry) this.payload);
                case 20 -> ((io.grpc.internal.c1_2) this.target).r.setDeadline((Deadline) this.payload);
                case 21 -> ((io.grpc.internal.c1_2) this.target).r.writeMessage((vb.a_2) this.payload);
                case 22 -> ((io.grpc.internal.c1_2) this.target).r.cancel((Status) this.payload);
                case 23 -> ((io.grpc.internal.b1) this.target).p.messagesAvailable((i6_2) this.payload);
                case 24 -> ((io.grpc.internal.b1) this.target).p.j((r1_2) this.payload);
                case 25 -> {
                    // Runs one DNS resolution for the resolver in target and reports the addresses
                    // or an error to the listener in payload. A completion task is always posted
                    // to the resolver's synchronization context afterwards.
                    ub.i0_2 listener = (ub.i0_2) this.payload;
                    DnsNameResolver resolver = (DnsNameResolver) this.target;
                    String host = resolver.host;
                    SynchronizationContext syncContext = resolver.syncContext;
                    Logger logger = DnsNameResolver.logger;
                    Level level = Level.FINER;
                    // The level check avoids building the message string when FINER logging is
                    // off.
                    if (logger.isLoggable(level)) {
                        logger.finer("Attempting DNS resolution of " + host);
                    }

                    v9.e_2 holder = null;
                    try {
                        // The unresolved address lets the proxy detector decide from host and port
                        // alone.
                        InetSocketAddress unresolvedAddress = InetSocketAddress.createUnresolved(host, resolver.port);
                        ProxiedSocketAddress proxyDetected = resolver.proxyDetector.proxyFor(unresolvedAddress);
                        EquivalentAddressGroup proxyAddress;
                        if (proxyDetected != null) {
                            proxyAddress = new EquivalentAddressGroup(proxyDetected);
                        } else {
                            proxyAddress = null;
                        }

                        List addresses = Collections.EMPTY_LIST;
                        NameResolver.ConfigOrError serviceConfig = null;
                        // With a proxy, its address is the only result, and no lookup or service
                        // config is produced.
                        if (proxyAddress != null) {
                            if (logger.isLoggable(level)) {
                                logger.finer("Using proxy address " + proxyAddress);
                            }

                            addresses = Collections.singletonList(proxyAddress);
                        } else {
                            holder = resolver.D();
                            Status error = (Status) holder.q;
                            // A non-null error status is reported and ends the branch; the finally
                            // block still posts the completion task.
                            if (error != null) {
                                listener.n(error);
                                return;
                            }

                            // A null address list or config leaves the empty list or the null
                            // config in place.
                            if (holder.r != null) {
                                addresses = (List) holder.r;
                            }
                            if (holder.s != null) {
                                serviceConfig = (NameResolver.ConfigOrError) holder.s;
                            }
                        }

                        listener.r(new NameResolver.ResolutionResult(addresses, Attributes.EMPTY, serviceConfig));
                    } catch (IOException e) {
                        // An IOException anywhere in the block becomes UNAVAILABLE with the host
                        // named in the description.
                        listener.n(
                            Status.UNAVAILABLE
                                .withDescription("Unable to resolve host " + host)
                                .withCause(e));
                    } finally {
                        // Only a completed lookup without error counts as success.
                        boolean succeeded = holder != null && holder.q == null;
                        // Success is false when a proxy was used, because holder then stays null,
                        // and also when an IOException struck before holder was set.
                        syncContext.execute(new b3.p_2(this, succeeded, 2));
                    }
                }
                case 26 -> {
                    // Switches the subchannel to the new address list in payload, keeping the
                    // current connection if its address is still present.
                    InternalSubchannel subchannel = (InternalSubchannel) this.target;
                    InternalSubchannel.Index index = subchannel.addressIndex;
                    // The current address is read before the index is pointed at the new list and
                    // reset.
                    SocketAddress oldAddress = ((EquivalentAddressGroup) index.addressGroups.get(index.groupIndex))
                        .addrs.get(index.addressIndex);
                    index.addressGroups = (List) this.payload;
                    index.reset();
                    subchannel.addressGroups = (List) this.payload;
                    c2_2 savedTransport = null;
                    // Only READY and CONNECTING subchannels have a connection to keep; in other
                    // states the new list is simply stored.
                    if (subchannel.state.state == ConnectivityState.READY
                        || subchannel.state.state == ConnectivityState.CONNECTING) {
                        boolean found = false;
                        // Searches every group for the old address. For example, if it now sits at
                        // position 1 of group 2, the index points there and the connection stays.
                        for (int newOffset = 0; newOffset < index.addressGroups.size(); newOffset++) {
                            int newAddressesIndex = ((EquivalentAddressGroup) index.addressGroups.get(newOffset))
                                .addrs.indexOf(oldAddress);
                            if (newAddressesIndex != -1) {
                                index.groupIndex = newOffset;
                                index.addressIndex = newAddressesIndex;
                                found = true;
                                break;
                            }
                        }

                        // If the old address is gone, a READY subchannel sets its transport aside
                        // and goes IDLE, while a CONNECTING one shuts its pending transport at
                        // once and calls InternalSubchannel.b.
                        if (!found) {
                            if (subchannel.state.state == ConnectivityState.READY) {
                                savedTransport = subchannel.activeTransport;
                                subchannel.activeTransport = null;
                                subchannel.addressIndex.reset();
                                InternalSubchannel.a(subchannel, ConnectivityState.IDLE);
                            } else {
                                subchannel.pendingTransport.shutdown(
                                    Status.UNAVAILABLE.withDescription("InternalSubchannel closed pending transport due to address change")
                                );
                                subchannel.pendingTransport = null;
                                subchannel.addressIndex.reset();
                                InternalSubchannel.b(subchannel);
                            }
                        }
                    }

                    // A transport kept from an earlier update is shut down now so at most one is
                    // held, and the newly saved one is scheduled for shutdown after 5 seconds.
                    if (savedTransport != null) {
                        if (subchannel.shutdownDueToUpdateTask != null) {
                            subchannel.shutdownDueToUpdateTransport.shutdown(
                                Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport early due to address change")
                            );
                            subchannel.shutdownDueToUpdateTask.cancel();
                            subchannel.shutdownDueToUpdateTask = null;
                            subchannel.shutdownDueToUpdateTransport = null;
                        }

                        subchannel.shutdownDueToUpdateTransport = savedTransport;
                        subchannel.shutdownDueToUpdateTask = subchannel.syncContext.schedule(
                            new com.bumptech.glide.l_2(6, this), 5L, TimeUnit.SECONDS, subchannel.scheduledExecutor);
                    }
                }
                case 27 -> {
                    InternalSubchannel subchannel = (InternalSubchannel) this.target;
                    // A subchannel already in SHUTDOWN is left alone, so repeated shutdowns do
                    // nothing.
                    if (subchannel.state.state != ConnectivityState.SHUTDOWN) {
                        subchannel.shutdownReason = (Status) this.payload;
                        // Both transports are captured and detached first, then shut down last
                        // with the same status, after the scheduled tasks are cancelled.
                        k1_2 transport = subchannel.activeTransport;
                        k1_2 pendingTransport = subchannel.pendingTransport;
                        subchannel.activeTransport = null;
                        subchannel.pendingTransport = null;
                        InternalSubchannel.a(subchannel, ConnectivityState.SHUTDOWN);
                        subchannel.addressIndex.reset();
                        // With no transports left, an a2_2 task is posted to the synchronization
                        // context instead of running inline.
                        if (subchannel.transports.isEmpty()) {
                            subchannel.syncContext.execute(new a2_2(subchannel, 2));
                        }

                        // Asserts that this runs inside the synchronization context that owns the
                        // scheduled handles cancelled below.
                        subchannel.syncContext.throwIfNotInThisSynchronizationContext();
                        SynchronizationContext.ScheduledHandle reconnectTask = subchannel.reconnectTask;
                        // Cancelling the reconnect task also clears the backoff policy.
                        if (reconnectTask != null) {
                            reconnectTask.cancel();
                            subchannel.reconnectTask = null;
                            subchannel.reconnectPolicy = null;
                        }

                        SynchronizationContext.ScheduledHandle shutdownTask = subchannel.shutdownDueToUpdateTask;
                        // A transport kept from an address update is shut down now with the
                        // shutdown status instead of waiting for its timer.
                        if (shutdownTask != null) {
                            shutdownTask.cancel();
                            subchannel.shutdownDueToUpdateTransport.shutdown((Status) this.payload);
                            subchannel.shutdownDueToUpdateTask = null;
                            subchannel.shutdownDueToUpdateTransport = null;
                        }

                        if (transport != null) {
                            transport.shutdown((Status) this.payload);
                        }

                        if (pendingTransport != null) {
                            pendingTransport.shutdown((Status) this.payload);
                        }
                    }
                }
                case 28 -> {
                    // Compares the transport in the holder with the subchannel's active and
                    // pending ones; a match with neither, or a SHUTDOWN subchannel, does nothing.
                    b3.s_2 holder = (b3.s_2) this.target;
                    InternalSubchannel subchannel = (InternalSubchannel) holder.q;
                    if (subchannel.state.state != ConnectivityState.SHUTDOWN) {
                        c2_2 transport = (c2_2) holder.s;
                        // Losing the active transport sends the subchannel to IDLE with its index
                        // back at the start.
                        if (subchannel.activeTransport == transport) {
                            subchannel.activeTransport = null;
                            subchannel.addressIndex.reset();
                            InternalSubchannel.a(subchannel, ConnectivityState.IDLE);
                        } else if (subchannel.pendingTransport == transport) {
                            c8.b_2.m("Expected state is CONNECTING, actual state is %s",
                                subchannel.state.state == ConnectivityState.CONNECTING,
                                subchannel.state.state);

                            InternalSubchannel.Index subchannelIndex = subchannel.addressIndex;
                            EquivalentAddressGroup currentEquivalentAddressGroup =
                                (EquivalentAddressGroup) subchannelIndex.addressGroups.get(subchannelIndex.groupIndex);
                            // Moves to the next address. For example, after the third address of a
                            // three-address group, addressIndex becomes 3, past the end, so
                            // groupIndex advances and addressIndex restarts at 0.
                            if (++subchannelIndex.addressIndex >= currentEquivalentAddressGroup.addrs.size()) {
                                subchannelIndex.groupIndex++;
                                subchannelIndex.addressIndex = 0;
                            }

                            // Tries the next address while groups remain; otherwise every address
                            // has failed.
                            if (subchannel.addressIndex.groupIndex < subchannel.addressIndex.addressGroups.size()) {
                                InternalSubchannel.b(subchannel);
                            } else {
                                subchannel.pendingTransport = null;
                                subchannel.addressIndex.reset();

                                // All addresses failed: report TRANSIENT_FAILURE and schedule a reconnect.
                                Status status = (Status) this.payload;
                                subchannel.syncContext.throwIfNotInThisSynchronizationContext();
                                c8.b_2.c("The error status must not be OK", !status.isOk());
                                subchannel.gotoState(new ConnectivityStateInfo(ConnectivityState.TRANSIENT_FAILURE, status));
                                if (subchannel.reconnectPolicy == null) {
                                    // The backoff policy is created only when none is held, so
                                    // repeated failures keep using the same one.
                                    subchannel.reconnectPolicy = k2_2.d();
                                }

                                // For example, if the policy's a() gives 1,000,000,000 and the
                                // timer's a() gives 300,000,000, the reconnect is scheduled
                                // 700,000,000 ns later.
                                long delayNanos = subchannel.reconnectPolicy.a() - subchannel.connectingTimer.a();
                                subchannel.channelLogger.b(2, "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns",
                                    new Object[] {InternalSubchannel.printShortStatus(status), delayNanos});
                                // Asserts that no earlier reconnect task is still scheduled before
                                // a new one is set.
                                c8.b_2.l("previous reconnectTask is not done", subchannel.reconnectTask == null);
                                subchannel.reconnectTask = subchannel.syncContext.schedule(
                                    new a2_2(subchannel, 0), delayNanos, TimeUnit.NANOSECONDS, subchannel.scheduledExecutor);
                            }
                        }
                    }
                }
                default -> {
                    // Every kind without its own case is treated as a name-resolution failure for
                    // the channel reached through target's f.
                    a3_2 resolverListener = (a3_2) this.target;
                    Status status = (Status) this.payload;
                    ManagedChannelImpl channel = resolverListener.f;
                    ManagedChannelImpl.logger.log(Level.WARNING, "[{0}] Failed to resolve name. status={1}",
                        new Object[] {channel.logId, status});

                    d3_2 realChannel = channel.realChannel;
                    if (realChannel.a.get() == ManagedChannelImpl.l0) {
                        realChannel.d(null);
                    }

                    // The message is logged only while f0 is not already 3, and f0 is then set to
                    // 3, so a run of failures logs once.
                    if (channel.f0 != 3) {
                        channel.channelLogger.b(3, "Failed to resolve name: {0}", status);
                        channel.f0 = 3;
                    }

                    y2 helper = resolverListener.d;
                    // The status is passed on only while this listener's helper is still the
                    // channel's current lbHelper, so a replaced helper gets nothing.
                    if (helper == channel.lbHelper) {
                        ((ub.d1_2) helper.d.b).c(status);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw statement only marks this path as ending.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Only kinds 7 and 8 describe their own state; every other kind uses Object's default
        // text.
        switch (this.kind) {
            case 7:
                b3.r_2 helper = c8.b_2.s(this);
                FutureCallback callback = (FutureCallback) this.target;
                v9.e_2 newNode = new v9.e_2(5, false);
                ((v9.e_2) helper.t).s = newNode;
                helper.t = newNode;
                newNode.r = callback;
                return helper.toString();
            // A non-null payload means drain() is inside a task. Otherwise the executor's state
            // code is shown by name, for example 4 as RUNNING.
            case 8:
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                    String state;
                    switch (((SequentialExecutor) this.target).workerRunningState) {
                        case 1:
                            state = "IDLE";
                            break;
                        case 2:
                            state = "QUEUING";
                            break;
                        case 3:
                            state = "QUEUED";
                            break;
                        case 4:
                            state = "RUNNING";
                            break;
                        // Codes outside 1 to 4 print as the text null.
                        default:
                            state = "null";
                    }

                    return builder.append(state).append("}").toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Same fields as the first constructor, but target comes before payload.
     */
    public DispatchTask(Object target, Object payload, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Worker for a SequentialExecutor; payload starts as null, so toString() shows the executor
     * state until a task is taken.
     */
    public DispatchTask(SequentialExecutor executor) {
        this.kind = 8;
        this.target = executor;
    }

    /**
     * Kind 25; the listener passes through c8.b_2.h before it is stored.
     */
    public DispatchTask(DnsNameResolver resolver, ub.i0_2 savedListener) {
        this.kind = 25;
        this.target = resolver;
        c8.b_2.h("savedListener", savedListener);
        this.payload = savedListener;
    }

    /**
     * Kind 2; the view is kept as payload so run() can repost itself to it on each frame.
     */
    public DispatchTask(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.kind = 2;
        this.target = behavior;
        this.payload = view;
        this.dismiss = dismiss;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...), with T
        // inferred as an unchecked type at the call site.
        throw (T) thrown;
    }
}
