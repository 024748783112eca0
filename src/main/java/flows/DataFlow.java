/*
 * Flow of a store's data, collected into a ValueCollector.
 */
package flows;

import app.core.ValueCollector;
import kotlin.coroutines.Continuation;

public interface DataFlow {
    Object collect(ValueCollector collector, Continuation completion);
}
