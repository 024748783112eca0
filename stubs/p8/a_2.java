// Stand-in for Firebase's custom thread factory: named threads with a process priority and thread policy.
package p8;

import android.os.Process;
import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads come from plain new Thread, so they inherit the caller's daemon flag, unlike Firebase's
 * factory, which builds them through Executors.defaultThreadFactory.
 */
public final class a_2 implements ThreadFactory {
    private final String prefix;
    private final int priority;
    private final StrictMode.ThreadPolicy policy;
    private final AtomicInteger count = new AtomicInteger();

    public a_2(String prefix, int priority, StrictMode.ThreadPolicy policy) {
        this.prefix = prefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable work) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            if (policy != null) {
                StrictMode.setThreadPolicy(policy);
            }
            work.run();
        }, prefix + " Thread #" + count.getAndIncrement());
    }
}
