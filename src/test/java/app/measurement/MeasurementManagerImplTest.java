/*
 * Tests MeasurementManagerImpl, whose getStatus, registerSource and registerTrigger return futures
 * completed from the a_2 session given to its constructor; the session records the registrations
 * and input events it receives, and a null uri is refused before the session is touched.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v4.media.session.a_2;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementManagerImplTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh session and
     * manager.
     */
    private final a_2 session = new a_2();
    private final MeasurementManagerImpl manager = new MeasurementManagerImpl(session);

    @Test
    public void futuresCompleteWithTheSessionAnswers() throws Exception {
        // The status is set before getStatus, so the future carries the session's value of 1.
        session.status = 1;
        Uri source = Uri.parse("https://example.test/source");
        Uri trigger = Uri.parse("https://example.test/trigger");

        assertEquals(1, manager.getStatus().get(5, TimeUnit.SECONDS));
        MotionEvent click = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 2f, 0);
        assertEquals(Unit.INSTANCE, manager.registerSource(source, click).get(5, TimeUnit.SECONDS));
        assertEquals(Unit.INSTANCE, manager.registerTrigger(trigger).get(5, TimeUnit.SECONDS));
        // Registrations are recorded in call order, each with a source or trigger prefix.
        assertEquals(Arrays.asList("source " + source, "trigger " + trigger), session.registrations);
        // The click reaches the session as the same object, not a copy.
        assertSame(click, session.inputEvents.get(0));
    }

    @Test
    public void nullUriIsRefusedBeforeAnythingStarts() {
        assertThrows(NullPointerException.class, () -> manager.registerSource(null, null));
        assertThrows(NullPointerException.class, () -> manager.registerTrigger(null));
        // Both null calls fail at once, and nothing reaches the session.
        assertTrue(session.registrations.isEmpty());
    }
}
