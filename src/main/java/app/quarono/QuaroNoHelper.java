/*
 * Copies data from Capacitor JSObjects into QuaroNo SDK builders and passes the built objects
 * to the SDK for customer identification, lead tracking and conversion tracking. It can also
 * prepare a dynamic-link builder. Optional fields are copied only when their key is present or,
 * for link options, when they are non-null, so anything left out keeps the builder's default.
 * Nested metadata is converted recursively by toMap and convertJson into HashMaps, ArrayLists and
 * plain values. The context field must be set before initialize, because initialize passes it to
 * QuaroNo.init.
 */
package app.quarono;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.quarono.lib.QuaroNo;
import com.quarono.lib.DynamicLink;
import com.getcapacitor.JSObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuaroNoHelper {
    /**
     * Public and assigned from outside. It must be set before initialize runs.
     */
    public Context context;

    public final void initialize(String projectKey) {
        try {
            QuaroNo.init(this.context, projectKey);
            Log.i("QuaroNoPlugin", "Initialized");
        } catch (Exception e) {
            // The error is logged and then rethrown, so the caller still sees the failure.
            Log.e("QuaroNoPlugin", "Initialization failed: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Static because it uses no instance state. Each key is read only when it is present. A
     * missing id leaves the builder's id unset rather than setting it to null.
     */
    public static void identifyCustomer(JSObject customerData) {
        String id;
        QuaroNo.CustomerMeta.Builder builder = new QuaroNo.CustomerMeta.Builder();
        if (customerData.has("id")) {
            id = customerData.getString("id");
        } else {
            id = null;
        }
        if (id != null) {
            builder.setId(id);
        }
        if (customerData.has("name")) {
            builder.setName(customerData.getString("name"));
        }
        if (customerData.has("email")) {
            builder.setEmail(customerData.getString("email"));
        }
        if (customerData.has("phone")) {
            builder.setPhone(customerData.getString("phone"));
        }
        if (customerData.has("emailSha256")) {
            builder.setEmailSha256(customerData.getString("emailSha256"));
        }
        if (customerData.has("phoneSha256")) {
            builder.setPhoneSha256(customerData.getString("phoneSha256"));
        }
        QuaroNo.identify(builder.build());
    }

    public final void trackLead(JSObject leadData) {
        // A null argument is forwarded to the SDK as null instead of as an empty LeadMeta.
        if (leadData == null) {
            QuaroNo.trackLead(null);
            return;
        }
        QuaroNo.LeadMeta.Builder builder = new QuaroNo.LeadMeta.Builder();
        JSObject metadata = null;
        if (leadData.has("eventName")) {
            builder.setEventName(leadData.getString("eventName"));
        }
        if (leadData.has("metadata")) {
            metadata = leadData.getJSObject("metadata");
        }
        // Metadata is set only when the key exists and getJSObject returned an object. toMap turns
        // it into plain Java collections for the SDK.
        if (metadata != null) {
            builder.setMetadata(toMap(metadata));
        }
        QuaroNo.trackLead(builder.build());
    }

    public final void trackConversion(JSObject conversionData) {
        QuaroNo.ConversionMeta.Builder builder = new QuaroNo.ConversionMeta.Builder();
        // A missing revenue key gives 0.0. optDouble also falls back to 0.0 when the value can't
        // be read as a number: "12.5" gives 12.5, but "abc" gives 0.0.
        builder.setRevenue(conversionData.has("revenue") ? conversionData.optDouble("revenue", 0.0d) : 0.0d);
        if (conversionData.has("currency")) {
            builder.setCurrency(conversionData.getString("currency"));
        }
        if (conversionData.has("eventName")) {
            builder.setEventName(conversionData.getString("eventName"));
        }
        if (conversionData.has("productId")) {
            builder.setProductId(conversionData.getString("productId"));
        }
        if (conversionData.has("transactionId")) {
            builder.setTransactionId(conversionData.getString("transactionId"));
        }
        JSObject metadata = null;
        if (conversionData.has("metadata")) {
            metadata = conversionData.getJSObject("metadata");
        }
        if (metadata != null) {
            builder.setMetadata(toMap(metadata));
        }
        QuaroNo.trackConversion(builder.build());
    }

    /**
     * Null input gives an empty map. Each value goes through convertJson, so {"a":{"b":[1,null]}}
     * becomes a HashMap whose key a holds another HashMap, whose key b holds an ArrayList
     * containing 1 and null.
     */
    public final HashMap<String, Object> toMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, convertJson(jsonObject.opt(key)));
            }
        }
        return map;
    }

    public final Object convertJson(Object value) {
        // JSONObject.NULL is mapped to Java null, so the resulting collections hold no JSON
        // sentinel objects.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        // Strings, numbers and booleans are returned unchanged.
        if (!(value instanceof JSONArray)) {
            return value;
        }
        JSONArray jsonArray = (JSONArray) value;
        ArrayList data = new ArrayList();
        if (jsonArray != null) {
            int length = jsonArray.length();
            // Order and length are kept. Nulls inside the array stay as null entries, because opt
            // returns them and convertJson maps them to null.
            for (int i = 0; i < length; i++) {
                data.add(convertJson(jsonArray.opt(i)));
            }
        }
        return data;
    }

    /**
     * Returns the builder without calling build, so the caller can still adjust it. The link
     * string is parsed with Uri.parse as given.
     */
    public static DynamicLink.Builder buildDynamicLink(String link, String domain, Integer iosFallbackBehavior, Integer androidRedirectBehavior, String linkName, String selectedPath, String socialTitle, String socialDescription, String socialImageUrl, String utmSource, String utmMedium, String utmCampaign, String utmContent, String utmTerm) {
        DynamicLink.Builder builder = QuaroNo.createDynamicLink().setLink(Uri.parse(link)).setDomain(domain);
        // Only 2 is passed through; any other or missing value falls back to 1
        if (iosFallbackBehavior != null) {
            if (iosFallbackBehavior.intValue() == 2) {
                builder.iosBehavior(2);
            } else {
                builder.iosBehavior(1);
            }
        } else {
            builder.iosBehavior(1);
        }
        // The Android behaviour follows the same rule: 2 stays 2, while 5 or null becomes 1.
        if (androidRedirectBehavior != null) {
            if (androidRedirectBehavior.intValue() == 2) {
                builder.androidBehavior(2);
            } else {
                builder.androidBehavior(1);
            }
        } else {
            builder.androidBehavior(1);
        }
        // A null string is skipped so the builder keeps its default. An empty string is still
        // passed through.
        if (linkName != null) {
            builder.setLinkName(linkName);
        }
        if (selectedPath != null) {
            builder.setSelectedPath(selectedPath);
        }
        if (socialTitle != null) {
            builder.setSocialTitle(socialTitle);
        }
        if (socialDescription != null) {
            builder.setSocialDescription(socialDescription);
        }
        if (socialImageUrl != null) {
            builder.setSocialImageUrl(socialImageUrl);
        }
        if (utmSource != null) {
            builder.setUtmSource(utmSource);
        }
        if (utmMedium != null) {
            builder.setUtmMedium(utmMedium);
        }
        if (utmCampaign != null) {
            builder.setUtmCampaign(utmCampaign);
        }
        if (utmContent != null) {
            builder.setUtmContent(utmContent);
        }
        if (utmTerm != null) {
            builder.setUtmTerm(utmTerm);
        }
        return builder;
    }
}
