// Stand-in for Play services TaskCompletionSource.
package y6;

/**
 * Offers no getTask, unlike Play services' TaskCompletionSource.
 */
public class h_2 {
    public boolean a;
    public Object b;

    public void b(Object result) {
        if (a) {
            throw new IllegalStateException("Task is already complete");
        }
        a = true;
        b = result;
    }
}
