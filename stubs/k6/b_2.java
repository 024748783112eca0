// Stand-in for Play services BaseProxy: the remote binder and its descriptor.
package k6;

public class b_2 {
    public final android.os.IBinder e;
    public final String f;

    public b_2(android.os.IBinder e, String f) {
        this.e = e;
        this.f = f;
    }
}
