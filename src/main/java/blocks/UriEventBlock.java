/*
 * Background block of MeasurementManagerImpl.registerSource: registers the source uri and its
 * input event with the manager's session.
 */
package blocks;

import android.net.Uri;
import android.view.InputEvent;

import app.measurement.MeasurementManagerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block whose invoke calls registerSource on the manager's session field with the stored
 * uri and input event, then returns Unit.INSTANCE, so the registration happens inside invoke
 * rather than at a later resumption; the scope and continuation arguments are not read.
 */
public final class UriEventBlock implements Function2<CoroutineScope, Object, Object> {
    public final MeasurementManagerImpl manager;
    public final Uri uri;
    public final InputEvent inputEvent;
    public final Object completion;
    public final int id;

    public UriEventBlock(MeasurementManagerImpl manager, Uri uri, InputEvent inputEvent, Object completion, int id) {
        this.manager = manager;
        this.uri = uri;
        this.inputEvent = inputEvent;
        this.completion = completion;
        this.id = id;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object continuation) {
        // The uri and the input event go to the session together, in the order the constructor
        // received them.
        manager.session.registerSource(uri, inputEvent);
        return Unit.INSTANCE;
    }
}
