/*
 * An operation completed once: with a value, an error, or canceled.
 */
package tasks;

public class OperationImpl implements Operation {
    public boolean complete;
    public boolean canceled;
    public Exception error;
    public Object value;

    @Override
    public Exception getError() {
        return error;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
