/*
 * An asynchronous operation's outcome.
 */
package tasks;

public interface Operation {
    Exception getError();

    Object getValue();
}
