/*
 * Background block of MeasurementManagerImpl.getStatus: asks the manager's session for the
 * measurement API status.
 */
package jobs;

import app.measurement.MeasurementManagerImpl;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StatusBlock implements Function2<CoroutineScope, Object, Object> {
    public final MeasurementManagerImpl manager;
    public final Object completion;
    public final int id;

    public StatusBlock(MeasurementManagerImpl manager, Object completion, int id) {
        this.manager = manager;
        this.completion = completion;
        this.id = id;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object continuation) {
        // The scope and continuation are ignored and the session's status is returned directly, so
        // nothing suspends here; completion and id are only stored.
        return manager.session.getMeasurementApiStatus();
    }
}
