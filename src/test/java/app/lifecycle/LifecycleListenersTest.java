/*
 * Tests that LifecycleListeners walks its public listeners list on onStart, onPause and onStop,
 * using a foreign element as the proof of each walk.
 */
package app.lifecycle;

import static org.junit.Assert.assertThrows;

import callbacks.LifecycleCallback;

import java.lang.ref.Reference;

import org.junit.Test;

public class LifecycleListenersTest {
    @Test
    public void walksItsCallbacksOnStartPauseAndStop() {
        LifecycleListeners listeners = new LifecycleListeners();
        LifecycleCallback callback = new LifecycleCallback() { };
        listeners.listeners.add(callback);
        // With only a real LifecycleCallback in the list, all three walks finish without throwing.
        listeners.onStart();
        listeners.onPause();
        listeners.onStop();

        // Each walk casts every element to LifecycleCallback, so a foreign element shows the walk ran.
        Object foreign = new Object();
        listeners.listeners.add(foreign);
        assertThrows(ClassCastException.class, listeners::onStart);
        assertThrows(ClassCastException.class, listeners::onPause);
        assertThrows(ClassCastException.class, listeners::onStop);
        // Keeps foreign strongly reachable until all three walks are done.
        Reference.reachabilityFence(foreign);
    }
}
