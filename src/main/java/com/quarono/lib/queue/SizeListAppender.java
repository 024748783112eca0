/*
 * Writes element sizes from accept and indices from acceptIndex into a caller's StringBuilder as a
 * comma-separated list.
 */
package com.quarono.lib.queue;

import java.io.InputStream;

import writers.IntWriter;
import writers.Writer;
import elements.ElementReader;

/**
 * Helper accumulator that records one size (byte length) or index value per call.
 * builds a comma-separated textual representation of a size list or index list.
 */
public final class SizeListAppender implements ElementReader, IntWriter {

    /** Destination builder. */
    public final StringBuilder builder;

    /** Whether this is the first element (controls comma prefix). */
    public boolean first;

    public SizeListAppender(StringBuilder builder) {
        this.builder = builder;
        first = true;
    }

    /**
     * Appends {@code size} to the builder, prefixing with ", " for all but the first entry.
     */
    @Override
    public boolean accept(InputStream in, int size) {
        // Both methods share the first flag, so they extend one list: accept(in, 12) then
        // acceptIndex(w, 3) leaves "12, 3" in the builder.
        if (first) {
            first = false;
        } else {
            builder.append(", ");
        }
        builder.append(size);
        // Always true, so forEach visits every element; the stream itself is never read.
        return true;
    }

    /**
     * Appends {@code index} to the builder, prefixing with ", " for all but the first entry.
     */
    @Override
    public void acceptIndex(Writer writer, int index) {
        if (first) {
            first = false;
        } else {
            builder.append(", ");
        }
        builder.append(index);
    }
}
