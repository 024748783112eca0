/*
 * Defines the store EventQueue needs: append at the tail, count, read in order from the head, drop
 * from the head, and close. PersistentQueue forwards each call to a QueueFile, while MemoryQueue
 * keeps byte arrays in a LinkedList and hands them to the reader as ByteArrayInputStreams.
 */
package com.quarono.lib.queue;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedList;

import elements.ElementReader;

/**
 * Abstract queue that stores serialized event payloads between flushes.
 * Two concrete implementations exist:
 *
 *   {@link PersistentQueue} — backed by {@link QueueFile}; survives process restarts.
 *   {@link MemoryQueue}  — in-memory fallback if disk initialisation fails.
 *
 */
abstract class PayloadQueue implements Closeable {

    /**
     * Appends a raw payload (typically a serialized JSON event) to the queue.
     */
    public abstract void add(byte[] data) throws IOException;

    /**
     * Returns the current number of payloads in the queue.
     */
    public abstract int size();

    /**
     * Iterates over stored payloads in queue order, invoking {@code reader}
     * for each one. Iteration stops early if the reader returns {@code false}.
     */
    public abstract void forEach(ElementReader reader) throws IOException;

    /**
     * Drops the oldest {@code n} payloads from the queue.
     */
    public abstract void remove(int n) throws IOException;

    /**
     * Backed by {@link QueueFile}: survives process restarts.
     */
    public static class PersistentQueue extends PayloadQueue {

        final QueueFile queueFile;

        public PersistentQueue(QueueFile queueFile) {
            this.queueFile = queueFile;
        }

        @Override
        public void add(byte[] data) throws IOException {
            queueFile.add(data);
        }

        @Override
        public int size() {
            return queueFile.size();
        }

        @Override
        public void forEach(ElementReader reader) throws IOException {
            queueFile.forEach(reader);
        }

        @Override
        public void remove(int n) throws IOException {
            // Rewrapped so callers that catch only IOException, as EventQueue does, handle a bad
            // count the same way as a disk error.
            try {
                queueFile.remove(n);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new IOException(e);
            }
        }

        @Override
        public void close() throws IOException {
            queueFile.close();
        }
    }

    /**
     * In-memory {@link LinkedList} used when disk I/O is unavailable.
     * Data does not survive an app crash or process restart.
     */
    public static class MemoryQueue extends PayloadQueue {

        /**
         * The head is the oldest payload; arrays are stored as passed to add.
         */
        final LinkedList<byte[]> queue = new LinkedList<>();

        @Override
        public void add(byte[] data) {
            queue.add(data);
        }

        @Override
        public int size() {
            return queue.size();
        }

        @Override
        public void forEach(ElementReader reader) throws IOException {
            // A reader that returns false ends the loop; with 250 stored and a limit of 100,
            // accept runs 101 times, and the last call only returns false.
            for (int i = 0; i < queue.size(); i++) {
                byte[] data = queue.get(i);
                if (!reader.accept(new ByteArrayInputStream(data), data.length)) break;
            }
        }

        @Override
        public void remove(int n) {
            // Removes from the head; if n exceeds the size, LinkedList.remove throws
            // NoSuchElementException once the list is empty.
            for (int i = 0; i < n; i++) {
                queue.remove();
            }
        }

        /**
         * Holds no resource, so there is nothing to release.
         */
        @Override
        public void close() {
        }
    }
}
