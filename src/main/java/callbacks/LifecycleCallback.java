/*
 * A listener that LifecycleListeners keeps and walks on start, pause and stop.
 */
package callbacks;

public interface LifecycleCallback {
}
