// A final state that is never replaced.
package app.core;

public final class FinalState extends HolderState {
    public FinalState(int a) {
        super(a);
    }
}
