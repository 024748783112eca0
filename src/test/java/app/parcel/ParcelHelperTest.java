/*
 * Tests ParcelHelper's static helpers: preference reads and writes in one preferences file, a
 * signing hash, conditional saving of credentials with masked logging, a SafeParcel-style reader,
 * executor wrapping, progression bounds, index and null checks, and warning logging. The parcel
 * tests hand-build headers with beginExtended and finish, then read them back field by field with
 * the matching readers.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import concurrent.DirectExecutor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ParcelHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void preferencesGoThroughChottuPrefs() {
        // A fresh application has no device id and is not opted out.
        assertNull(ParcelHelper.getDeviceId(app));
        assertFalse(ParcelHelper.isOptedOut(app));
        prefs("chottu_prefs").edit().putString("device_id", "dev-1").putBoolean("opt_out", true).commit();
        // The attribution flag is written to the same file the getters read.
        ParcelHelper.markAttributionDone(app);
        assertEquals("dev-1", ParcelHelper.getDeviceId(app));
        assertTrue(ParcelHelper.isOptedOut(app));
        assertTrue(prefs("chottu_prefs").getBoolean("attribution_done", false));
    }

    @Test
    public void signingHashIsBase64OfColonHexOfFirstSignature() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = null;
        // With no signatures the hash is the empty string.
        assertEquals("", ParcelHelper.getSigningHash(app));

        byte[] cert = {1, 2, (byte) 0xFF, 0x0A};
        // Only the first signature counts; the second, one-byte signature is ignored.
        info.signatures = new Signature[]{new Signature(cert), new Signature(new byte[]{9})};
        String hex = HexFormat.ofDelimiter(":").withUpperCase()
                .formatHex(MessageDigest.getInstance("SHA-256").digest(cert));
        String hash = ParcelHelper.getSigningHash(app);
        // The hash is Base64 without line wrapping of the upper-case, colon-separated hex of the
        // SHA-256 digest: 32 bytes give 64 hex digits and 31 colons, 95 characters in all.
        assertEquals(hex, new String(Base64.decode(hash, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    @Test
    public void cloudBridgeCredentialsSavedOnlyWhenComplete() {
        SharedPreferences saved = prefs("com.facebook.sdk.CloudBridgeSavedCredentials");
        HashMap<String, Object> params = new HashMap<>();
        params.put("dataset_id", "ds");
        params.put("endpoint", "http://127.0.0.1/cb");
        ParcelHelper.saveCloudBridgeCredentials(params);
        // Without access_key nothing is saved, not even the two fields that are present.
        assertTrue(saved.getAll().isEmpty());

        params.put("access_key", "secret-key");
        ParcelHelper.saveCloudBridgeCredentials(params);
        assertEquals("ds", saved.getString("dataset_id", null));
        assertEquals("http://127.0.0.1/cb", saved.getString("endpoint", null));
        // With all three present, each is stored under its own key.
        assertEquals("secret-key", saved.getString("access_key", null));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("b4.c")) {
            assertFalse(item.msg.contains("secret-key"));
            // Every logged line masks the key as ****, and the check after the loop makes sure
            // some line was logged.
            assertTrue(item.msg.contains("****"));
        }
        assertFalse(ShadowLog.getLogsForTag("b4.c").isEmpty());
    }

    // Writes an extended header (size in the next int) and returns where the size goes.
    private static int beginExtended(Parcel p, int id) {
        // A size of 0xFFFF in the upper half means the real size follows in the next int; the
        // field id sits in the lower 16 bits.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /**
     * Steps back 4 bytes to the size slot, writes the payload length, then returns to the end so
     * writing can continue.
     */
    private static void finish(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    @Test
    public void readsTaggedObject() {
        Parcel p = Parcel.obtain();
        int object = beginExtended(p, ParcelHelper.MARKER);
        // A compact header: size 4 in the upper half, id 1 in the lower.
        p.writeInt((4 << 16) | 1);
        p.writeInt(42);
        // An extended header for id 2 whose next int gives the 8-byte size of the long.
        p.writeInt(0xFFFF0002);
        p.writeInt(8);
        p.writeLong(7L << 40);
        // An upper half of 0 leaves the field empty, which readString returns as null.
        p.writeInt(3); // null string
        int s = beginExtended(p, 4);
        p.writeString("hello");
        finish(p, s);
        // Id 5 has no typed reader in this test; skipField jumps over its two ints using the
        // stored size.
        int unknown = beginExtended(p, 5);
        p.writeInt(1);
        p.writeInt(2);
        finish(p, unknown);
        int bytes = beginExtended(p, 6);
        p.writeByteArray(new byte[]{4, 5});
        finish(p, bytes);
        // The object's size covers every field, so the end that readObjectHeader returns is
        // exactly where reading stops.
        finish(p, object);
        p.setDataPosition(0);

        int end = ParcelHelper.readObjectHeader(p);
        // Each header is read with p.readInt and handed to the typed reader, which checks the size
        // in it before reading the payload.
        assertEquals(42, ParcelHelper.readInt(p.readInt(), p));
        assertEquals(7L << 40, ParcelHelper.readLong(p.readInt(), p));
        assertNull(ParcelHelper.readString(p.readInt(), p));
        assertEquals("hello", ParcelHelper.readString(p.readInt(), p));
        ParcelHelper.skipField(p.readInt(), p);
        assertArrayEquals(new byte[]{4, 5}, ParcelHelper.readByteArray(p.readInt(), p));
        ParcelHelper.checkNoOverread(end, p);
        p.recycle();
    }

    @Test
    public void parseErrors() {
        Parcel p = Parcel.obtain();
        // An int field must be 4 bytes, so a size of 8 is refused.
        p.writeInt((8 << 16) | 1); // int field with size 8
        p.writeLong(1L);
        p.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> ParcelHelper.readInt(p.readInt(), p));

        p.setDataPosition(0);
        // These bytes start with id 1, not MARKER, so they are not an object header.
        assertThrows(SafeParcelReader.ParseException.class, () -> ParcelHelper.readObjectHeader(p));

        p.setDataPosition(0);
        // The header claims 100 bytes, more than the parcel holds.
        p.writeInt((100 << 16) | ParcelHelper.MARKER); // object runs past the parcel
        p.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> ParcelHelper.readObjectHeader(p));

        p.setDataPosition(4);
        // The position, 4, is already past the given end of 2.
        assertThrows(SafeParcelReader.ParseException.class, () -> ParcelHelper.checkNoOverread(2, p));
        p.recycle();
    }

    @Test
    public void wrapExecutorSerialisesOtherExecutors() {
        // The direct executor comes back unchanged.
        assertSame(DirectExecutor.INSTANCE, ParcelHelper.wrapExecutor(DirectExecutor.INSTANCE, null));

        List<Runnable> pending = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        List<Runnable> told = new ArrayList<>();
        // pending::add holds tasks until the test runs them, and the second argument records each
        // task it is called with.
        Executor wrapped = ParcelHelper.wrapExecutor(pending::add, (task, error) -> told.add(task));
        Runnable a = () -> ran.add("a");
        wrapped.execute(a);
        wrapped.execute(() -> ran.add("b"));
        assertEquals(1, pending.size()); // b waits until a has run
        // Running a hands a to the second argument and only then releases b to the underlying
        // executor.
        pending.remove(0).run();
        assertEquals(List.of("a"), ran);
        assertEquals(List.of(a), told);
        pending.remove(0).run();
        assertEquals(List.of("a", "b"), ran);
        assertTrue(pending.isEmpty());
    }

    @Test
    public void progressionIndexAndNullChecks() {
        // 0, 3, 6 and 9 fit below 10, so the last is 9.
        assertEquals(9, ParcelHelper.progressionLastElement(0, 10, 3));
        // Counting down from 10 by 4 gives 10, 6 and 2, so the last is 2.
        assertEquals(2, ParcelHelper.progressionLastElement(10, 1, -4));
        // A rising progression from 7 to 5 is empty, and the answer is 5.
        assertEquals(5, ParcelHelper.progressionLastElement(7, 5, 2));
        // A step of 0 never advances, so it is refused.
        assertThrows(IllegalArgumentException.class, () -> ParcelHelper.progressionLastElement(0, 10, 0));

        // A toIndex equal to the size is allowed; one past it is not.
        ParcelHelper.checkToIndex(5, 5);
        assertThrows(IndexOutOfBoundsException.class, () -> ParcelHelper.checkToIndex(6, 5));
        assertThrows(NullPointerException.class, () -> ParcelHelper.checkComponentReturn(null));
        assertThrows(NullPointerException.class, () -> ParcelHelper.checkProvidesReturn(null));
    }

    @Test
    public void fiamWarningsAreAlwaysLogged() {
        ParcelHelper.logWarning("careful");
        // The message is logged verbatim under this tag.
        assertEquals("careful", ShadowLog.getLogsForTag("FIAM.Headless").get(0).msg);
    }
}
