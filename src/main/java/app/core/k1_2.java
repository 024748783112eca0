// A state value the holder keeps: a numbered step of a progress flow.
package app.core;

public abstract class k1_2 {
    public final int a;

    protected k1_2(int a) {
        this.a = a;
    }
}
