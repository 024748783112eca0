/*
 * Background block of MeasurementManagerImpl.registerTrigger: registers the trigger uri with the
 * manager's session.
 */
package blocks;

import android.net.Uri;

import app.measurement.MeasurementManagerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block whose invoke calls registerTrigger on the manager's session field with the
 * stored uri and returns Unit.INSTANCE straight away, so the call finishes inside invoke without
 * suspending; the scope and continuation arguments are not read by it.
 */
public final class UriBlock implements Function2<CoroutineScope, Object, Object> {
    public final MeasurementManagerImpl manager;
    public final Uri uri;
    public final Object completion;
    public final int id;

    public UriBlock(MeasurementManagerImpl manager, Uri uri, Object completion, int id) {
        this.manager = manager;
        this.uri = uri;
        this.completion = completion;
        this.id = id;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object continuation) {
        // The trigger uri is passed exactly as it was handed to the constructor.
        manager.session.registerTrigger(uri);
        return Unit.INSTANCE;
    }
}
