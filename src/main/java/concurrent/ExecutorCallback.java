package concurrent;

/** Told by a SerialExecutor after each task it ran; error is null when the task finished normally. */
public interface ExecutorCallback {
    void onTaskFinished(Runnable task, Throwable error);
}
