/*
 * Connects a JavaScript plugin interface to the QuaroNo library on Android. Each @PluginMethod
 * reads its arguments from the PluginCall, calls the library or the QuaroNoHelper, and then
 * resolves or rejects the call. Deep-link intents are resolved asynchronously and reported to
 * JavaScript through the onDeepLinkResolved and onDeepLinkFailed listener events, not through call
 * results. An intent is handled only after initialize succeeds. One that arrives earlier is held
 * in pendingIntent and replayed by initialize, which otherwise falls back to the activity's launch
 * intent. load must run before initialize, trackEvent, trackLead and trackConversion, because it
 * creates the helper instance they use.
 */
package com.quarono.capacitor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quarono.lib.QuaroNo;
import com.quarono.lib.DynamicLink;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.HashMap;

import app.quarono.AppLinkCallback;
import app.quarono.QuaroNoHelper;

@CapacitorPlugin(name = "QuaroNoIonicSDK")
public class QuaroNoIonicSDKPlugin extends Plugin {

    /**
     * This tag is used for every log message the plugin writes.
     */
    private static final String TAG = "QuaroNoPlugin";

    /**
     * Created in load with the plugin's context. Its instance methods (initialize, toMap,
     * trackLead, trackConversion) need this object, while link building and identify go through
     * static helper methods.
     */
    private QuaroNoHelper implementation;
    /**
     * Becomes true only after the helper's initialize returns without throwing. Until then
     * handleIntent stores intents instead of resolving them.
     */
    private boolean sdkInitialized = false;
    /**
     * Holds at most one intent. A second intent arriving before initialization replaces the first,
     * so only the latest is replayed. handleIntent and initialize hold the plugin's lock, so an
     * intent that arrives on another thread while initialize runs is held before the replay or
     * resolved after it.
     */
    private Intent pendingIntent = null;

    /**
     * Runs when Capacitor loads the plugin. The context is assigned straight onto the helper's
     * public field rather than passed to a constructor.
     */
    @Override
    public void load() {
        Context context = getContext();
        implementation = new QuaroNoHelper();
        implementation.context = context;
    }

    /**
     * Receives intents delivered to an already running activity. The base class handles the intent
     * first, then it takes the same gated path as the startup intent.
     */
    @Override
    public void handleOnNewIntent(Intent intent) {
        super.handleOnNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Either defers the intent or asks the library to resolve it. The outcome reaches JavaScript
     * only as a listener event, never as a call result.
     */
    private synchronized void handleIntent(Intent intent) {
        if (intent == null) {
            Log.w(TAG, " Intent is null — skipping");
            return;
        }
        if (!sdkInitialized) {
            // Keep the intent until initialize() has run
            Log.w(TAG, "QuaroNo SDK not initialized yet — skipping handleIntent()");
            pendingIntent = intent;
            return;
        }
        Log.i(TAG, "Handling new intent...");
        // Both listeners get this intent so that either outcome can put the intent's data URI into
        // the failure event.
        AppLinkCallback callback = new AppLinkCallback(this, intent);
        QuaroNo.getAppLinkData(intent)
                .addOnSuccessListener(callback)
                .addOnFailureListener(callback);
    }

    /**
     * Initializes the SDK with the apiKey argument and then resolves the link the app was opened
     * with.
     */
    @PluginMethod
    public synchronized void initialize(PluginCall call) {
        String apiKey = call.getString("apiKey");
        try {
            implementation.initialize(apiKey);
            // The flag must be set before the replay below. Otherwise handleIntent would just
            // store the intent as pending again and return.
            sdkInitialized = true;

            // A held intent takes priority over the activity's launch intent. If a new intent
            // arrived before initialize, only that one is resolved and the launch intent is
            // skipped.
            if (pendingIntent != null) {
                Intent intent = pendingIntent;
                // Cleared before handling so the same intent cannot be replayed by a later
                // initialize call.
                pendingIntent = null;
                handleIntent(intent);
            } else {
                // When the plugin has no activity, the lookup yields null and no link is resolved.
                Intent startupIntent = getActivity() != null ? getActivity().getIntent() : null;
                if (startupIntent != null) {
                    handleIntent(startupIntent);
                }
            }
            // Resolves as soon as the link lookup has started, not when it finishes. Its result
            // arrives later as an event.
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "Initialization failed", e);
            call.reject("Initialization failed: " + e.getMessage());
        }
    }

