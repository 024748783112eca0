/*
 * Buffers event maps as UTF-8 JSON payloads in a PayloadQueue and uploads them in batches. The
 * constructor opens a file-backed queue in the app's private directory. If that throws
 * IOException, it uses an in-memory queue instead. It also builds a single-thread scheduler whose
 * threads come from newFlushThread. enqueue adds payloads and submits a FlushTask once the size
 * reaches FLUSH_AT, while start adds a repeating FlushTask. flush reads a batch under the lock
 * through a ReadBatchCallback, which calls back into readBatchItem; it then uploads outside the
 * lock and removes that many entries from the head, less those evicted meanwhile. One flush runs
 * at a time.
 */
package com.quarono.lib.queue;

import android.content.Context;
import android.util.Log;

import app.parcel.FlushTask;

import com.quarono.lib.network.ChottuApiClient;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import upload.EventUploader;

/**
 * Persistent disk-backed event queue with batch flush.
 * Events are stored as JSON payloads in a QueueFile on disk.
 * Batches up to 100 events per upload.
 * Runs a periodic flush scheduler; also triggers immediate flush at FLUSH_AT.
 * Falls back to an in-memory queue if the disk queue cannot be opened.
 */
public class EventQueue {

    private static final String TAG = "AcmeEventQueue";
    /** Trigger an immediate flush once the queue reaches this size. */
    private static final int FLUSH_AT = 20;
    /** Background flush interval in milliseconds (30 seconds). */
    private static final long FLUSH_INTERVAL_MS = 30_000;
    /** Maximum number of queued events before oldest entries are evicted. */
    private static final int MAX_QUEUE_SIZE = 1_000;
    /** Maximum bytes per event payload (32 KB); oversized events are dropped. */
    private static final int MAX_EVENT_SIZE_BYTES = 32_768;
    /** Maximum events sent in a single upload batch. */
    private static final int MAX_BATCH_UPLOAD = 100;

    /**
     * Held as the application context and passed to EventUploader on every upload.
     */
    private final Context context;
    private final Gson gson;
    /**
     * Either a PersistentQueue or a MemoryQueue, chosen once in the constructor; reads and writes
     * in enqueue and flush hold the EventQueue lock.
     */
    private final PayloadQueue queue;
    /**
     * Tasks submitted here run one after another on its single thread, never in parallel.
     */
    private final ScheduledExecutorService flushScheduler;
    /**
     * volatile so a call to start on any thread sees an earlier call's write.
     */
    private volatile boolean started = false;
    /**
     * Head entries evicted since the last batch was read; flush removes that many fewer, since
     * eviction already took them from the head.
     */
    private int evictedSinceRead;
    /** Held for a whole flush, upload included. */
    private final Object flushLock = new Object();

