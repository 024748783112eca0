/*
 * The producer side of an operation: sets its result once.
 */
package tasks;

public class OperationSource {
    public final OperationImpl operation = new OperationImpl();

    public void setResult(Object result) {
        if (operation.complete) {
            throw new IllegalStateException("Operation is already complete");
        }
        operation.value = result;
        operation.complete = true;
    }
}
