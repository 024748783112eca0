// Stand-in for AndroidX WindowInsetsControllerCompat's implementation (view and controller).
package androidx.core.view;

public class k0_2 {
    public final int a;
    public android.view.View s;
    public android.view.WindowInsetsController t;

    public k0_2(int a, android.view.View s) {
        this.a = a;
        this.s = s;
    }
}
