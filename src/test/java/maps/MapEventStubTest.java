/*
 * Sends binder transactions to MapEventStub, one listener type per stub, and checks the plug-in
 * event each one raises for map m1. The call helper writes the stub's interface token and then the
 * test's arguments, runs transact and asserts that it reports the call handled only for code 1.
 * The tests also cover the delayed camera-idle event and the rejection of unknown codes and
 * leftover argument data.
 */
package maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import java.util.function.Consumer;

import mapplugin.MapController;
import mapplugin.MapPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.TaskHandle;

@RunWith(RobolectricTestRunner.class)
public class MapEventStubTest {
    private final MapPlugin plugin = new MapPlugin();
    private final MapController owner = new MapController("m1", plugin);

    private Parcel call(int type, int code, Consumer<Parcel> args) throws Exception {
        MapEventStub stub = new MapEventStub(owner, type);
        Parcel data = Parcel.obtain();
        // Writes the token that the stub reports as its descriptor ahead of the arguments.
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        args.accept(data);
        Parcel reply = Parcel.obtain();
        assertEquals(code == 1, stub.transact(code, data, reply, 0));
        return reply;
    }

    private String lastEvent() {
        Object[] event = plugin.events.get(plugin.events.size() - 1);
        return event[0] + " " + event[1];
    }

    @Test
    public void eachListenerTypeTurnsItsParcelIntoAPluginEvent() throws Exception {
        Location location = new Location("gps");
        location.setLatitude(3.5);
        location.setLongitude(4.5);
        // Each row holds a listener type, its arguments and the expected event; the 1 written
        // before a parcelable is the binder's non-null marker for it.
        Object[][] table = {
            {8, (Consumer<Parcel>) p -> { p.writeInt(1); new LatLng(1.5, 2.5).writeToParcel(p, 0); },
                "onMapClick {\"mapId\":\"m1\",\"latitude\":1.5,\"longitude\":2.5}"},
            {6, (Consumer<Parcel>) p -> p.writeInt(1), "onCameraMoveStarted {\"mapId\":\"m1\",\"isGesture\":true}"},
            {2, (Consumer<Parcel>) p -> { p.writeInt(1); location.writeToParcel(p, 0); },
                "onMyLocationClick {\"mapId\":\"m1\",\"latitude\":3.5,\"longitude\":4.5}"},
        };
        for (Object[] row : table) {
            // readException throws if the stub wrote an exception into the reply.
            call((Integer) row[0], 1, (Consumer<Parcel>) row[1]).readException();
            assertEquals(row[2], lastEvent());
        }
        // Type 1 takes no arguments and must reply with 0 after a clean exception header.
        Parcel reply = call(1, 1, p -> { });
        reply.readException();
        assertEquals(0, reply.readInt());
        assertEquals("onMyLocationButtonClick {\"mapId\":\"m1\"}", lastEvent());
    }

    @Test
    public void cameraMoveRestartsTheCameraJob() throws Exception {
        // Two camera moves in a row: the second must cancel the first job and start a new one, so
        // that once the main looper runs only one onCameraIdle is raised.
        call(7, 1, p -> { });
        TaskHandle first = owner.cameraJob;
        call(7, 1, p -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isCancelled());
        assertFalse(owner.cameraJob.isCancelled());
        assertEquals(1, plugin.events.size());
        assertEquals("onCameraIdle {\"mapId\":\"m1\"}", lastEvent());
    }

    @Test
    public void otherCodesAreNotHandledAndUnreadArgumentsFail() throws Exception {
        // With code 2, transact must return false and no event is raised.
        call(6, 2, p -> p.writeInt(1));
        assertTrue(plugin.events.isEmpty());
        try {
            // An extra int after the expected argument must fail the call with a
            // not-fully-consumed error and raise no event.
            call(6, 1, p -> { p.writeInt(1); p.writeInt(9); }).readException();
            throw new AssertionError("unread data accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.toString(), expected.getMessage().contains("not fully consumed"));
            assertTrue(plugin.events.isEmpty());
        }
    }
}
