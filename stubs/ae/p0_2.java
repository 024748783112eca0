// Stand-in for a library's main-looper coroutine dispatcher: posts blocks to an Android Handler.
package ae;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class p0_2 extends CoroutineDispatcher {
    public final Handler handler;

    public p0_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
