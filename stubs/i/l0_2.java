// Stand-in for AppCompat's window callback wrapper.
package i;

public class l0_2 {
    public final android.view.Window.Callback b;

    public l0_2(android.view.Window.Callback b) {
        this.b = b;
    }
}
