/*
 * State of a data store, ordered by version.
 */
package app.core;

public class StoreState {
    public final int version;

    public StoreState(int version) {
        this.version = version;
    }
}
