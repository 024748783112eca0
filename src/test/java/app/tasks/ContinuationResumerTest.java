/*
 * Tests ContinuationResumer, a completion handler attached to a job that resumes a cancellable
 * continuation: kind 0 resumes it with a CancellationException caused by the job's failure, while
 * any other kind resumes it with Unit. Also checks that ResumedException's updater lets its
 * resumed flag move from 0 to 1 only once.
 */
package app.tasks;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.JobSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinuationResumerTest {
    private final List<Object> results = new ArrayList<>();
    /**
     * Collects every result it is resumed with, in arrival order, so the tests can count
     * resumptions.
     */
    private final Continuation<Object> recorder = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { results.add(result); }
    };

    @Test
    public void kindZeroCancelsWithJobCauseWhenJobCancels() {
        JobSupport job = new JobSupport();
        IllegalStateException cause = new IllegalStateException("stop");
        job.invokeOnCompletion(new ContinuationResumer(new CancellableContinuationImpl(recorder), 0));
        // Cancelling runs the completion handler, which resumes the wrapped continuation exactly
        // once.
        job.cancel(cause);
        assertEquals(1, results.size());
        Throwable failure = ((Result.Failure) results.get(0)).exception;
        assertTrue(failure instanceof CancellationException);
        // The continuation fails with a CancellationException whose cause is the job's own
        // exception.
        assertSame(cause, failure.getCause());
    }

    @Test
    public void otherKindResumesWithUnitOnCompletionOnly() {
        JobSupport job = new JobSupport();
        job.invokeOnCompletion(new ContinuationResumer(new CancellableContinuationImpl(recorder), 1));
        job.cancel(new IllegalStateException("stop"));
        // Even though the job fails, kind 1 resumes with Unit, once.
        assertEquals(List.of(Unit.INSTANCE), results);
    }

    @Test
    public void resumedFlagIsSetOnceThroughItsUpdater() {
        ResumedException e = new ResumedException(new RuntimeException("x"), false);
        assertTrue(ResumedException._resumed$FU.compareAndSet(e, 0, 1));
        // The first compareAndSet from 0 to 1 succeeds; the second fails because the flag is
        // already 1, so only one caller can claim it.
        assertFalse(ResumedException._resumed$FU.compareAndSet(e, 0, 1));
    }
}
