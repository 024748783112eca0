// A cleared state that any new state replaces.
package app.core;

public final class ClearedState extends HolderState {
    public ClearedState(int a) {
        super(a);
    }
}
