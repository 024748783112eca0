/*
 * Store state that carries a required non-null exception and always uses the highest version,
 * Integer.MAX_VALUE.
 */
package app.core;

import checks.NullChecks;

public final class FailedResult extends StoreState {
    public final Throwable finalException;

    public FailedResult(Throwable finalException) {
        super(Integer.MAX_VALUE);
        NullChecks.checkParameter("finalException", finalException);
        this.finalException = finalException;
    }
}
