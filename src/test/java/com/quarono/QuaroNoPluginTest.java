/*
 * Drives the Capacitor link plug-in end to end against a local LinkServer. Each test calls plug-in
 * methods by name through reflection, then checks the settled PluginCall, the events the plug-in
 * raised, what the server stored and the size of the pending event queue. setUp points the SDK's
 * static base URL at a fresh server and loads a plug-in on a Robolectric activity, and tearDown
 * stops that server. Further tests cover the on-disk QueueFile alone, the queue's limits, an
 * upload racing new events and a second flush, and the retry count on a batch.
 */
package com.quarono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.quarono.capacitor.QuaroNoIonicSDKPlugin;
import com.quarono.lib.QuaroNo;
import com.quarono.lib.queue.QueueFile;
import com.quarono.lib.queue.SizeListAppender;
import com.quarono.lib.queue.ReadBatchCallback;

import batching.EventBatch;
import dispatch.EventDispatcher;
import linkserver.LinkServer;
import scheduling.FlushContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuaroNoPluginTest {
    private LinkServer server;
    private QuaroNoIonicSDKPlugin plugin;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new LinkServer();
        // The base URL is set statically, so every SDK request in this test goes to the server
        // created just above.
        QuaroNo.setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new QuaroNoIonicSDKPlugin();
        plugin.setActivity(activity);
        plugin.load();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds the public method of that name that takes a PluginCall and invokes it, then returns
     * the call so its resolved data or its reject code and message can be checked.
     */
    private PluginCall call(String method, String json) throws Exception {
        PluginCall c = new PluginCall(method, new JSObject(json));
        QuaroNoIonicSDKPlugin.class.getMethod(method, PluginCall.class).invoke(plugin, c);
        return c;
    }

    /**
     * Creates a link on domain go.t that points at dest and returns its shortURL.
     */
    private String link(String dest) throws Exception {
        return call("createDynamicLink", "{builder:{destinationURL:'" + dest + "',domain:'go.t'}}")
                .resolved.getString("shortURL");
    }

    @Test
    public void initializeResolvesHeldIntentOrRejects() throws Exception {
        // Without an apiKey, initialize must reject.
        assertNotNull(call("initialize", "{}").rejectMessage);
        call("initialize", "{apiKey:'k'}");
        String a = link("https://x.t/a");
        // Once initialized, an intent for a link the server does not know must bring the event
        // count to 2, with onDeepLinkFailed second.
        plugin.handleOnNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.t/none")));
        assertEquals(2, plugin.events.size());
        assertEquals("onDeepLinkFailed", plugin.events.get(1)[0]);
        // A fresh plug-in that is not yet initialized must raise no events for the two intents;
        // after initialize exactly one follows, onDeepLinkResolved for the known link, with the
        // short URL kept as originalURL in its metadata.
        plugin = new QuaroNoIonicSDKPlugin();
        plugin.setActivity(activity);
        plugin.load();
        plugin.handleOnNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.t/none")));
        plugin.handleOnNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(a)));
        assertTrue(plugin.events.isEmpty());
        assertNotNull(call("initialize", "{apiKey:'k'}").resolved);
        assertEquals(1, plugin.events.size());
        JSObject ev = (JSObject) plugin.events.get(0)[1];
        assertEquals("onDeepLinkResolved", plugin.events.get(0)[0]);
        assertEquals("https://x.t/a", ev.getString("url"));
        assertEquals(a, ev.getJSObject("metadata").getString("originalURL"));
    }

    @Test
    public void linksCreateAndResolveWithRejections() throws Exception {
        call("initialize", "{apiKey:'k'}");
        String a = link("https://x.t/a");
        String b = link("https://x.t/b");
        // Each createDynamicLink call must return a different short URL.
        assertNotEquals(a, b);
        assertEquals("https://x.t/b", call("getAppLinkDataFromUrl", "{shortURL:'" + b + "'}").resolved.getString("link"));
        // A blank URL must reject with INVALID_URL, and an unknown path on the link domain with
        // NO_LINK_FOUND.
        assertEquals("INVALID_URL", call("getAppLinkDataFromUrl", "{shortURL:' '}").rejectCode);
        assertEquals("NO_LINK_FOUND", call("getAppLinkDataFromUrl", "{shortURL:'https://go.t/zz'}").rejectCode);
        // A missing builder and a builder without destinationURL must both reject.
        assertNotNull(call("createDynamicLink", "{}").rejectMessage);
        assertNotNull(call("createDynamicLink", "{builder:{domain:'go.t'}}").rejectMessage);
        // With the server stopped, looking up a link that exists must fail with GET_LINK_ERROR,
        // not a not-found code.
        server.stop();
        assertEquals("GET_LINK_ERROR", call("getAppLinkDataFromUrl", "{shortURL:'" + a + "'}").rejectCode);
    }

    @Test
    public void identifyLogoutLeadConversionAttribution() throws Exception {
        call("initialize", "{apiKey:'k'}");
        // Before any link is resolved, the attribution data must have no isAttributed key at all.
        assertFalse(call("getAttributionData", "{}").resolved.has("isAttributed"));
        // A customer without an id must be rejected; id c1 is accepted.
        assertNotNull(call("identify", "{customer:{name:'n'}}").rejectMessage);
        assertNotNull(call("identify", "{customer:{id:'c1',email:'e@t'}}").resolved);
        // The lead is tracked while c1 is identified and must be stored with customer_id c1; the
        // conversion after logout must carry no customer_id.
        call("trackLead", "{meta:{eventName:'signup'}}");
        call("logout", "{}");
        assertNotNull(call("trackConversion", "{meta:{revenue:3.5}}").resolved);
        // A conversion needs revenue: currency alone, or no meta at all, must reject.
        assertNotNull(call("trackConversion", "{meta:{currency:'EUR'}}").rejectMessage);
        assertNotNull(call("trackConversion", "{}").rejectMessage);
        assertEquals("c1", server.stored("/leads").get(0).getString("customer_id"));
        assertFalse(server.stored("/conversions").get(0).has("customer_id"));
        // Resolving a link through getAppLinkDataFromUrl must mark attribution with that link's
        // destination.
        String a = link("https://x.t/a");
        call("getAppLinkDataFromUrl", "{shortURL:'" + a + "'}");
        JSObject attr = call("getAttributionData", "{}").resolved;
        assertTrue(attr.getBoolean("isAttributed"));
        assertEquals("https://x.t/a", attr.getString("destinationUrl"));
    }

    @Test
    public void eventsQueueFlushAndOptOut() throws Exception {
        call("initialize", "{apiKey:'k'}");
        // trackEvent without a name must reject.
        assertNotNull(call("trackEvent", "{}").rejectMessage);
        call("trackEvent", "{name:'a',data:{n:1}}");
        call("trackEvent", "{name:'b'}");
        // Answers of 500 and then 429 must both leave the two events queued; once eventsStatus is
        // back to 0, the flush must empty the queue and the server must hold the events.
        server.eventsStatus = 500;
        call("flush", "{}");
        assertEquals(2, QuaroNo.queuedEvents());
        server.eventsStatus = 429;
        call("flush", "{}");
        assertEquals(2, QuaroNo.queuedEvents());
        server.eventsStatus = 0;
        call("flush", "{}");
        assertEquals(0, QuaroNo.queuedEvents());
        assertTrue(server.stored("/events").toString().contains("\"name\":\"b\""));
        call("trackEvent", "{name:'c'}");
        // A 400 answer is expected to drop the event rather than keep it, so the queue ends at 0.
        server.eventsStatus = 400;
        call("flush", "{}");
        assertEquals(0, QuaroNo.queuedEvents());
        // Opting out must be saved under the opt_out key and reported by isOptedOut, and events
        // tracked afterwards must not be queued.
        call("optOut", "{enabled:true}");
        assertTrue(activity.getSharedPreferences("chottu_prefs", Context.MODE_PRIVATE).getBoolean("opt_out", false));
        assertTrue(call("isOptedOut", "{}").resolved.getBoolean("isOptedOut"));
        call("trackEvent", "{name:'d'}");
        assertEquals(0, QuaroNo.queuedEvents());
    }

    @Test
    public void queueFileSurvivesReopenWrapsAndGrows() throws Exception {
        // Sixty entries of 100 to 159 bytes are added, and the oldest is removed after each odd
        // index; the 30 removals drop sizes 100 to 129 and leave 130 to 159, which must still be
        // there after close and reopen.
        File f = new File(activity.getCacheDir(), "q");
        QueueFile q = new QueueFile(f);
        for (int i = 0; i < 60; i++) {
            q.add(new byte[100 + i]);
            if (i % 2 == 1) {
                q.remove(1);
            }
        }
        q.close();
        q = new QueueFile(f);
        assertEquals(30, q.size());
        StringBuilder sb = new StringBuilder();
        // The forEach output is expected to list the entry sizes in queue order, from 130, 131
        // through to 158, 159.
        q.forEach(new SizeListAppender(sb));
        assertTrue(sb.toString(), sb.toString().startsWith("130, 131") && sb.toString().endsWith("158, 159"));
        // One hundred more 200-byte entries on top of the 30 must bring the count to 130.
        for (int i = 0; i < 100; i++) {
            q.add(new byte[200]);
        }
        assertEquals(130, q.size());
        q.close();
    }

    @Test
    public void largeEventsDroppedAndQueueBounded() throws Exception {
        call("initialize", "{apiKey:'k'}");
        server.eventsStatus = 500;
        // An event carrying 33000 characters must not be queued; afterwards, with uploads failing
        // at 500, 1001 small events must leave exactly 1000 queued.
        char[] big = new char[33000];
        Arrays.fill(big, 'x');
        call("trackEvent", "{name:'big',data:{s:'" + new String(big) + "'}}");
        assertEquals(0, QuaroNo.queuedEvents());
        for (int i = 0; i < 1001; i++) {
            call("trackEvent", "{name:'e" + i + "'}");
        }
        assertEquals(1000, QuaroNo.queuedEvents());
    }

    @Test
    public void evictionOrFlushDuringUploadLosesNoUnsentEvent() throws Exception {
        // Threads alive before initialize are recorded so that the flush thread it starts can be
        // told apart by name.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        call("initialize", "{apiKey:'k'}");
        Thread second = new Thread(() -> { // the plug-in's flush while a scheduled one uploads
            try {
                call("flush", "{}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        synchronized (server) { // the first batch's upload waits here
            // These 1000 events let the scheduled flush begin an upload, which then blocks on the
            // server's monitor held here.
            for (int i = 0; i < 1000; i++) {
                call("trackEvent", "{name:'w" + i + "'}");
            }
            Thread flusher = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t.getName().equals("acme-flush") && !before.contains(t)).findFirst().get();
            // Polls up to 500 times at 10 ms until the flush thread's stack shows it inside
            // EventUploader, so the next events arrive while that upload is in flight.
            for (int i = 0; i < 500 && !Arrays.toString(flusher.getStackTrace()).contains("EventUploader"); i++) {
                Thread.sleep(10);
            }
            // Five more events bring the total to 1005, past the 1000 the queue holds, while the
            // first batch is still unsent.
            for (int i = 1000; i < 1005; i++) {
                call("trackEvent", "{name:'w" + i + "'}");
            }
            second.start();
            // Waits until the second flush is blocked or is also uploading; leaving the
            // synchronized block then lets both go on.
            for (int i = 0; i < 500 && second.getState() != Thread.State.BLOCKED
                    && !Arrays.toString(second.getStackTrace()).contains("EventUploader"); i++) {
                Thread.sleep(10);
            }
        }
        second.join(10000);
        // Gives the flushes up to about 10 seconds to empty the queue before the server's records
        // are read.
        for (int i = 0; i < 1000 && QuaroNo.queuedEvents() > 0; i++) {
            Thread.sleep(10);
        }
        java.util.Set<String> sent = new java.util.HashSet<>();
        for (org.json.JSONObject e : server.stored("/events")) {
            sent.add(e.getString("name"));
        }
        // All 1005 names must reach the server: neither eviction nor the second flush may lose an
        // event that was not yet sent.
        for (int i = 0; i < 1005; i++) {
            assertTrue("w" + i, sent.contains("w" + i));
        }
    }

    @Test
    public void readBatchCallbackReschedulesWithNextAttempt() {
        EventDispatcher d = new EventDispatcher();
        EventBatch batch = new EventBatch(new ArrayList<>());
        // A callback made with attempt 2 must put the batch back on the dispatcher and raise its
        // attempt to 3.
        new ReadBatchCallback(2, new FlushContext(d), batch).execute();
        assertSame(batch, d.next());
        assertEquals(3, batch.attempt);
    }
}