    /**
     * Resolves a short URL supplied from JavaScript and returns the link data as the call's result
     * rather than as an event.
     */
    @PluginMethod
    public void getAppLinkDataFromUrl(PluginCall call) {
        try {
            String shortUrl = call.getString("shortURL");
            // Whitespace-only input is rejected: "  " trims to empty. The untrimmed string is what
            // gets parsed below.
            if (shortUrl == null || shortUrl.trim().isEmpty()) {
                call.reject("shortURL cannot be null or empty", "INVALID_URL");
                return;
            }
            Uri uri = Uri.parse(shortUrl);

            QuaroNo.getAppLinkDataFromUri(uri)
                    .addOnSuccessListener(data -> {
                        // A successful lookup that returns no data is turned into a NO_LINK_FOUND
                        // rejection, not an empty result.
                        if (data != null) {
                            JSObject jsData = new JSObject();
                            if (data.getLink() != null) {
                                jsData.put("link", data.getLink().toString());
                                Log.i(TAG, "Resolved link: " + data.getLink());
                            }
                            if (data.getShortLink() != null) {
                                jsData.put("shortLink", data.getShortLink().toString());
                                Log.i(TAG, "Original short link: " + data.getShortLink());
                            }
                            if (data.getShortLinkRaw() != null) {
                                jsData.put("shortLinkRaw", data.getShortLinkRaw().toString());
                                Log.i(TAG, "Original short link: " + data.getShortLinkRaw());
                            }
                            // isDeferred is always present in the result; the three link fields
                            // appear only when non-null.
                            jsData.put("isDeferred", data.isDeferred());
                            call.resolve(jsData);
                        } else {
                            Log.w(TAG, "No link data found");
                            call.reject("No dynamic link data found", "NO_LINK_FOUND");
                        }
                    })
                    .addOnFailureListener(e -> {
                        Log.e(TAG, "Failed to resolve link", e);
                        call.reject(e.getMessage(), "GET_LINK_ERROR", e);
                    });

        } catch (Exception e) {
            Log.e(TAG, "Exception in getAppLinkDataFromUrl", e);
            call.reject(e.getMessage(), "GET_LINK_EXCEPTION", e);
        }
    }


    /**
     * Builds a short link from the "builder" object and resolves with its shortURL. Success and
     * failure are handled by the static callbacks at the end.
     */
    @PluginMethod
    public void createDynamicLink(PluginCall call) {
        try {
            JSObject builderObj = call.getData().getJSObject("builder");
            if (builderObj == null) {
                call.reject("Builder object is required");
                return;
            }

            String destinationUrl = builderObj.getString("destinationURL");
            String domain = builderObj.getString("domain");
            // Only presence is checked. Empty strings for destinationURL or domain pass through to
            // the builder.
            if (destinationUrl == null || domain == null) {
                call.reject("destinationURL and domain are required");
                return;
            }

            // Each optional key is read only if present, so an absent key becomes null and is
            // passed to the builder as null.
            Integer iosBehav = builderObj.has("iosBehaviour") ? builderObj.getInteger("iosBehaviour") : null;
            Integer androidBehav = builderObj.has("androidBehaviour") ? builderObj.getInteger("androidBehaviour") : null;
            String linkName = builderObj.has("linkName") ? builderObj.getString("linkName") : null;
            String selectedPath = builderObj.has("selectedPath") ? builderObj.getString("selectedPath") : null;
            String socialTitle = builderObj.has("socialTitle") ? builderObj.getString("socialTitle") : null;
            String socialDescription = builderObj.has("socialDescription") ? builderObj.getString("socialDescription") : null;
            String socialImageUrl = builderObj.has("socialImageUrl") ? builderObj.getString("socialImageUrl") : null;

            // UTM fields
            String utmSource = builderObj.has("utmSource") ? builderObj.getString("utmSource") : null;
            String utmMedium = builderObj.has("utmMedium") ? builderObj.getString("utmMedium") : null;
            String utmCampaign = builderObj.has("utmCampaign") ? builderObj.getString("utmCampaign") : null;
            String utmContent = builderObj.has("utmContent") ? builderObj.getString("utmContent") : null;
            String utmTerm = builderObj.has("utmTerm") ? builderObj.getString("utmTerm") : null;

            // The helper returns a builder, and build() starts the asynchronous request. The
            // PluginCall is handed to the callbacks so they can settle it.
            QuaroNoHelper
                    .buildDynamicLink(
                            destinationUrl, domain,
                            iosBehav, androidBehav,
                            linkName, selectedPath,
                            socialTitle, socialDescription, socialImageUrl,
                            utmSource, utmMedium, utmCampaign, utmContent, utmTerm
                    )
                    .build()
                    .addOnSuccessListener(result -> onDynamicLinkCreated(call, result))
                    .addOnFailureListener(e -> onCreateLinkFailed(call, e));
        } catch (Exception e) {
            Log.e(TAG, "Exception in createLink", e);
            call.reject("CREATE_LINK_ERROR: " + e.getMessage(), e);
        }
    }


