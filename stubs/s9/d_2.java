// Stand-in for in-app-messaging display logging.
package s9;

public final class d_2 {
    public static void a(String message) {
        android.util.Log.d("FIAM.Display", message);
    }
}
