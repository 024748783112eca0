/*
 * Receives a result, or the error that replaced it.
 */
package callbacks;

public interface ResultCallback {
    void invoke(Object result, Throwable error);
}
