// The initial state before anything happened.
package app.core;

public final class l1_2 extends k1_2 {
    public static final l1_2 b = new l1_2();

    private l1_2() {
        super(0);
    }
}
