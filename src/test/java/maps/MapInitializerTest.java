/*
 * Tests MapInitializer's queue of deferred tasks and waiting controllers, and the Play services
 * error view it builds. ApiAvailability.INSTANCE is a shared object whose status the tests set to
 * decide whether a map is made, and the @After hook puts it back to 0. Each task records its name
 * in ran, so the tests can check which tasks ran and in what order.
 */
package maps;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.DeferredTask;

import java.util.ArrayList;
import java.util.List;

import mapplugin.MapController;
import mapplugin.MapPlugin;

import org.apache.cordova.a0_2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playservices.ApiAvailability;

@RunWith(RobolectricTestRunner.class)
public class MapInitializerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> ran = new ArrayList<>();

    /**
     * Without this reset, a status set by one test would leak into the next through the shared
     * INSTANCE.
     */
    @After
    public void available() {
        ApiAvailability.INSTANCE.status = 0;
    }

    private DeferredTask task(int kind, String name) {
        // A task whose only effect is to append its name to ran.
        return new DeferredTask(kind, () -> ran.add(name));
    }

    @Test
    public void queuesUntilMapViewExistsThenRunsTasksAndRegistersControllers() {
        MapInitializer init = new MapInitializer(new a0_2(), context, new GoogleMapOptions());
        MapPlugin plugin = new MapPlugin();
        MapController waiting = new MapController("m1", plugin);
        init.pendingListeners.add(waiting);
        // With status 2 the first task must be queued: no map instance exists yet and nothing
        // runs.
        ApiAvailability.INSTANCE.status = 2;
        init.onCreateTask(task(0, "a"));
        assertNull(init.mapInstance);
        assertTrue(ran.isEmpty());

        // Once the status is 0, the next task must create the map instance and run the queued task
        // before itself, which empties the queue.
        ApiAvailability.INSTANCE.status = 0;
        init.onCreateTask(task(1, "b"));
        assertNotNull(init.mapInstance);
        assertEquals(List.of("a", "b"), ran);
        assertTrue(init.pendingTasks.isEmpty());
        // The waiting controller gets the map's view at once, but its map and the onMapReady event
        // only appear once the main looper is idled.
        assertSame(init.mapInstance.delegate.getView(), waiting.mapView);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(waiting.map);
        assertEquals("onMapReady", plugin.events.get(0)[0]);
        assertEquals("{\"mapId\":\"m1\"}", plugin.events.get(0)[1].toString());
        assertTrue(init.pendingListeners.isEmpty());

        // With the map in place, a later task runs at once.
        init.onCreateTask(task(2, "c"));
        assertEquals(List.of("a", "b", "c"), ran);
    }

    @Test
    public void prunePendingTasksDropsTailFromStage() {
        ApiAvailability.INSTANCE.status = 1;
        MapInitializer init = new MapInitializer(new a0_2(), context, new GoogleMapOptions());
        init.onCreateTask(task(0, "a"));
        init.onCreateTask(task(2, "b"));
        init.onCreateTask(task(1, "c"));
        // Tasks of kinds 0, 2 and 1 are queued; pruning with 4 must leave only the first, of kind
        // 0.
        init.prunePendingTasks(4);
        assertEquals(1, init.pendingTasks.size());
        assertEquals(0, ((DeferredTask) init.pendingTasks.getFirst()).kind);
    }

    @Test
    public void showPlayServicesErrorAddsButtonOnlyWithResolution() {
        // With status 2 the box must hold a message mentioning update and an Update button whose
        // click starts an activity.
        ApiAvailability.INSTANCE.status = 2;
        FrameLayout layout = new FrameLayout(context);
        MapInitializer.showPlayServicesError(layout);
        LinearLayout box = (LinearLayout) layout.getChildAt(0);
        assertTrue(((TextView) box.getChildAt(0)).getText().toString().contains("update"));
        Button button = (Button) box.getChildAt(1);
        assertEquals("Update", button.getText().toString());
        button.performClick();
        assertNotNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With status 9 only the message is shown, with no button.
        ApiAvailability.INSTANCE.status = 9;
        layout = new FrameLayout(context);
        MapInitializer.showPlayServicesError(layout);
        assertEquals(1, ((LinearLayout) layout.getChildAt(0)).getChildCount());
    }
}
