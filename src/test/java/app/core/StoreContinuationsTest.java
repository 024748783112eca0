/*
 * Tests small continuation and result classes: FetchRemoteConfigContinuation, whose kind and
 * constructor pick what invoke returns, FailedResult with its fixed version, and EmitContinuation
 * and StoreWriteContinuation, whose invokeSuspend stores the incoming result, marks the label and
 * calls back into their collector or writer with themselves as the continuation.
 */
package app.core;

import static org.junit.Assert.*;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sessions.SessionData;

@RunWith(RobolectricTestRunner.class)
public class StoreContinuationsTest {
    /**
     * A completion that ignores whatever it is resumed with; it only fills the continuation
     * arguments.
     */
    private final Continuation<Object> done = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { }
    };

    @Test
    public void fetchRemoteConfigKindsGiveTheirResults() {
        FetchRemoteConfigContinuation check = new FetchRemoteConfigContinuation(2, done, 0);
        // Built with 2, done and kind 0, invoke answers true for a StoreState and false for a
        // FailedResult.
        assertEquals(true, check.invoke(new StoreState(1), done));
        assertEquals(false, check.invoke(new FailedResult(new RuntimeException("x")), done));
        // Kind 1 answers Unit whatever it is given.
        assertEquals(Unit.INSTANCE, new FetchRemoteConfigContinuation(2, done, 1).invoke("timeout", done));
        SessionData data = new SessionData("s1");
        // The one-argument form returns the very object it was given.
        assertSame(data, new FetchRemoteConfigContinuation(data, done).invoke(data, done));
    }

    @Test
    public void failedResultRequiresExceptionAndHasTopVersion() {
        // MAX_VALUE puts a failed result above any version a real state can carry.
        assertEquals(Integer.MAX_VALUE, new FailedResult(new RuntimeException()).version);
        assertThrows(NullPointerException.class, () -> new FailedResult(null));
    }

    @Test
    public void emitAndWriteContinuationsReenterWithTopBitSet() {
        Object[] seen = new Object[2];
        ValueCollector collector = (value, c) -> {
            seen[0] = value;
            seen[1] = c;
            return "emitted";
        };
        EmitContinuation emit = new EmitContinuation(collector, done);
        // invokeSuspend stores v in value, sets the top bit of label, and calls the collector with
        // a null value and itself as continuation; the collector's return becomes its own.
        assertEquals("emitted", emit.invokeSuspend("v"));
        assertNull(seen[0]);
        assertSame(emit, seen[1]);
        assertEquals("v", emit.value);
        assertTrue(emit.label < 0);

        // The writer returns the continuation's stored result, so getting written back shows
        // invokeSuspend saved its argument before calling the writer.
        StoreWriter writer = (value, c) -> ((StoreWriteContinuation) c).result;
        StoreWriteContinuation write = new StoreWriteContinuation(writer, (ContinuationImpl) new EmitContinuation(collector, done));
        assertEquals("written", write.invokeSuspend("written"));
        // Starting from label 0, setting only the top bit leaves exactly MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, write.label);
    }
}
