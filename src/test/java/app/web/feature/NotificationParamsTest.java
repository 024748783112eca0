/*
 * Covers a bundle-backed MultiPurposeDelegate that reads notification keys. It reads "gcm.n." keys
 * with their "gcm.notification." aliases, parses typed values, localizes through string resources,
 * reads JSON arrays for lights and vibration, and filters the bundle. The bundle and params
 * helpers turn alternating key and value strings into a Bundle, so every test states its input
 * inline.
 */
package app.web.feature;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationParamsTest {
    private static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        // Keys and values alternate, so an odd number of arguments makes kv[i + 1] run past the
        // array.
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    private static MultiPurposeDelegate params(String... kv) {
        return new MultiPurposeDelegate(bundle(kv));
    }

    @Test
    public void readsRawAliasAndTypedValues() {
        MultiPurposeDelegate p = params("gcm.notification.title", "alias", "gcm.n.body", "own",
                "gcm.notification.body", "other", "gcm.n.n", "12", "gcm.n.f", "1.5",
                "gcm.notification.event_time", "1700000000000", "gcm.n.a", "TRUE", "gcm.n.b", "1",
                "gcm.n.c", "yes");
        // The title exists only under the "gcm.notification." alias and is still found; the body
        // exists under both names, and the "gcm.n." value "own" wins.
        assertEquals("alias", p.getRawString("gcm.n.title"));
        assertEquals("own", p.getRawString("gcm.n.body"));
        assertEquals(Integer.valueOf(12), p.getInteger("gcm.n.n"));
        // "1.5" is not an integer, so getInteger returns null instead of throwing.
        assertNull(p.getInteger("gcm.n.f"));
        assertEquals(Long.valueOf(1700000000000L), p.getEventTime());
        assertTrue(p.getBoolean("gcm.n.a") && p.getBoolean("gcm.n.b"));
        // "TRUE" and "1" count as true, while "yes" does not.
        assertFalse(p.getBoolean("gcm.n.c"));
    }

    @Test
    public void localizesThroughStringResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        MultiPurposeDelegate p = params("gcm.n.title", "literal", "gcm.n.body_loc_key", "ok",
                "gcm.n.s_loc_key", "fileSizeSuffix", "gcm.n.s_loc_args", "[\"5\",\"KB\"]",
                "gcm.n.t_loc_key", "fileSizeSuffix", "gcm.n.t_loc_args", "[\"5\"]",
                "gcm.n.u_loc_key", "no_such_string");
        // A literal value takes precedence; only keys without one fall back to their _loc_key
        // resource looked up in the "android" package.
        assertEquals("literal", p.getLocalizedString("android", res, "gcm.n.title"));
        assertEquals(res.getString(android.R.string.ok), p.getLocalizedString("android", res, "gcm.n.body"));
        int id = res.getIdentifier("fileSizeSuffix", "string", "android");
        assertEquals(res.getString(id, "5", "KB"), p.getLocalizedString("android", res, "gcm.n.s"));
        // The same resource with one argument instead of two comes back null, as does a key naming
        // no existing string.
        assertNull(p.getLocalizedString("android", res, "gcm.n.t"));
        assertNull(p.getLocalizedString("android", res, "gcm.n.u"));
    }

    @Test
    public void readsLightSettingsAndVibrateTimings() {
        assertArrayEquals(new int[]{0xFF00FF00, 100, 200},
                params("gcm.n.light_settings", "[\"#FF00FF00\",100,200]").getLightSettings());
        // Opaque black as the color gives null, and so does an array with only two elements; a
        // valid entry yields the color and the two durations.
        assertNull(params("gcm.n.light_settings", "[\"#FF000000\",100,200]").getLightSettings());
        assertNull(params("gcm.n.light_settings", "[\"#FF00FF00\",100]").getLightSettings());
        assertArrayEquals(new long[]{0, 500, 200},
                params("gcm.n.vibrate_timings", "[0,500,200]").getVibrateTimings());
        // A single timing and malformed JSON both give null rather than an exception.
        assertNull(params("gcm.n.vibrate_timings", "[500]").getVibrateTimings());
        assertNull(params("gcm.n.vibrate_timings", "[oops").getVibrateTimings());
    }

    @Test
    public void filtersBundleAndReadsNotificationFlag() {
        Bundle filtered = params("google.c.a.e", "1", "from", "x", "body", "b").filterBundle();
        // Of three keys only "google.c.a.e" and "from" survive the filter; "body" is dropped.
        assertEquals(2, filtered.size());
        assertTrue(filtered.containsKey("google.c.a.e") && filtered.containsKey("from"));
        assertTrue(MultiPurposeDelegate.hasNotificationFlag(bundle("gcm.notification.e", "1")));
        assertFalse(MultiPurposeDelegate.hasNotificationFlag(bundle("gcm.n.e", "0")));
    }
}
