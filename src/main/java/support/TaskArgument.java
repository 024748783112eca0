/*
 * Argument captured by the last kind of EditorSuspendTask.
 */
package support;

public final class TaskArgument {
}
