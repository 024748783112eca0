/*
 * Continuation for StoreWriter.write: on resume it stores the result, sets label's top bit and
 * calls write again with a null argument and itself, while two FileOutputStream fields persist
 * across suspensions.
 */
package app.core;

import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreWriteContinuation extends ContinuationImpl {
    public final StoreWriter owner;
    public int label;
    public Object result;
    public FileOutputStream secondStream;
    public FileOutputStream firstStream;

    public StoreWriteContinuation(StoreWriter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.write(null, this);
    }
}
