// Stand-in for a result holder read by a thread waiting on its latch.
package r4;

import java.util.concurrent.CountDownLatch;

public final class b0_2 {
    public Object a;
    public CountDownLatch b = new CountDownLatch(1);
}
