/*
 * Uploads one batch of queued events with the device id as {"device_id", "events": [...]}.
 */
package upload;

import android.content.Context;

import com.quarono.lib.QuaroNo;
import com.quarono.lib.network.ChottuApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class EventUploader {
    private EventUploader() {
    }

    /**
     * Sends the whole batch as one request to the /events path, under the device id that QuaroNo
     * gives for this context.
     */
    public static void uploadEvents(Context context, List<Map<String, Object>> batch) throws IOException {
        JSONArray events = new JSONArray();
        for (Map<String, Object> event : batch) {
            // JSONObject.wrap turns each event map into a JSON value, nested maps and collections
            // included, before it goes into the array.
            events.put(JSONObject.wrap(event));
        }
        try {
            JSONObject body = new JSONObject().put("device_id", QuaroNo.deviceId(context)).put("events", events);
            ChottuApiClient.request("/events", body);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
