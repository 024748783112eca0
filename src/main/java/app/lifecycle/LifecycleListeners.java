/*
 * Keeps a set of LifecycleCallback listeners and, on each of onStart, onPause and onStop, walks
 * the set returned by SetUtils.snapshot for it, casting every element to LifecycleCallback, so an
 * element of any other type would throw ClassCastException there.
 */
package app.lifecycle;

import callbacks.LifecycleCallback;

import util.SetUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListeners implements LifecycleObserver {
    public final Set listeners;

    @Override
    public final void onStop() {
        Iterator it = SetUtils.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    @Override
    public final void onPause() {
        Iterator it = SetUtils.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    @Override
    public final void onStart() {
        Iterator it = SetUtils.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    public LifecycleListeners() {
        // Weak keys let a listener with no other strong references drop out of the set;
        // WeakHashMap is not synchronized, so concurrent adds and lifecycle calls need outside
        // locking.
        this.listeners = Collections.newSetFromMap(new WeakHashMap());
    }
}
