// Stand-in for an obfuscated context-bound helper.
package b3;

public class n_2 {
    public final android.content.Context a;
    public final int b;

    public n_2(android.content.Context a, int b) {
        this.a = a;
        this.b = b;
    }
}
