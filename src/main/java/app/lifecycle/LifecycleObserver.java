/*
 * Receives a host's start, pause and stop.
 */
package app.lifecycle;

public interface LifecycleObserver {
    void onStart();

    void onPause();

    void onStop();
}
