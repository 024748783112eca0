/*
 * Coroutine body whose kind picks one of three short tasks. Kind 0 tells whether a store state is
 * anything but a FailedResult, and kind 1 logs a remote-config fetch error under the
 * FirebaseSessions tag. Any other kind, which the SessionData constructor sets to 2, hands back
 * its captured SessionData. Each invoke goes through create, which builds a fresh instance, and
 * then runs invokeSuspend on that instance with Unit.
 */
package app.core;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import results.ResultSupport;
import sessions.SessionData;

public final class FetchRemoteConfigContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects which of the merged lambda bodies this instance runs
    public final int kind;
    /**
     * Argument of the body: a StoreState for kind 0, the error message for kind 1, and the
     * SessionData otherwise; only create and the second constructor write it.
     */
    public Object receiver;

    public FetchRemoteConfigContinuation(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    public FetchRemoteConfigContinuation(SessionData data, Continuation completion) {
        super(2, completion);
        this.kind = 2;
        this.receiver = data;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                ResultSupport.throwOnFailure(result);
                // Only a FailedResult gives false; every other state gives true, and so does a
                // null receiver, because null instanceof FailedResult is false.
                return !((StoreState) receiver instanceof FailedResult);
            case 1:
                ResultSupport.throwOnFailure(result);
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) receiver);
                return Unit.INSTANCE;
            default:
                ResultSupport.throwOnFailure(result);
                return (SessionData) receiver;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FetchRemoteConfigContinuation task;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 keep the call's value as the receiver of the new instance, so the
                // instance that received invoke is left unchanged.
                task = new FetchRemoteConfigContinuation(2, completion, 0);
                task.receiver = value;
                return task;
            case 1:
                task = new FetchRemoteConfigContinuation(2, completion, 1);
                task.receiver = value;
                return task;
            default:
                // The default kind ignores value and copies this instance's SessionData. invoke
                // still casts value to SessionData first, so a value of another type fails with
                // ClassCastException before this point.
                return new FetchRemoteConfigContinuation((SessionData) receiver, completion);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (kind) {
            case 0:
                // The body's return value, a Boolean here, becomes invoke's result.
                return ((FetchRemoteConfigContinuation) create((StoreState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((FetchRemoteConfigContinuation) create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FetchRemoteConfigContinuation) create((SessionData) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
