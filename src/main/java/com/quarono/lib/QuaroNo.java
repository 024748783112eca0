/*
 * QuaroNo SDK entry point. init keeps the context and key, makes a device id in "chottu_prefs"
 * and starts the EventQueue. Link, customer, lead, conversion and attribution requests go to the
 * server at the base URL (system property "quarono.baseUrl" or setBaseUrl); events go through the
 * EventQueue. Opt-out and the identified customer are kept in "chottu_prefs".
 */
package com.quarono.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import app.parcel.ParcelHelper;

import com.quarono.lib.network.ChottuApiClient;
import com.quarono.lib.queue.EventQueue;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class QuaroNo {
    /**
     * Read once when the class loads, with a fallback when the system property is absent;
     * setBaseUrl replaces it, and ChottuApiClient reads it on every request, so a change applies
     * to the next request.
     */
    private static String baseUrl = System.getProperty("quarono.baseUrl", "http://127.0.0.1:8080");
    /**
     * When non-null, sent by ChottuApiClient as the X-Api-Key header of every request; init sets
     * it.
     */
    public static String apiKey;
    private static Context context;
    private static EventQueue queue;
    /**
     * The context the current queue was made for, so a repeated init with the same application
     * context keeps the running queue.
     */
    private static Context queueContext;

    private QuaroNo() {
    }

    public static String getBaseUrl() { return baseUrl; }

    public static void setBaseUrl(String url) { baseUrl = url; }

    /**
     * A blank key such as "  " is rejected like a null one. The application context is kept rather
     * than the one passed in, and deviceId runs here so an id is stored before any request needs
     * it.
     */
    public static synchronized void init(Context ctx, String key) {
        if (ctx == null || key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("context and apiKey are required");
        }
        context = ctx.getApplicationContext();
        apiKey = key;
        deviceId(context);
        // A new EventQueue is created and started only on the first init or when the application
        // context differs; otherwise the existing queue is kept.
        if (queue == null || queueContext != context) {
            queueContext = context;
            queue = new EventQueue(context);
            queue.start();
        }
    }

    private static SharedPreferences prefs() {
        // Every method that reads or writes the preferences goes through here, so each of them
        // throws IllegalStateException until init has run.
        if (context == null) {
            throw new IllegalStateException("QuaroNo.init has not run");
        }
        return context.getSharedPreferences("chottu_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Uses the passed context directly and skips the init check, which is how init can call it.
     * When ParcelHelper.getDeviceId returns null, a new random UUID is stored under device_id and
     * returned.
     */
    public static String deviceId(Context ctx) {
        String id = ParcelHelper.getDeviceId(ctx);
        if (id == null) {
            id = UUID.randomUUID().toString();
            ctx.getSharedPreferences("chottu_prefs", Context.MODE_PRIVATE)
                    .edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static Task<AppLinkData> getAppLinkData(Intent intent) {
        Uri uri = intent.getData();
        // An intent without data gives a finished task with a null result and no error, so success
        // listeners receive null.
        return uri == null ? run(() -> null) : getAppLinkDataFromUri(uri);
    }

    public static Task<AppLinkData> getAppLinkDataFromUri(Uri uri) {
        // The lambda runs synchronously inside run, so the network request happens during this
        // call; a failed init check inside it becomes the task's error rather than a thrown
        // exception.
        return run(() -> {
            JSONObject json;
            try {
                // The uri is URL-encoded as UTF-8 because it is passed as a query parameter.
                json = ChottuApiClient.request("/links/resolve?url=" + URLEncoder.encode(uri.toString(), "UTF-8")
                        + "&device_id=" + deviceId(prefsContext()), null);
            } catch (ChottuApiClient.HTTPException e) {
                // A 404 means the link is unknown and resolves to a null result; every other HTTP
                // error fails the task.
                if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    return null;
                }
                throw e;
            }
            // shortLinkRaw falls back to the queried uri and isDeferred to false when the answer
            // omits them.
            return new AppLinkData(Uri.parse(json.getString("link")), uri,
                    json.optString("shortLinkRaw", uri.toString()), json.optBoolean("isDeferred"));
        });
    }

    private static Context prefsContext() {
        // Called only for its init check; the returned context is the stored application context.
        prefs();
        return context;
    }

    public static DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public static void identify(CustomerMeta customer) {
        // optString returns an empty string for a missing id, so a meta built without setId is
        // rejected here.
        if (customer.json.optString("id").isEmpty()) {
            throw new IllegalArgumentException("customer id is required");
        }
        // The post runs before customer_id is saved, so a failed post saves nothing, and the body
        // sent carries whatever customer_id was stored before this call.
        post("/customers", customer.json);
        prefs().edit().putString("customer_id", customer.json.optString("id")).apply();
    }

    public static void logout() {
        // Only customer_id is removed; the device id and opt-out flag stay.
        prefs().edit().remove("customer_id").apply();
    }

    public static void trackEvent(String name, Map<String, Object> data) {
        // An opted-out call drops the event without queuing it; before init the check itself
        // throws IllegalStateException.
        if (isOptedOut()) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("data", data);
        // customer_id is null when nobody is identified; the timestamp is in epoch milliseconds at
        // enqueue time.
        event.put("customer_id", prefs().getString("customer_id", null));
        event.put("timestamp", System.currentTimeMillis());
        queue.enqueue(event);
    }

    public static void optOut(boolean enabled) {
        prefs().edit().putBoolean("opt_out", enabled).apply();
    }

    public static boolean isOptedOut() {
        return ParcelHelper.isOptedOut(prefsContext());
    }

    public static void flush() {
        // The init check runs first, so the queue is known to exist when flush is reached.
        prefs();
        queue.flush();
    }

    /** Events waiting in the queue. */
    public static int queuedEvents() {
        // Returns 0 before init instead of throwing as the other methods do.
        return queue == null ? 0 : queue.size();
    }

    public static AttributionData getAttributionData() throws IOException {
        try {
            // Runs synchronously and throws, unlike the Task-based calls; a 404 gives null instead
            // of an exception.
            return new AttributionData(ChottuApiClient.request("/attribution?device_id=" + deviceId(prefsContext()), null));
        } catch (ChottuApiClient.HTTPException e) {
            if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            throw e;
        }
    }

    public static void trackLead(LeadMeta lead) {
        if (lead == null) {
            throw new IllegalArgumentException("lead meta is required");
        }
        post("/leads", lead.json);
    }

    public static void trackConversion(ConversionMeta conversion) {
        // A null conversion throws NullPointerException here, where trackLead throws
        // IllegalArgumentException.
        post("/conversions", conversion.json);
    }

    private static void post(String path, JSONObject body) {
        try {
            // Copies the body through its string form, so the ids added below never reach the
            // caller's meta object.
            JSONObject copy = new JSONObject(body.toString());
            copy.put("device_id", deviceId(prefsContext()));
            // putOpt skips a null value, so no customer_id key is sent when nobody is identified.
            copy.putOpt("customer_id", prefs().getString("customer_id", null));
            ChottuApiClient.request(path, copy);
        } catch (IOException | JSONException e) {
            // An HTTPException is an IOException too, so server errors also come out as unchecked
            // RuntimeException from identify, trackLead and trackConversion.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    interface Call<T> {
        T call() throws Exception;
    }

    /**
     * Executes the call at once on the calling thread; an Exception is kept as the task's error,
     * while an Error is not caught and propagates to the caller.
     */
    static <T> Task<T> run(Call<T> call) {
        Task<T> task = new Task<>();
        try {
            task.result = call.call();
        } catch (Exception e) {
            task.error = e;
        }
        return task;
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    /** The finished result of one SDK request, handed to the listeners added to it. */
    public static final class Task<T> {
        /**
         * Exactly one of the two is meaningful: error stays null on success, and result may still
         * be null.
         */
        T result;
        Exception error;

        /**
         * The task is already finished, so the listener runs at once inside this call and is not
         * kept; success fires whenever error is null, including for a null result.
         */
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            if (error == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        public Task<T> addOnFailureListener(OnFailureListener listener) {
            // At most one of the two listener kinds ever fires for a given task.
            if (error != null) {
                listener.onFailure(error);
            }
            return this;
        }
    }

    public static final class AppLinkData {
        private final Uri link;
        private final Uri shortLink;
        private final String shortLinkRaw;
        private final boolean deferred;

        AppLinkData(Uri link, Uri shortLink, String shortLinkRaw, boolean deferred) {
            this.link = link;
            this.shortLink = shortLink;
            this.shortLinkRaw = shortLinkRaw;
            this.deferred = deferred;
        }

        public Uri getLink() { return link; }
        public Uri getShortLink() { return shortLink; }
        public String getShortLinkRaw() { return shortLinkRaw; }
        public boolean isDeferred() { return deferred; }
    }

    public static final class AttributionData {
        private final JSONObject json;

        AttributionData(JSONObject json) {
            this.json = json;
        }

        /**
         * isNull is true for a missing key or JSON null, so both give null instead of the text
         * "null" that optString returns for JSON null.
         */
        private String stringOrNull(String key) { return json.isNull(key) ? null : json.optString(key); }

        public String getAttributionType() { return stringOrNull("attributionType"); }
        /**
         * optBoolean yields false when the key is missing or not a boolean.
         */
        public boolean isMatchFound() { return json.optBoolean("matchFound"); }
        public boolean isAttributed() { return json.optBoolean("isAttributed"); }
        public String getInstallId() { return stringOrNull("installId"); }
        public String getMatchType() { return stringOrNull("matchType"); }
        public String getShortUrl() { return stringOrNull("shortUrl"); }
        public String getClickedShortUrl() { return stringOrNull("clickedShortUrl"); }
        public String getDestinationUrl() { return stringOrNull("destinationUrl"); }
        public String getDestinationWithUtm() { return stringOrNull("destinationWithUtm"); }
        public String getUtmSource() { return stringOrNull("utmSource"); }
        public String getUtmMedium() { return stringOrNull("utmMedium"); }
        public String getUtmCampaign() { return stringOrNull("utmCampaign"); }
        public String getUtmTerm() { return stringOrNull("utmTerm"); }
        public String getUtmContent() { return stringOrNull("utmContent"); }
    }

    /** Base of the three meta builders: a JSON object filled by the setters. */
    static class JsonBuilder<B> {
        final JSONObject json = new JSONObject();

        @SuppressWarnings("unchecked")
        B set(String key, Object value) {
            try {
                // A Map value is wrapped as a JSONObject so nested metadata is sent as an object;
                // org.json's put with a null value removes the key.
                json.put(key, value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
            } catch (JSONException e) {
                // For example setRevenue(Double.NaN) makes put throw JSONException, which surfaces
                // here as IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
            // The unchecked cast is sound because each subclass passes itself as B, so chained
            // setters keep returning the concrete Builder.
            return (B) this;
        }
    }

    public static final class CustomerMeta {
        final JSONObject json;

        CustomerMeta(JSONObject json) { this.json = json; }

        public static final class Builder extends JsonBuilder<Builder> {
            public Builder setId(String v) { return set("id", v); }
            public Builder setName(String v) { return set("name", v); }
            public Builder setEmail(String v) { return set("email", v); }
            public Builder setPhone(String v) { return set("phone", v); }
            public Builder setEmailSha256(String v) { return set("emailSha256", v); }
            public Builder setPhoneSha256(String v) { return set("phoneSha256", v); }
            /**
             * The meta shares the builder's JSON object rather than copying it, so setters called
             * on the builder after build also change the built meta.
             */
            public CustomerMeta build() { return new CustomerMeta(json); }
        }
    }

    public static final class LeadMeta {
        final JSONObject json;

        LeadMeta(JSONObject json) { this.json = json; }

        public static final class Builder extends JsonBuilder<Builder> {
            public Builder setEventName(String v) { return set("eventName", v); }
            public Builder setMetadata(Map<String, Object> v) { return set("metadata", v); }
            public LeadMeta build() { return new LeadMeta(json); }
        }
    }

    public static final class ConversionMeta {
        final JSONObject json;

        ConversionMeta(JSONObject json) { this.json = json; }

        public static final class Builder extends JsonBuilder<Builder> {
            public Builder setRevenue(double v) { return set("revenue", v); }
            public Builder setCurrency(String v) { return set("currency", v); }
            public Builder setEventName(String v) { return set("eventName", v); }
            public Builder setProductId(String v) { return set("productId", v); }
            public Builder setTransactionId(String v) { return set("transactionId", v); }
            public Builder setMetadata(Map<String, Object> v) { return set("metadata", v); }
            public ConversionMeta build() { return new ConversionMeta(json); }
        }
    }
}
