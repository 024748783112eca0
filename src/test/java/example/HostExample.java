/*
 * Replays a JSON array of steps against a local LinkServer and a Robolectric activity, printing
 * each call's outcome and every event it raised. A step with an intent key is delivered as a view
 * intent; any other step names a plug-in method and optional args, which are invoked by
 * reflection. The shortURL of a resolved call is carried into later steps through the $shortURL
 * token, so a script can create a link and then open it or look it up.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.quarono.capacitor.QuaroNoIonicSDKPlugin;
import com.quarono.lib.QuaroNo;

import linkserver.LinkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;

/** Plays the Capacitor host: runs the plug-in calls of -Dcalls=FILE (or the sample) and prints the answers. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        String file = System.getProperty("calls");
        String text;
        // An unset or empty calls property falls back to the bundled /example/calls.json resource.
        if (file == null || file.isEmpty()) {
            try (InputStream in = HostExample.class.getResourceAsStream("/example/calls.json")) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        }
        LinkServer server = new LinkServer();
        QuaroNo.setBaseUrl(server.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuaroNoIonicSDKPlugin plugin = new QuaroNoIonicSDKPlugin();
        plugin.setActivity(activity);
        plugin.load();
        JSONArray calls = new JSONArray(text);
        String lastShort = "";
        int settled = 0;
        for (int i = 0; i < calls.length(); i++) {
            // The token is replaced in the step's serialized text, so it works inside any string
            // value of the step.
            String step = calls.getJSONObject(i).toString().replace("$shortURL", lastShort);
            JSONObject c = new JSONObject(step);
            // Records the current event count so only the events raised by this step are printed
            // below.
            int seen = plugin.events.size();
            if (c.has("intent")) {
                System.out.println("intent " + c.getString("intent"));
                plugin.handleOnNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(c.getString("intent"))));
            } else {
                JSONObject args = c.optJSONObject("args");
                PluginCall call = new PluginCall(c.getString("method"),
                        new JSObject(args == null ? "{}" : args.toString()));
                QuaroNoIonicSDKPlugin.class.getMethod(call.getMethodName(), PluginCall.class).invoke(plugin, call);
                System.out.println(call.getMethodName() + " -> " + call);
                if (call.resolved != null && call.resolved.has("shortURL")) {
                    lastShort = call.resolved.getString("shortURL");
                }
                // Counts the calls whose isSettled() is true; the final assertion fails a run in
                // which there were none.
                settled += call.isSettled() ? 1 : 0;
            }
            for (Object[] e : plugin.events.subList(seen, plugin.events.size())) {
                System.out.println("  event " + e[0] + " " + e[1]);
            }
        }
        server.stop();
        assertTrue(settled > 0);
    }
}
