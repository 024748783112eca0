/*
 * Store state that holds data read at a version.
 */
package app.core;

public final class DataState extends StoreState {
    public DataState(int version) {
        super(version);
    }
}
