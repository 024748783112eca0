// Stand-in for kotlinx.coroutines' default scheduler: runs blocks on the common pool.
package scheduling;

import java.util.concurrent.ForkJoinPool;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Scheduler extends CoroutineDispatcher {
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        ForkJoinPool.commonPool().execute(block);
    }
}