    /**
     * Requires a customer object with a non-empty id. The whole object, not just the id, is passed
     * to the helper.
     */
    @PluginMethod
    public void identify(PluginCall call) {
        try {
            JSObject customer = call.getObject("customer");
            if (customer == null) {
                call.reject("Customer object is required");
                return;
            }

            String id = customer.getString("id");
            // Unlike the URL check, this does not trim, so an id of " " is accepted.
            if (id == null || id.isEmpty()) {
                call.reject("customer.id is required");
                return;
            }

            QuaroNoHelper.identifyCustomer(customer);
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "identify failed", e);
            call.reject("Failed to identify: " + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void logout(PluginCall call) {
        try {
            QuaroNo.logout();
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "logout failed", e);
            call.reject("Failed to logout: " + e.getMessage(), e);
        }
    }

    /**
     * Sends a named event. When no data object is given, the library receives null rather than an
     * empty map.
     */
    @PluginMethod
    public void trackEvent(PluginCall call) {
        try {
            String name = call.getString("name");
            if (name == null || name.isEmpty()) {
                call.reject("name is required");
                return;
            }

            JSObject data = call.getObject("data");
            // Conversion uses the helper's toMap, so the helper must already exist from load.
            HashMap<String, Object> dataMap = data != null ? implementation.toMap(data) : null;
            QuaroNo.trackEvent(name, dataMap);
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "trackEvent failed", e);
            call.reject("Failed to track event: " + e.getMessage(), e);
        }
    }

