/*
 * The WebView features that the web code asks about.
 */
package app.web.feature;

public final class WebFeatures {
    public static final BaseFeature WEB_MESSAGE_ARRAY_BUFFER =
            new BaseFeature("WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER");
    public static final BaseFeature MULTI_PROCESS = new BaseFeature("MULTI_PROCESS", "MULTI_PROCESS_QUERY");

    private WebFeatures() {
    }
}
