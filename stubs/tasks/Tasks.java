// Stand-in for kotlinx.coroutines' builders (CoroutineScope(...), launch): a block runs as a job on the scope's dispatcher unless cancelled first.
package tasks;

import java.util.function.Consumer;

import dispatching.DispatcherHolder;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * launch ignores its context and start arguments, unlike kotlinx.coroutines, which merges the
 * context and honours lazy start.
 */
public final class Tasks {
    private Tasks() {
    }

    public static CoroutineScope scopeOf(CoroutineDispatcher dispatcher) {
        return () -> dispatcher;
    }

    public static TaskHandle launch(CoroutineScope scope, CoroutineContext context, Consumer<TaskHandle> block, int start) {
        TaskHandle job = new TaskHandle();
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) scope.getCoroutineContext();
        dispatcher.dispatch(dispatcher, () -> {
            if (!job.isCancelled()) {
                block.accept(job);
                job.complete();
            }
        });
        return job;
    }

    public static TaskHandle submit(Runnable action) {
        return launch(scopeOf(DispatcherHolder.dispatcher), null, job -> action.run(), 0);
    }
}
