// Stand-in for kotlinx.coroutines.Dispatchers: IO runs blocks on a shared pool of daemon threads.
package kotlinx.coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;

public final class Dispatchers {
    /**
     * Unbounded pool, while kotlinx limits Dispatchers.IO to max(64, cores) threads by default.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static final CoroutineDispatcher IO = new CoroutineDispatcher() {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            POOL.execute(block);
        }
    };

    private Dispatchers() {
    }
}
