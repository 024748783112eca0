// Stand-in for the map utility library's cluster manager: an algorithm holding items under a lock, and a recluster.
package com.google.maps.android.clustering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ClusterManager {
    /** The items' store. */
    public static class Items {
        public final List<Object> items = new ArrayList<>();

        /** Adds all the items. */
        public boolean f(Collection<?> added) {
            return items.addAll(added);
        }
    }

    /** The algorithm wrapper: its items behind a lock. */
    public static class Algorithm {
        private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        public final Items q = new Items();

        /** Takes the write lock. */
        public void c() {
            lock.writeLock().lock();
        }

        /** Releases the write lock. */
        public void e() {
            lock.writeLock().unlock();
        }
    }

    public final Algorithm s = new Algorithm();
    /** The items drawn by the last recluster. */
    public final List<Object> clustered = new ArrayList<>();

    /** Reclusters: draws the algorithm's current items. */
    public void c() {
        s.c();
        try {
            clustered.clear();
            clustered.addAll(s.q.items);
        } finally {
            s.e();
        }
    }
}
