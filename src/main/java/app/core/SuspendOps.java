/*
 * Contract for a store: load, update with a two-argument operation, transform with a one-argument
 * one, migrate, and the data flow.
 */
package app.core;

import flows.DataFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SuspendOps {
    Object load(ContinuationImpl completion);

    Object update(Function2 operation, ContinuationImpl completion);

    Object transform(Function1 operation, ContinuationImpl completion);

    Object migrate(MigrationOptions options);

    DataFlow getData();
}
