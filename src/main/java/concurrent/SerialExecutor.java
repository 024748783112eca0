package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Hands tasks to the wrapped executor one at a time, in the order they were submitted: the next
 * task is submitted only after the previous one has finished. The callback hears of each task.
 */
public class SerialExecutor implements Executor {
    private final Executor executor;
    private final ExecutorCallback callback;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor, ExecutorCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            Throwable error = null;
            try {
                command.run();
            } catch (RuntimeException | Error e) {
                error = e;
                throw e;
            } finally {
                if (callback != null) {
                    callback.onTaskFinished(command, error);
                }
                scheduleNext();
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
