/*
 * Continuation for ValueCollector.emit: on resume it stores the value, sets label's top bit and
 * re-enters emit with null and itself, so emit's progress is kept here.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final ValueCollector owner;
    public int label;
    public Object value;

    public EmitContinuation(ValueCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
