/*
 * Streams one element's data bytes out of a QueueFile, starting past the 4-byte length header and
 * stopping after length bytes. Both read methods advance position through wrapPosition, so reading
 * continues at the ring's start after its end.
 */
package com.quarono.lib.queue;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} over a single queue element's data bytes,
 * wrapping around the queue buffer as necessary.
 */
public final class ElementInputStream extends InputStream {

    /** The backing queue file. */
    public final QueueFile file;

    /** Current read position (file offset, wrapped around the buffer). */
    public int position;

    /** Bytes remaining to be read from this element. */
    public int remaining;

    public ElementInputStream(QueueFile file, Element element) {
        this.file = file;
        // +4 skips the 4-byte length prefix so we start reading the element data.
        this.position = file.wrapPosition(element.position + 4);
        this.remaining = element.length;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // Bounds check
        if ((offset | count) < 0 || count > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (remaining == 0) {
            return -1; // EOF
        }
        // With 10 bytes left and a count of 64, only 10 are read and returned; the next call
        // returns -1.
        if (count > remaining) {
            count = remaining; // limit to available bytes
        }
        file.ringRead(position, buffer, offset, count);
        position = file.wrapPosition(position + count);
        remaining -= count;
        return count;
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1; // EOF
        }
        // Read one byte and wrap around if we hit the end of the file
        file.raf.seek(position);
        int b = file.raf.read();
        position = file.wrapPosition(position + 1);
        remaining--;
        return b;
    }
}
