/*
 * Tests OverlayManager and EditorSuspendTask against a map made by MapInitializer, with a
 * RendererMap behind it. The @Before hook runs one deferred task so the controller gets its map,
 * then reaches the renderer through the map's remote proxy; the tests read or set its overlay
 * list, map type and camera bounds. Shapes are added through OverlayAddCoroutine and clicked
 * through MapEventStub, while run calls EditorSuspendTask kinds directly to build shapes, forward
 * touches, report the map type and resolve the visible bounds.
 */
package maps.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import app.core.EditorSuspendTask;
import binder.RemoteProxy;
import com.getcapacitor.PluginCall;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapOverlay;
import com.google.maps.android.clustering.ClusterManager;
import dynamic.DeferredTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import mapapi.MapHandle;
import mapplugin.CircleSpec;
import maps.MapEventStub;
import maps.MapInitializer;
import mapplugin.MapController;
import mapplugin.MapPlugin;
import mapplugin.MapUnavailableException;
import mapplugin.PolygonSpec;
import mapplugin.PolylineSpec;
import mapplugin.SpanSpec;
import mapshapes.CircleShape;
import mapshapes.ColorSpan;
import mapshapes.PolygonShape;
import mapshapes.PolylineShape;
import mapsrenderer.RendererMap;
import org.apache.cordova.a0_2;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapOverlayTest {
    private static final LatLng A = new LatLng(1, 2), B = new LatLng(3, 4), C = new LatLng(5, 6);
    private final MapPlugin plugin = new MapPlugin();
    private final MapController controller = new MapController("map-1", plugin);
    private final OverlayManager manager = new OverlayManager(controller);
    private RendererMap renderer;

    @Before
    public void mapReady() {
        // The controller is queued as a pending listener and the task sets off map creation;
        // idling the main looper then hands the map to the controller, so without it
        // controller.map would still be unset.
        MapInitializer init = new MapInitializer(new a0_2(), RuntimeEnvironment.getApplication(), new GoogleMapOptions());
        init.pendingListeners.add(controller);
        init.onCreateTask(new DeferredTask(0, () -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        renderer = (RendererMap) ((RemoteProxy) controller.map.delegate).remote;
    }

    /**
     * Runs the add coroutine for the entries of one kind and waits up to 5 seconds for its
     * callback; the completion only stores the result, which shows in the failure message if the
     * callback never comes.
     */
    private List<String> add(int kind, Object... entries) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Object[] outcome = new Object[1];
        Continuation<Unit> completion = new Continuation<Unit>() {
            public CoroutineContext getContext() {
                return Dispatchers.IO;
            }

            public void resumeWith(Object result) {
                outcome[0] = result;
            }
        };
        // The coroutine fills ids with the generated ids, which the tests expect in entry order.
        ArrayList<String> ids = new ArrayList<>();
        new OverlayAddCoroutine(new ArrayList<>(Arrays.asList(entries)), result -> {
            done.countDown();
            return Unit.INSTANCE;
        }, ids, manager, kind).invoke(() -> EmptyCoroutineContext.INSTANCE, completion);
        assertTrue("no callback: " + outcome[0], done.await(5, TimeUnit.SECONDS));
        return ids;
    }

    /** The renderer sends a click on the shape to a listener of the given type; returns the event's payload. */
    private JSONObject click(int type, MapOverlay shape, String event) throws Exception {
        renderer.send(new MapEventStub(controller, type), shape);
        Object[] last = plugin.events.get(plugin.events.size() - 1);
        assertEquals(event, last[0]);
        assertEquals("map-1", ((JSONObject) last[1]).getString("mapId"));
        return (JSONObject) last[1];
    }

    private Object run(int kind, Object arg) {
        // Calls the task of the given kind directly, with null for both invoke arguments, and
        // returns what it gives back.
        return new EditorSuspendTask(controller, arg, null, kind).invoke(null, null);
    }

    /**
     * A circle spec centred on A with the given radius and a fixed fill color.
     */
    private static CircleSpec circle(double radius) {
        CircleSpec spec = new CircleSpec();
        spec.center = A;
        spec.radius = radius;
        spec.fillColor = 0x11223344;
        return spec;
    }

    @Test
    public void addsShapesToTheControllersMapAndReportsIdsAndClicks() throws Exception {
        List<MapOverlay> overlays = renderer.overlays;
        manager.clusterManager = new ClusterManager();
        // Ids pair a type prefix with one counter shared by every kind: circles get ci0 and ci1,
        // cluster entries m2 and m3, polygons pg4 and pg5, polylines pl6 and pl7.
        assertEquals(Arrays.asList("ci0", "ci1"), add(0, new CircleEntry("c1", circle(10)), new CircleEntry("c2", circle(20))));
        // The key given in each entry becomes the overlay's tag.
        assertEquals("c2", overlays.get(1).getTag());
        assertEquals(20.0, ((CircleShape) manager.circles.get("ci1").circle.options).radius, 0);
        ClusterEntry first = new ClusterEntry(A, "one"), second = new ClusterEntry(B, "two");
        assertEquals(Arrays.asList("m2", "m3"), add(1, first, second));
        // the cluster manager draws the entries, so their markers leave the map
        assertEquals(Arrays.asList(first, second), manager.clusterManager.clustered);
        assertEquals(2, overlays.size());
        PolygonSpec polygon = new PolygonSpec();
        polygon.shapes.add(Arrays.asList(A, B, C));
        assertEquals(Arrays.asList("pg4", "pg5"), add(2, new PolygonEntry("p1", polygon), new PolygonEntry("p2", polygon)));
        PolylineSpec line = new PolylineSpec();
        line.points.addAll(Arrays.asList(A, B));
        assertEquals(Arrays.asList("pl6", "pl7"), add(3, new PolylineEntry("l1", line), new PolylineEntry("l2", line)));

        // Each click goes to the listener type for its shape (3 for a circle, 4 for a polygon, 5
        // for a polyline); the payload names the shape by its generated id and carries the entry's
        // tag, and the circle's longitude 2 is A's.
        JSONObject circleClick = click(3, manager.circles.get("ci1").circle, "onCircleClick");
        assertEquals("ci1", circleClick.getString("circleId"));
        assertEquals("c2", circleClick.getString("tag"));
        assertEquals(2.0, circleClick.getDouble("longitude"), 0);
        assertEquals(20.0, circleClick.getDouble("radius"), 0);
        JSONObject polygonClick = click(4, manager.polygons.get("pg5").polygon, "onPolygonClick");
        assertEquals("pg5", polygonClick.getString("polygonId"));
        assertEquals("p2", polygonClick.getString("tag"));
        JSONObject polylineClick = click(5, manager.polylines.get("pl6").polyline, "onPolylineClick");
        assertEquals("pl6", polylineClick.getString("polylineId"));
        assertEquals("l1", polylineClick.getString("tag"));
    }

    @Test
    public void buildsShapesFromSpecs() {
        // Kind 5 builds a circle from the spec, visible by default.
        CircleShape circle = (CircleShape) run(5, circle(7));
        assertEquals(A, circle.center);
        assertEquals(0x11223344, circle.fillColor);
        assertTrue(circle.visible);
        try {
            // A spec with no center must fail with this null-pointer message.
            run(5, new CircleSpec());
            fail();
        } catch (NullPointerException e) {
            assertEquals("center must not be null.", e.getMessage());
        }
        PolygonSpec polygonSpec = new PolygonSpec();
        polygonSpec.shapes.add(Arrays.asList(A, B, C));
        polygonSpec.shapes.add(Arrays.asList(B, C));
        // The first point list of a polygon spec is its outline, and every later list becomes a
        // hole.
        PolygonShape polygon = (PolygonShape) run(6, polygonSpec);
        assertEquals(Arrays.asList(A, B, C), polygon.points);
        assertEquals(Arrays.asList(Arrays.asList(B, C)), polygon.holes);
        PolylineSpec lineSpec = new PolylineSpec();
        lineSpec.width = 4;
        lineSpec.points.addAll(Arrays.asList(A, B));
        SpanSpec plain = new SpanSpec(), segmented = new SpanSpec();
        segmented.segments = 2.0;
        lineSpec.spans.addAll(Arrays.asList(plain, segmented));
        // The polyline width is scaled by density, so 4 × 2.5 gives 10, and the second span keeps
        // its 2 segments.
        controller.config.density = 2.5F;
        PolylineShape line = (PolylineShape) run(7, lineSpec);
        assertEquals(10.0F, line.width, 0);
        assertEquals(Arrays.asList(A, B), line.points);
        assertEquals(2.0, ((ColorSpan) line.spans.get(1)).segments, 0);
    }

    @Test
    public void forwardsTouchWithTheViewOffset() {
        float[] seen = new float[2];
        // A view reported at y 200 in the window, which records the coordinates it receives.
        controller.mapView = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void getLocationInWindow(int[] location) {
                location[0] = 0;
                location[1] = 200;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                seen[0] = event.getX();
                seen[1] = event.getY();
                return true;
            }
        };
        // A touch at (500, 800) is shifted by the view's offset, so the view sees (500, 600).
        run(8, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 800, 0));
        assertEquals(500, seen[0], 0);
        assertEquals(600, seen[1], 0);
    }

    @Test
    public void reportsMapTypeAndResolvesVisibleBounds() throws Exception {
        List<Object> names = new ArrayList<>();
        MapHandle map = controller.map;
        // Type 4 must read Hybrid and 0 None, while 7 and the null map of the -1 pass both fall
        // back to Normal; the last pass leaves controller.map null.
        for (int type : new int[] {4, 0, 7, -1}) {
            renderer.mapType = type;
            controller.map = type < 0 ? null : map;
            run(9, (callbacks.ResultCallback) (name, error) -> names.add(name));
        }
        assertEquals(Arrays.asList("Hybrid", "None", "Normal", "Normal"), names);
        // With controller.map still null from the loop, the bounds request must throw and leave
        // the call unresolved.
        PluginCall call = new PluginCall("getMapBounds", null);
        try {
            run(10, call);
            fail();
        } catch (MapUnavailableException expected) {
            assertNull(call.resolved);
        }
        // With the map back but no camera bounds set on the renderer, the request must still
        // throw.
        controller.map = map;
        try {
            run(10, call);
            fail();
        } catch (MapUnavailableException expected) {
            assertNull(call.resolved);
        }
        // Bounds from A (1, 2) to C (5, 6) must centre on latitude 3.
        renderer.camera = new LatLngBounds(A, C);
        run(10, call);
        assertEquals(3.0, call.resolved.getJSONObject("center").getDouble("lat"), 0);
        // Bounds from longitude 170 to -170 cross the antimeridian, so the centre must lie at ±180
        // rather than 0, at latitude 15.
        renderer.camera = new LatLngBounds(new LatLng(10, 170), new LatLng(20, -170));
        run(10, call);
        assertEquals(180.0, Math.abs(call.resolved.getJSONObject("center").getDouble("lng")), 0);
        assertEquals(15.0, call.resolved.getJSONObject("center").getDouble("lat"), 0);
    }
}
