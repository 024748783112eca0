// A state value the holder keeps: a numbered step of a progress flow.
package app.core;

public abstract class HolderState {
    public final int a;

    protected HolderState(int a) {
        this.a = a;
    }
}
