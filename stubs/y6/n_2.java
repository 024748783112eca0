// Stand-in for Play services' Task implementation: a task finished with a result or an error.
package y6;

public class n_2 extends g_2 {
    public final Object result;
    public final Exception error;

    public n_2(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    @Override
    public boolean isSuccessful() {
        return error == null;
    }

    @Override
    public Object getResult() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }
}
