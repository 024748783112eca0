// Stand-in for kotlinx.coroutines' default dispatcher holder: the background dispatcher.
package concurrency;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    public static final CoroutineDispatcher background = Dispatchers.IO;

    private DispatcherHolder() {
    }
}