    public EventQueue(Context context) {
        this.context = context.getApplicationContext();
        this.gson = new Gson();

        PayloadQueue q;
        try {
            // getDir creates the directory when it is absent; an IOException from opening the
            // QueueFile switches the queue to memory.
            File dir = context.getDir("chottu-events", Context.MODE_PRIVATE);
            File queueFile = new File(dir, "events.queue");
            QueueFile qf = new QueueFile(queueFile);
            q = new PayloadQueue.PersistentQueue(qf);
        } catch (IOException e) {
            Log.e(TAG, "Disk queue init failed, falling back to memory queue", e);
            q = new PayloadQueue.MemoryQueue();
        }
        this.queue = q;

        this.flushScheduler = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return newFlushThread(r);
                    }
                });
    }

    /** Creates a low-priority daemon flush thread. */
    private static Thread newFlushThread(Runnable r) {
        Thread t = new Thread(r, "acme-flush");
        // A daemon thread does not by itself keep the JVM from exiting.
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }

    /** Serialises {@code event} to JSON and appends it to the queue.
     *  Triggers an immediate flush when the queue reaches {@code FLUSH_AT}. */
    public synchronized void enqueue(Map<String, Object> event) {
        try {
            // The size check below counts UTF-8 bytes, not characters: 20,000 two-byte characters
            // make 40,000 bytes, which is over 32,768 and dropped.
            String json = gson.toJson(event);
            byte[] payload = json.getBytes(StandardCharsets.UTF_8);
            if (payload.length > MAX_EVENT_SIZE_BYTES) {
                Log.w(TAG, "Event exceeds " + MAX_EVENT_SIZE_BYTES
                        + " bytes (" + payload.length + "), dropped");
                return;
            }
            // With 1,000 entries stored, the head is removed first, so the count is still 1,000
            // after the add.
            if (queue.size() >= MAX_QUEUE_SIZE) {
                queue.remove(1); // evict oldest to keep queue bounded
                evictedSinceRead++;
            }
            queue.add(payload);
            // While the size stays at or above 20, every enqueue submits another FlushTask; events
            // 20, 21 and 22 each submit one until a flush shrinks the queue.
            if (queue.size() >= FLUSH_AT) {
                flushScheduler.submit(new FlushTask(3, this));
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to enqueue event", e);
        }
    }

    /** Reads up to {@code MAX_BATCH_UPLOAD} events and uploads them.
     *  On success removes them from the queue; on other failures keeps them for retry;
     *  drops the batch on 4xx errors other than 429. */
    public void flush() {
        // One flush at a time: two would read the same head batch and each remove it, losing the
        // entries behind it. enqueue does not take this lock.
        synchronized (flushLock) {
            List<Map<String, Object>> batch;
            // The batch is read under the lock but uploaded without it, so enqueue is not blocked
            // by a slow request.
            synchronized (this) {
                if (queue.size() == 0) return;
                try {
                    batch = readBatch();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to read batch from queue", e);
                    return;
                }
                if (batch.isEmpty()) return;
                evictedSinceRead = 0;
            }

            try {
                // Entries are removed only after the upload returns normally; remove counts from
                // the head, where the batch was read, less what eviction took from it meanwhile.
                EventUploader.uploadEvents(context, batch);
                synchronized (this) {
                    queue.remove(Math.max(0, batch.size() - evictedSinceRead));
                }
            } catch (ChottuApiClient.HTTPException e) {
                // A 400 drops the batch; a 429, or any error for which is4xx is false, leaves it
                // queued for the next flush.
                if (e.is4xx() && e.responseCode != 429) {
                    synchronized (this) {
                        try {
                            // A failed removal is ignored, so the same events may be read and sent
                            // again.
                            queue.remove(Math.max(0, batch.size() - evictedSinceRead));
                        } catch (IOException ex) {
                            // best-effort removal
                        }
                    }
                    Log.e(TAG, "Events rejected by server (4xx), dropped", e);
                }
                // other HTTP errors → leave in queue, will retry next flush
            } catch (IOException e) {
                // I/O failure → leave in queue
            }
        }
    }

    /**
     * Returns the current number of items in the queue.
     */
    public int size() {
        // Read without the lock.
        return queue.size();
    }

    /**
     * Starts the background flush scheduler.
     */
    public void start() {
        // Only the first call schedules anything; later calls do nothing.
        if (!started) {
            started = true;
            // The first run comes after 30 s, then each run starts 30 s after the previous one
            // finishes.
            flushScheduler.scheduleWithFixedDelay(
                    new FlushTask(3, this),
                    FLUSH_INTERVAL_MS,
                    FLUSH_INTERVAL_MS,
                    TimeUnit.MILLISECONDS);

            // Schedule an early flush if there are buffered events
            if (queue.size() > 0) {
                // Events left by an earlier process in the disk queue get a flush after 5 s
                // instead of 30 s.
                flushScheduler.schedule(new FlushTask(3, this), 5, TimeUnit.SECONDS);
            }
        }
    }

    private List<Map<String, Object>> readBatch() throws IOException {
        List<Map<String, Object>> batch = new ArrayList<>();
        // With 250 stored and successful uploads, flushes send 100, 100, then 50.
        int count = Math.min(queue.size(), MAX_BATCH_UPLOAD);
        ReadBatchCallback callback = new ReadBatchCallback(count, this, batch);
        // forEach calls the callback's accept per payload, and it returns false once count items
        // are in the batch.
        queue.forEach(callback);
        return batch;
    }

    // Called by ReadBatchCallback to deserialize and append one batch item.
    static boolean readBatchItem(EventQueue eventQueue, List batch, int count, java.io.InputStream in, int length) throws IOException {
        return eventQueue.appendItem(batch, count, in, length);
    }

    private boolean appendItem(List batch, int count, java.io.InputStream in, int length) throws IOException {
        // Returning false ends forEach, so payloads past count are not read or parsed.
        if (batch.size() >= count) {
            return false;
        }
        byte[] data = new byte[length];
        in.read(data);
        String json = new String(data, StandardCharsets.UTF_8);
        // Parsed into a raw Map, so Gson turns JSON numbers into Double values.
        Map<String, Object> event = gson.fromJson(json, Map.class);
        batch.add(event);
        return true;
    }
}
