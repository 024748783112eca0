/*
 * File-backed ring buffer of byte records. A 16-byte header holds the file length, the element
 * count and the positions of the first and last element; each element is a 4-byte length and its
 * data, wrapping from the file's end to just past the header. When full, the file doubles and the
 * elements are rewritten in order from the header.
 */
package com.quarono.lib.queue;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import elements.ElementReader;

public final class QueueFile implements Closeable {
    /**
     * Four ints: file length, element count, position of the first element and position of the
     * last.
     */
    private static final int HEADER = 16;
    private static final int INITIAL_LENGTH = 4096;

    public final RandomAccessFile raf;
    private int fileLength;
    private int count;
    private Element first;
    /**
     * Cached copies of the first and last element, kept in step with the header by writeHeader.
     */
    private Element last;

    public QueueFile(File file) throws IOException {
        raf = new RandomAccessFile(file, "rw");
        // A file shorter than the header is treated as new and set up as an empty 4096-byte queue.
        if (raf.length() < HEADER) {
            reset(INITIAL_LENGTH);
        } else {
            raf.seek(0);
            fileLength = raf.readInt();
            count = raf.readInt();
            int firstPos = raf.readInt();
            int lastPos = raf.readInt();
            // A stored length beyond the real file size or below the header means the header
            // cannot be used.
            if (fileLength > raf.length() || fileLength < HEADER) {
                throw new IOException("Corrupt queue file " + file);
            }
            first = readElement(firstPos);
            last = readElement(lastPos);
        }
    }

    private void reset(int length) throws IOException {
        fileLength = length;
        raf.setLength(length);
        count = 0;
        first = Element.ZERO;
        last = Element.ZERO;
        writeHeader();
    }

    private void writeHeader() throws IOException {
        raf.seek(0);
        raf.write(ByteBuffer.allocate(HEADER).putInt(fileLength).putInt(count)
                .putInt(first.position).putInt(last.position).array());
    }

    private Element readElement(int position) throws IOException {
        // Position 0 lies inside the header, so it marks no element and maps to Element.ZERO.
        if (position == 0) {
            return Element.ZERO;
        }
        byte[] len = new byte[4];
        ringRead(position, len, 0, 4);
        return new Element(position, ByteBuffer.wrap(len).getInt());
    }

    public int wrapPosition(int position) {
        // Positions past the end continue just after the header, skipping it; with fileLength
        // 4096, position 4100 maps to 20.
        return position < fileLength ? position : HEADER + position - fileLength;
    }

    public void ringRead(int position, byte[] buffer, int offset, int n) throws IOException {
        position = wrapPosition(position);
        // Splits a read that crosses the end: at position 4090 of a 4096-byte file, a 10-byte read
        // takes 6 bytes there and the remaining 4 from position 16.
        int before = Math.min(n, fileLength - position);
        raf.seek(position);
        raf.readFully(buffer, offset, before);
        if (before < n) {
            raf.seek(HEADER);
            raf.readFully(buffer, offset + before, n - before);
        }
    }

    private void ringWrite(int position, byte[] buffer, int offset, int n) throws IOException {
        position = wrapPosition(position);
        // Same split as ringRead, so a record can wrap between its length prefix and its data or
        // inside either.
        int before = Math.min(n, fileLength - position);
        raf.seek(position);
        raf.write(buffer, offset, before);
        if (before < n) {
            raf.seek(HEADER);
            raf.write(buffer, offset + before, n - before);
        }
    }

    private int usedBytes() {
        if (count == 0) {
            return HEADER;
        }
        if (last.position >= first.position) {
            // Unwrapped case, counting the header: first at 16, last at 100 holding 20 bytes gives
            // 100 - 16 + 4 + 20 + 16 = 124.
            return last.position - first.position + 4 + last.length + HEADER;
        }
        // Wrapped case: bytes from the file start to the end of last, which covers the header,
        // plus from first to the file end; first at 3000, last at 50 with 10 bytes, length 4096
        // gives 50 + 4 + 10 + 1096 = 1160.
        return last.position + 4 + last.length + fileLength - first.position;
    }

    private int next(Element e) {
        return wrapPosition(e.position + 4 + e.length);
    }

    public synchronized void add(byte[] data) throws IOException {
        int needed = 4 + data.length;
        // The new record needs its 4-byte length prefix as well as its data.
        if (fileLength - usedBytes() < needed) {
            final List<byte[]> all = new ArrayList<>();
            // All records are copied into memory before reset, because reset sets the count to
            // zero and rewrites the header.
            forEach((in, length) -> {
                byte[] b = new byte[length];
                in.read(b);
                return all.add(b);
            });
            int total = HEADER + needed;
            for (byte[] b : all) {
                total += 4 + b.length;
            }
            int length = fileLength;
            // The length doubles until everything fits: 4096 with a total of 5000 becomes 8192.
            while (length < total) {
                length *= 2;
            }
            reset(length);
            for (byte[] b : all) {
                // Each re-add starts from just past the header, keeping the order, and cannot grow
                // the file again because the new length covers the total.
                add(b);
            }
        }
        // An empty queue writes just past the header; otherwise the record goes right after the
        // last one, wrapped if needed.
        int position = count == 0 ? HEADER : next(last);
        ringWrite(position, ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        // position + 4 may run past the file end; ringWrite wraps it.
        ringWrite(position + 4, data, 0, data.length);
        last = new Element(position, data.length);
        if (count == 0) {
            first = last;
        }
        count++;
        // The header is rewritten after the data, so it never points at a record whose bytes are
        // not yet written.
        writeHeader();
    }

    public synchronized int size() {
        return count;
    }

    public synchronized void forEach(ElementReader reader) throws IOException {
        Element e = first;
        for (int i = 0; i < count; i++) {
            // The reader returns false to stop early; it receives a stream over element e and that
            // element's data length.
            if (!reader.accept(new ElementInputStream(this, e), e.length)) {
                return;
            }
            // The next element is read only when one remains, so the walk never reads past the
            // last record.
            if (i + 1 < count) {
                e = readElement(next(e));
            }
        }
    }

    public synchronized void remove(int n) throws IOException {
        // n of 0 is allowed and only rewrites the header; n outside 0 through count throws.
        if (n < 0 || n > count) {
            throw new ArrayIndexOutOfBoundsException("remove " + n + " of " + count);
        }
        if (n == count) {
            // Removing every element returns to the empty positions, but the file keeps its
            // current length.
            count = 0;
            first = Element.ZERO;
            last = Element.ZERO;
        } else {
            for (int i = 0; i < n; i++) {
                // Each step follows one length prefix to the next record, so removing n records
                // reads n headers.
                first = readElement(next(first));
            }
            count -= n;
        }
        writeHeader();
    }

    @Override
    public synchronized void close() throws IOException {
        // Only the file is closed; the in-memory count and element positions are left as they
        // were.
        raf.close();
    }
}
