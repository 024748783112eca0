// Stand-in for Glide AssetUriLoader.
package s2;

/**
 * Has no buildLoadData or handles, unlike Glide's AssetUriLoader.
 */
public class b_2 implements r_2 {
    public final int a;
    public final android.content.res.AssetManager b;
    public final a_2 c;

    public b_2(int a, android.content.res.AssetManager b, a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
