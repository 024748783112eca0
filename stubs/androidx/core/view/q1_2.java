// Stand-in for AppCompat's delayed hover action: closes the next menu, performs the item.
package androidx.core.view;

public class q1_2 implements Runnable {
    public final Object a;
    public final m.e_2 b;
    public final m.n_2 c;
    public final m.l_2 d;

    public q1_2(Object a, m.e_2 b, m.n_2 c, m.l_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        if (b != null) {
            b.b.a = true;
        }
        d.b = c;
    }
}
