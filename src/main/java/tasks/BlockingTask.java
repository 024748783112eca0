/*
 * A call that blocks its thread until it returns; interrupting the thread may end it.
 */
package tasks;

public interface BlockingTask {
    Object invoke();
}
