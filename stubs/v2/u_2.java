// Stand-in for a library's process-wide first-frame tracker: one shared flag.
package v2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class u_2 {
    private static final u_2 INSTANCE = new u_2();
    public final AtomicBoolean d = new AtomicBoolean();

    public static u_2 a() {
        return INSTANCE;
    }
}
