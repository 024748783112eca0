package maps.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import app.core.EditorSuspendTask;
import com.getcapacitor.PluginCall;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import mapapi.MapHandle;
import mapbinder.MapDelegateProxy;
import mapplugin.CircleSpec;
import mapplugin.MapController;
import mapplugin.MapUnavailableException;
import mapplugin.PolygonSpec;
import mapplugin.PolylineSpec;
import mapplugin.SpanSpec;
import mapshapes.CircleShape;
import mapshapes.ColorSpan;
import mapshapes.PolygonShape;
import mapshapes.PolylineShape;
import mapshapes.VisibleArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapOverlayTest {
    private static final LatLng A = new LatLng(1, 2), B = new LatLng(3, 4), C = new LatLng(5, 6);
    private final MapController controller = new MapController("map-1");
    private final OverlayManager manager = new OverlayManager(controller);

    private List<String> add(int kind, Object... entries) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Object[] outcome = new Object[1];
        Continuation<Unit> completion = new Continuation<Unit>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                outcome[0] = result;
            }
        };
        ArrayList<String> ids = new ArrayList<>();
        new OverlayAddCoroutine(new ArrayList<>(Arrays.asList(entries)), result -> {
            done.countDown();
            return Unit.INSTANCE;
        }, ids, manager, kind).invoke(() -> EmptyCoroutineContext.INSTANCE, completion);
        assertTrue("no callback: " + outcome[0], done.await(5, TimeUnit.SECONDS));
        return ids;
    }

    private Object run(int kind, Object arg) {
        return new EditorSuspendTask(controller, arg, null, kind).invoke(null, null);
    }

    private static CircleSpec circle(double radius) {
        CircleSpec spec = new CircleSpec();
        spec.center = A;
        spec.radius = radius;
        spec.fillColor = 0x11223344;
        return spec;
    }

    @Test
    public void addsCirclesPolygonsPolylinesAndClusterEntriesAndReportsIds() throws Exception {
        GoogleMap map = new GoogleMap();
        manager.map = map;
        manager.clusterManager = new ClusterManager();
        assertEquals(Arrays.asList("ci0", "ci1"), add(0, new CircleEntry("c1", circle(10)), new CircleEntry("c2", circle(20))));
        assertEquals("c2", map.overlays.get(1).getTag());
        assertEquals(20.0, ((CircleShape) manager.circles.get("ci1").circle.options).radius, 0);
        ClusterEntry first = new ClusterEntry(A, "one"), second = new ClusterEntry(B, "two");
        assertEquals(Arrays.asList("m2", "m3"), add(1, first, second));
        // the cluster manager draws the entries, so their markers leave the map
        assertEquals(Arrays.asList(first, second), manager.clusterManager.clustered);
        assertEquals(2, map.overlays.size());
        PolygonSpec polygon = new PolygonSpec();
        polygon.shapes.add(Arrays.asList(A, B, C));
        assertEquals(Arrays.asList("pg4", "pg5"), add(2, new PolygonEntry("p1", polygon), new PolygonEntry("p2", polygon)));
        PolylineSpec line = new PolylineSpec();
        line.points.addAll(Arrays.asList(A, B));
        assertEquals(Arrays.asList("pl6", "pl7"), add(3, new PolylineEntry("l1", line), new PolylineEntry("l2", line)));
    }

    @Test
    public void buildsShapesFromSpecs() {
        CircleShape circle = (CircleShape) run(5, circle(7));
        assertEquals(A, circle.center);
        assertEquals(0x11223344, circle.fillColor);
        assertTrue(circle.visible);
        try {
            run(5, new CircleSpec());
            fail();
        } catch (NullPointerException e) {
            assertEquals("center must not be null.", e.getMessage());
        }
        PolygonSpec polygonSpec = new PolygonSpec();
        polygonSpec.shapes.add(Arrays.asList(A, B, C));
        polygonSpec.shapes.add(Arrays.asList(B, C));
        PolygonShape polygon = (PolygonShape) run(6, polygonSpec);
        assertEquals(Arrays.asList(A, B, C), polygon.points);
        assertEquals(Arrays.asList(Arrays.asList(B, C)), polygon.holes);
        PolylineSpec lineSpec = new PolylineSpec();
        lineSpec.width = 4;
        lineSpec.points.addAll(Arrays.asList(A, B));
        SpanSpec plain = new SpanSpec(), segmented = new SpanSpec();
        segmented.segments = 2.0;
        lineSpec.spans.addAll(Arrays.asList(plain, segmented));
        controller.config.density = 2.5F;
        PolylineShape line = (PolylineShape) run(7, lineSpec);
        assertEquals(10.0F, line.width, 0);
        assertEquals(Arrays.asList(A, B), line.points);
        assertEquals(2.0, ((ColorSpan) line.spans.get(1)).segments, 0);
    }

    @Test
    public void forwardsTouchWithTheViewOffset() {
        float[] seen = new float[2];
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
        run(8, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 800, 0));
        assertEquals(500, seen[0], 0);
        assertEquals(600, seen[1], 0);
    }

    private static MapHandle mapOfType(int type) {
        return new MapHandle(new MapDelegateProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(MapDelegateProxy.DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(code == 15 ? type : -1);
                return true;
            }
        }));
    }

    @Test
    public void reportsMapTypeAndResolvesVisibleBounds() throws Exception {
        List<Object> names = new ArrayList<>();
        for (MapHandle map : Arrays.asList(mapOfType(4), mapOfType(0), mapOfType(7), null)) {
            controller.map = map;
            run(9, (callbacks.ResultCallback) (name, error) -> names.add(name));
        }
        assertEquals(Arrays.asList("Hybrid", "None", "Normal", "Normal"), names);
        PluginCall call = new PluginCall("getMapBounds", null);
        try {
            run(10, call);
            fail();
        } catch (MapUnavailableException expected) {
            assertNull(call.resolved);
        }
        controller.map = mapOfType(1);
        controller.map.visibleArea = new VisibleArea(null);
        try {
            run(10, call);
            fail();
        } catch (MapUnavailableException expected) {
            assertNull(call.resolved);
        }
        controller.map.visibleArea = new VisibleArea(new LatLngBounds(A, C));
        run(10, call);
        assertEquals(3.0, call.resolved.getJSONObject("center").getDouble("lat"), 0);
    }
}
