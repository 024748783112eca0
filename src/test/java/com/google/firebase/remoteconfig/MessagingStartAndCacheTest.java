/*
 * Calls b_2 with first arguments 3, 9 and 5 and checks what each call returns and leaves behind.
 * With 3, a context and an intent, the tests expect a service that answers the messaging-event
 * action to be started and the intent queued on u_2.m(). With 9 and then 5 on the same c0_2 file,
 * a message must be written and read back. A read is expected to give null, not throw, for an
 * absent file, a short byte file or a message missing field 1. u_2.m() is reached statically, so
 * resetStarter clears it before each test.
 */
package com.google.firebase.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;

import org.robolectric.RuntimeEnvironment;

import com.google.protobuf.w_2;
import com.google.protobuf.x_2;

import java.io.FileOutputStream;
import java.util.ArrayDeque;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import fa.u_2;
import y9.c0_2;

@RunWith(RobolectricTestRunner.class)
public class MessagingStartAndCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * u_2.m() is reached statically, so without this reset a name in p and intents in s would
     * carry over from one test into the next.
     */
    @Before
    public void resetStarter() {
        u_2.m().p = null;
        ((ArrayDeque) u_2.m().s).clear();
    }

    /**
     * Registers a service for this package with an intent filter for the messaging-event action,
     * so an intent query for that action finds it; the name is stored exactly as given, including
     * a leading dot.
     */
    private void registerService(String name) {
        ServiceInfo info = new ServiceInfo();
        info.packageName = app.getPackageName();
        info.name = name;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addOrUpdateService(info);
        pm.addIntentFilterForService(new ComponentName(info.packageName, name),
                new IntentFilter("com.google.firebase.MESSAGING_EVENT"));
    }

    private Object start(ContextWrapper context, Intent message) throws Exception {
        return new b_2(3, context, message).call();
    }

    @Test
    public void startsTheManifestServiceAndQueuesTheIntent() throws Exception {
        registerService("com.example.PushService");
        Intent message = new Intent("push");
        // With the service registered, the test expects -1, this exact intent at the head of the
        // queue in s, and a start request naming the registered class.
        assertEquals(-1, start(new ContextWrapper(app), message));
        assertSame(message, ((ArrayDeque) u_2.m().s).peek());
        assertEquals("com.example.PushService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void relativeServiceNameIsJoinedToThePackage() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.WAKE_LOCK);
        registerService(".PushService");
        // A relative name such as .PushService is expected to come back in p as the package name
        // followed by that suffix.
        assertEquals(-1, start(new ContextWrapper(app), new Intent()));
        assertEquals(app.getPackageName() + ".PushService", u_2.m().p);
    }

    @Test
    public void statusCodesForMissingServiceAndStartFailures() throws Exception {
        // Each override of startService gives a different code: a null component gives 404, a
        // SecurityException gives 401 and an IllegalStateException gives 402.
        assertEquals(404, start(new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent intent) {
                return null;
            }
        }, new Intent()));
        assertEquals(401, start(new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent intent) {
                throw new SecurityException("denied");
            }
        }, new Intent()));
        assertEquals(402, start(new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent intent) {
                throw new IllegalStateException("background");
            }
        }, new Intent()));
    }

    @Test
    public void messageWrittenToFilesIsReadBack() throws Exception {
        // Kind 9 writes the message to cache.pb in the app's files and returns the same object;
        // kind 5 reads it back through w_2, and both the long and the UTF-8 bytes must survive.
        c0_2 store = new c0_2(app, "cache.pb");
        x_2 message = new x_2(1);
        message.fields.put(1, 300L);
        message.fields.put(2, "hi".getBytes("UTF-8"));
        assertSame(message, new b_2(9, store, message).call());
        x_2 read = (x_2) new b_2(5, store, new w_2(new x_2(1))).call();
        assertEquals(300L, read.fields.get(1));
        assertEquals("hi", new String((byte[]) read.fields.get(2), "UTF-8"));
    }

    @Test
    public void missingTruncatedOrIncompleteFileGivesNull() throws Exception {
        w_2 parser = new w_2(new x_2(1));
        assertNull(new b_2(5, new c0_2(app, "absent.pb"), parser).call());
        // Writes a short hand-made byte sequence as cut.pb, so the read meets data that does not
        // form a whole message.
        try (FileOutputStream out = app.openFileOutput("cut.pb", Context.MODE_PRIVATE)) {
            out.write(new byte[] {18, 5, 'a'});
        }
        assertNull(new b_2(5, new c0_2(app, "cut.pb"), parser).call());
        // This message has field 1 unset and only field 2 set; reading it through the parser built
        // on x_2(1) must still give null.
        x_2 withoutRequired = new x_2();
        withoutRequired.fields.put(2, 7L);
        new b_2(9, new c0_2(app, "partial.pb"), withoutRequired).call();
        assertNull(new b_2(5, new c0_2(app, "partial.pb"), parser).call());
        // Each of the three failed reads is expected to log exactly one line under the same tag,
        // so a missing or extra log fails here.
        assertEquals(3, ShadowLog.getLogsForTag("FIAM.Headless").size());
    }
}
