package concurrent;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread; already serial, so it is never wrapped. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