    /**
     * Sets the opt-out state from the "enabled" argument.
     */
    @PluginMethod
    public void optOut(PluginCall call) {
        try {
            // A missing argument defaults to false, so {} calls optOut(false) and {enabled: true}
            // calls optOut(true). The null check guards unboxing.
            Boolean enable = call.getBoolean("enabled", false);
            QuaroNo.optOut(enable != null && enable);
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "optOut failed", e);
            call.reject("Failed to opt out: " + e.getMessage(), e);
        }
    }

    /**
     * Returns the library's current opt-out flag as { isOptedOut: boolean }.
     */
    @PluginMethod
    public void isOptedOut(PluginCall call) {
        try {
            JSObject ret = new JSObject();
            ret.put("isOptedOut", QuaroNo.isOptedOut());
            call.resolve(ret);
        } catch (Exception e) {
            Log.e(TAG, "isOptedOut failed", e);
            call.reject("Failed to get opt-out state: " + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void flush(PluginCall call) {
        try {
            QuaroNo.flush();
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "flush failed", e);
            call.reject("Failed to flush: " + e.getMessage(), e);
        }
    }

    /**
     * Reads attribution synchronously. With data present, attributionType, matchFound and
     * isAttributed are always set, and the other fields only when non-null. With no data the call
     * resolves with an empty payload instead of rejecting.
     */
    @PluginMethod
    public void getAttributionData(PluginCall call) {
        try {
            QuaroNo.AttributionData data = QuaroNo.getAttributionData();

            if (data != null) {
                JSObject result = new JSObject();
                result.put("attributionType", data.getAttributionType());
                result.put("matchFound", data.isMatchFound());
                result.put("isAttributed", data.isAttributed());

                if (data.getInstallId() != null) {
                    result.put("installId", data.getInstallId());
                }
                if (data.getMatchType() != null) {
                    result.put("matchType", data.getMatchType());
                }
                if (data.getShortUrl() != null) {
                    result.put("shortUrl", data.getShortUrl());
                }
                if (data.getClickedShortUrl() != null) {
                    result.put("clickedShortUrl", data.getClickedShortUrl());
                }
                if (data.getDestinationUrl() != null) {
                    result.put("destinationUrl", data.getDestinationUrl());
                }
                if (data.getDestinationWithUtm() != null) {
                    result.put("destinationWithUtm", data.getDestinationWithUtm());
                }
                if (data.getUtmSource() != null) {
                    result.put("utmSource", data.getUtmSource());
                }
                if (data.getUtmMedium() != null) {
                    result.put("utmMedium", data.getUtmMedium());
                }
                if (data.getUtmCampaign() != null) {
                    result.put("utmCampaign", data.getUtmCampaign());
                }
                if (data.getUtmTerm() != null) {
                    result.put("utmTerm", data.getUtmTerm());
                }
                if (data.getUtmContent() != null) {
                    result.put("utmContent", data.getUtmContent());
                }
                call.resolve(result);
            } else {
                call.resolve();
            }
        } catch (Exception e) {
            Log.e(TAG, "getAttributionData failed", e);
            call.reject("Failed to get attribution data: " + e.getMessage(), e);
        }
    }

    /**
     * No check is made here. A missing meta is passed to the helper as null, unlike
     * trackConversion, which rejects it.
     */
    @PluginMethod
    public void trackLead(PluginCall call) {
        try {
            JSObject metaObj = call.getObject("meta");
            implementation.trackLead(metaObj);
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "trackLead failed", e);
            call.reject("Failed to track lead: " + e.getMessage(), e);
        }
    }

    @PluginMethod
    public void trackConversion(PluginCall call) {
        try {
            JSObject metaObj = call.getObject("meta");
            if (metaObj == null) {
                call.reject("Meta object is required");
                return;
            }

            // has checks only that the key exists, so a revenue of null or any type gets past this
            // point.
            if (!metaObj.has("revenue")) {
                call.reject("meta.revenue is required");
                return;
            }

            implementation.trackConversion(metaObj);
            call.resolve();
        } catch (Exception e) {
            Log.e(TAG, "trackConversion failed", e);
            call.reject("Failed to track conversion: " + e.getMessage(), e);
        }
    }

    /**
     * Even on the success path this can reject: a null result or null URI is reported as a
     * failure.
     */
    private static void onDynamicLinkCreated(PluginCall call, DynamicLink result) {
        if (result == null || result.getUri() == null) {
            call.reject("Failed to create dynamic link: result is null");
            return;
        }

        JSObject ret = new JSObject();
        // The result key is shortURL, the same name createDynamicLink's caller uses elsewhere for
        // input.
        ret.put("shortURL", result.getUri().toString());
        Log.i(TAG, "Created dynamic link: " + result.getUri());
        call.resolve(ret);
    }

    private static void onCreateLinkFailed(PluginCall call, Exception e) {
        Log.e(TAG, "Failed to create dynamic link", e);
        call.reject("Failed to create dynamic link: " + e.getMessage(), e);
    }

    /**
     * Non-null data produces onDeepLinkResolved with "url" (omitted if the link is null) and a
     * "metadata" object that always contains isDeferred. Null data produces onDeepLinkFailed.
     */
    public void onIntentLinkResolved(Intent intent, QuaroNo.AppLinkData data) {
        if (data != null) {
            JSObject result = new JSObject();
            if (data.getLink() != null) {
                result.put("url", data.getLink().toString());
            }
            JSObject meta = new JSObject();
            if (data.getShortLink() != null) {
                meta.put("originalURL", data.getShortLink().toString());
            }
            if (data.getShortLinkRaw() != null) {
                meta.put("shortLinkRaw", data.getShortLinkRaw().toString());
            }
            meta.put("isDeferred", data.isDeferred());
            result.put("metadata", meta);
            notifyListeners("onDeepLinkResolved", result);
        } else {
            // Uses the same payload shape as onIntentLinkFailed, so listeners see identical
            // failures whether the library returned nothing or errored.
            JSObject errorObj = new JSObject();
            errorObj.put("error", "No link found");
            if (intent.getData() != null) {
                errorObj.put("originalURL", intent.getData().toString());
            }
            notifyListeners("onDeepLinkFailed", errorObj);
        }
    }


    /**
     * The event carries the fixed message and, when present, the intent's data URI. No detail from
     * the exception is included.
     */
    public void onIntentLinkFailed(Intent intent, Exception e) {
        JSObject error = new JSObject();
        error.put("error", "No link found");
        if (intent.getData() != null) {
            error.put("originalURL", intent.getData().toString());
        }
        notifyListeners("onDeepLinkFailed", error);
    }

}
