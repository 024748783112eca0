/*
 * A created short link. Its Builder collects the link options and build() asks the server for the
 * short URL.
 */
package com.quarono.lib;

import android.net.Uri;

import com.quarono.lib.network.ChottuApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class DynamicLink {
    private final Uri uri;

    /**
     * Package-private, so outside this package a DynamicLink comes only from Builder.build.
     */
    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        /**
         * Each setter writes one key into this object, so calling the same setter twice keeps only
         * the last value.
         */
        private final JSONObject body = new JSONObject();

        /**
         * A JSONException from put, such as one for a non-finite number, becomes an unchecked
         * IllegalArgumentException so the setters can chain without throws clauses.
         */
        private Builder set(String key, Object value) {
            try {
                body.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        /**
         * The link is stored as its string form; a null link throws NullPointerException from
         * toString.
         */
        public Builder setLink(Uri link) { return set("destinationURL", link.toString()); }
        public Builder setDomain(String domain) { return set("domain", domain); }
        /**
         * The behaviour ints are written unchanged under the keys iosBehaviour and
         * androidBehaviour.
         */
        public Builder iosBehavior(int behavior) { return set("iosBehaviour", behavior); }
        public Builder androidBehavior(int behavior) { return set("androidBehaviour", behavior); }
        public Builder setLinkName(String v) { return set("linkName", v); }
        public Builder setSelectedPath(String v) { return set("selectedPath", v); }
        public Builder setSocialTitle(String v) { return set("socialTitle", v); }
        public Builder setSocialDescription(String v) { return set("socialDescription", v); }
        public Builder setSocialImageUrl(String v) { return set("socialImageUrl", v); }
        public Builder setUtmSource(String v) { return set("utmSource", v); }
        public Builder setUtmMedium(String v) { return set("utmMedium", v); }
        public Builder setUtmCampaign(String v) { return set("utmCampaign", v); }
        public Builder setUtmContent(String v) { return set("utmContent", v); }
        public Builder setUtmTerm(String v) { return set("utmTerm", v); }

        /**
         * The request runs immediately on the calling thread through QuaroNo.run: a POST of the
         * body to /links, with no device or customer id added. A server error, a network failure
         * or an answer without shortURL all land in the task's error.
         */
        public QuaroNo.Task<DynamicLink> build() {
            return QuaroNo.run(() -> new DynamicLink(
                    Uri.parse(ChottuApiClient.request("/links", body).getString("shortURL"))));
        }
    }
}
