/*
 * Tests EditorSuspendTask, one class whose integer kind picks what invoke does with the argument
 * captured at construction and the value passed in. Kind 0 compares versions, kind 1 runs a
 * BlockingTask tied to the scope's job, kind 2 checks requested keys against a preference
 * snapshot, kind 3 decodes an image through an editor view and applies its EXIF rotation, and kind
 * 4 hands a snapshot to a function. The run helper builds the task with null in its second slot
 * and calls invoke with a null continuation, so each test reads the return of invoke directly as
 * the result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import coroutines.ContextJob;
import io.ionic.libs.ioncameralib.view.IONCAMRImageEditorView;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import migration.MigrationKeys;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PrefKey;
import prefs.PrefSnapshot;
import tasks.BlockingTask;

@RunWith(RobolectricTestRunner.class)
public class EditorSuspendTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a fresh task for every call, so no state carries over between assertions, and returns
     * invoke's value unchanged.
     */
    private static Object run(int kind, Object arg, Object value) {
        return new EditorSuspendTask(arg, null, kind).invoke(value, null);
    }

    /**
     * CoroutineScope has a single abstract member, so a lambda returning the given context is
     * enough; each test chooses whether the scope holds a job.
     */
    private static CoroutineScope scope(CoroutineContext context) {
        return () -> context;
    }

    /**
     * The unchecked cast to T lets a checked exception such as InterruptedException leave a lambda
     * that does not declare it, and the runtime throws the original object; the RuntimeException
     * return type lets callers write throw sneaky(e), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Every name maps to 1 because kind 2 looks only at which keys are present, not at their
     * values.
     */
    private static PrefSnapshot snapshot(String... names) {
        Map<PrefKey, Object> values = new HashMap<>();
        for (String name : names) {
            values.put(new PrefKey(name), 1);
        }
        return new PrefSnapshot(values);
    }

    @Test
    public void kind0ComparesDataStateVersionWithCapturedState() {
        StoreState captured = new StoreState(5);
        // With 5 captured, a DataState of 3 gives true and one of 6 gives false; a StoreState of 3
        // gives false even though 3 is below 5, so only a DataState's version takes part in the
        // comparison.
        assertEquals(true, run(0, captured, new DataState(3)));
        assertEquals(false, run(0, captured, new DataState(6)));
        assertEquals(false, run(0, captured, new StoreState(3)));
    }

    @Test
    public void kind1RunsTaskAndLaterCancelDoesNotInterrupt() {
        ContextJob job = new ContextJob();
        boolean[] ran = {false};
        assertSame(Unit.INSTANCE, run(1, (BlockingTask) () -> ran[0] = true, scope(job)));
        // Cancelling after the task has returned must not rerun it or leave an interrupt behind on
        // the test thread.
        job.cancel(null);
        assertTrue(ran[0]);
        // Thread.interrupted also clears the flag, so a leaked interrupt fails here instead of
        // breaking a later test.
        assertFalse(Thread.interrupted());
    }

    @Test
    public void kind1CancelledJobInterruptsBlockingTask() {
        ContextJob job = new ContextJob();
        CountDownLatch started = new CountDownLatch(1);
        BlockingTask task = () -> {
            started.countDown();
            try {
                // The sleep is long enough that, within the test, only an interrupt caused by the
                // cancel can end it.
                Thread.sleep(20_000);
            } catch (InterruptedException e) {
                throw sneaky(e);
            }
            return null;
        };
        // The helper thread waits until the task has started before cancelling, so the cancel
        // always lands while run is blocked in the sleep.
        new Thread(() -> {
            try {
                started.await();
            } catch (InterruptedException ignored) {
            }
            job.cancel(null);
        }).start();
        try {
            run(1, task, scope(job));
            fail();
        } catch (CancellationException e) {
            // The interrupt reaches the caller as a CancellationException whose cause is the
            // InterruptedException thrown by the sleep.
            assertTrue(e.getCause() instanceof InterruptedException);
        }
        // Even after a cancel that did interrupt, the test thread must come back with its
        // interrupt flag clear.
        assertFalse(Thread.interrupted());
    }

    @Test(expected = IllegalStateException.class)
    public void kind1WithoutJobFails() {
        // An empty context holds no job, so kind 1 has nothing to bind the task to and throws
        // IllegalStateException.
        run(1, (BlockingTask) () -> null, scope(EmptyCoroutineContext.INSTANCE));
    }

    @Test
    public void kind2ReportsRequestedKeyAbsentFromSnapshot() {
        PrefSnapshot snapshot = snapshot("a", "b");
        // The snapshot holds a and b: requesting a and c gives true because c is missing, while
        // requesting only a gives false.
        assertEquals(true, run(2, Set.of("a", "c"), snapshot));
        assertEquals(false, run(2, Set.of("a"), snapshot));
    }

    @Test
    public void kind2AllKeysIsTrueWhileEmptySetIsFalse() {
        // ALL_KEYS counts as missing from a snapshot that does hold a key, while an empty request
        // has nothing missing and gives false.
        assertEquals(true, run(2, MigrationKeys.ALL_KEYS, snapshot("a")));
        assertEquals(false, run(2, new HashSet<String>(), snapshot("a")));
    }

    @Test
    public void kind4AppliesFunctionToSnapshot() {
        PrefSnapshot snapshot = snapshot("a");
        AtomicReference<Object> seen = new AtomicReference<>();
        Function1<Object, Object> function = s -> {
            seen.set(s);
            return "dropped";
        };
        // The function's own return value is dropped, and kind 4 answers with Unit.
        assertSame(Unit.INSTANCE, run(4, function, snapshot));
        assertSame(snapshot, seen.get());
    }

    /**
     * Raised on every stream opened through the view and lowered on every close, so a nonzero
     * value after the loads shows a stream left open.
     */
    private final int[] openStreams = {0};

    private Bitmap loadJpeg(String orientation) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 20 image makes a quarter turn show up as swapped width and height.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With null, no orientation tag is written, so the decoder sees an unrotated image.
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        // The anonymous subclass wraps each stream from e so that each close is counted before the
        // real stream closes.
        IONCAMRImageEditorView view = new IONCAMRImageEditorView(RuntimeEnvironment.getApplication()) {
            @Override
            public java.io.InputStream e(android.content.Context context, Uri uri) throws java.io.FileNotFoundException {
                openStreams[0]++;
                return new java.io.FilterInputStream(super.e(context, uri)) {
                    @Override
                    public void close() throws java.io.IOException {
                        openStreams[0]--;
                        super.close();
                    }
                };
            }
        };
        return (Bitmap) new EditorSuspendTask(view, Uri.fromFile(file), null, 3)
                .invoke(scope(EmptyCoroutineContext.INSTANCE), null);
    }

    @Test
    public void kind3LoadsJpegRotatedByExifOrientation() throws Exception {
        // Orientation 6 is a quarter turn under EXIF, so the 40 by 20 image comes back 20 by 40.
        Bitmap rotated = loadJpeg("6");
        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
        Bitmap plain = loadJpeg(null);
        assertEquals(40, plain.getWidth());
        assertEquals(20, plain.getHeight());
        assertEquals(0, openStreams[0]); // every stream opened for the loads is closed
    }
}
