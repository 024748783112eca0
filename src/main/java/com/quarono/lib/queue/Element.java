/*
 * Holds the file offset and data length of one queued element as immutable ints.
 */
package com.quarono.lib.queue;

/**
 * Pointer to an element buffer inside the QueueFile.
 * Stores the position (file offset) and length of a single queued element.
 *
 * On disk each element is laid out as:
 *   [4-byte int: length] [length bytes: data]
 *
 */
public final class Element {

    /** Element at position 0 with length 0. */
    public static final Element ZERO = new Element(0, 0);

    /** Byte offset in the queue file where this element's length prefix begins. */
    public final int position;

    /** Byte length of the actual element data (not counting the 4-byte header). */
    public final int length;

    /**
     * The record takes length + 4 bytes on disk; for length 10 at position 16, the data starts at
     * offset 20 unless the record wraps around the end.
     */
    public Element(int position, int length) {
        this.position = position;
        this.length = length;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[position = " + position + ", length = " + length
                + "]";
    }
}
