/*
 * A unit of work run by its owner's executor; returns its result or null.
 */
package execution;

public interface Task {
    Object execute();
}
