// A cleared state that any new state replaces.
package app.core;

public final class c1_2 extends k1_2 {
    public c1_2(int a) {
        super(a);
    }
}
