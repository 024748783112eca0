/*
 * Told when an operation completes.
 */
package tasks;

public interface OperationListener {
    void onComplete(Operation operation);
}
