// Stand-in for a library's context-bound helper.
package b3;

public class n_2 {
    public final android.content.Context a;
    public final int b;

    public n_2(android.content.Context a, int b) {
        this.a = a;
        this.b = b;
    }
}
