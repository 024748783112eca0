// A final state that is never replaced.
package app.core;

public final class q0_2 extends k1_2 {
    public q0_2(int a) {
        super(a);
    }
}
