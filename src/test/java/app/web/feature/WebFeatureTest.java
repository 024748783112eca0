/*
 * Tests web features exposed through MultiPurposeDelegate and the feature classes: posting web
 * messages to a MessageHandler, deciding whether optional WebView features are supported, and
 * sending an in-app review request over a binder. Support depends on the static
 * SupportLibReflectionUtil.FEATURES set, a system property and the current WebView package
 * version. FEATURES is cleared before each test because the tests add to it.
 */
package app.web.feature;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Build;

import binder.PlayServiceStandIn;
import com.getcapacitor.MessageHandler;
import com.google.android.gms.common.internal.q_2;

import java.lang.reflect.InvocationHandler;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import review.ReviewClient;
import review.ReviewService;
import tasks.OperationSource;
import webcompat.WebMessageData;

@RunWith(RobolectricTestRunner.class)
public class WebFeatureTest {
    @Before
    public void reset() {
        SupportLibReflectionUtil.FEATURES.clear();
    }

    private static InvocationHandler h(Map<String, Object> values) {
        // Each proxied method returns the map's value for its name; getOrCreatePeer instead calls
        // the Callable it is given, so the code under test gets the peer it asked to create.
        return (proxy, m, args) -> m.getName().equals("getOrCreatePeer")
                ? ((Callable<?>) args[0]).call() : values.get(m.getName());
    }

    @Test
    public void postMessageHandsTextAndPortsToHandler() {
        // The array-buffer feature is enabled before posting, since the second message carries a
        // byte-array payload.
        SupportLibReflectionUtil.FEATURES.add("WEB_MESSAGE_ARRAY_BUFFER");
        MessageHandler handler = new MessageHandler();
        InvocationHandler payload = h(Map.of("getType", 0, "getAsString", "hi"));
        InvocationHandler message = h(Map.of("getPorts", new InvocationHandler[]{h(Map.of())},
                "getMessagePayload", payload));
        MultiPurposeDelegate delegate = new MultiPurposeDelegate(0, new com.getcapacitor.l_2(handler));
        // The last handler is the reply side; the received entry at index 4 comes back as a
        // ReplyProxy.
        delegate.onPostMessage(null, message, null, true, h(Map.of()));
        WebMessageData data = (WebMessageData) handler.received.get(0)[1];
        assertEquals("hi", data.data);
        assertEquals(1, data.ports.length);
        assertTrue(handler.received.get(0)[4] instanceof ReplyProxy);
        byte[] bytes = {1, 2};
        InvocationHandler buffer = h(Map.of("getType", 1, "getAsArrayBuffer", bytes));
        delegate.onPostMessage(null, h(Map.of("getPorts", new InvocationHandler[0], "getMessagePayload", buffer)),
                null, true, h(Map.of()));
        // The payload bytes are handed over as the same array, not a copy.
        assertSame(bytes, ((WebMessageData) handler.received.get(1)[1]).arrayBuffer);
    }

    @Test
    public void featuresAnswerByWebViewAndFlags() {
        assertFalse(new AlgorithmicDarkeningFeature().isSupportedByWebView());
        SupportLibReflectionUtil.FEATURES.add("ALGORITHMIC_DARKENING");
        assertTrue(new AlgorithmicDarkeningFeature().isSupportedByWebView());
        assertTrue(new AlgorithmicDarkeningFeature().isSupportedByFramework());
        SupportLibReflectionUtil.FEATURES.add("MULTI_PROFILE");
        // Listing MULTI_PROFILE in FEATURES is not enough; the feature also needs the system
        // property set to "true".
        assertFalse(new MultiProcessFeature(1, "MULTI_PROFILE", "MULTI_PROFILE").isSupportedByWebView());
        System.setProperty("feature.MULTI_PROFILE", "true");
        assertTrue(new MultiProcessFeature(1, "MULTI_PROFILE", "MULTI_PROFILE").isSupportedByWebView());
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT forced to 27, darkening support follows the WebView version: 104.0 is
        // refused and 105.1 accepted, even though the feature was added to FEATURES above.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            PackageInfo info = new PackageInfo();
            info.versionName = "104.0";
            ShadowWebView.setCurrentWebViewPackage(info);
            assertFalse(new AlgorithmicDarkeningFeature().isSupportedByWebView());
            info.versionName = "105.1";
            assertTrue(new AlgorithmicDarkeningFeature().isSupportedByWebView());
        } finally {
            // SDK_INT is restored in finally so later tests see the real value even when an
            // assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void acceptSendsTransactionOneOverBinder() {
        PlayServiceStandIn service = new PlayServiceStandIn("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        Bundle options = new Bundle();
        options.putString("package.name", "app");
        OperationSource source = new OperationSource();
        // accept sends exactly one transaction with code 1, whose request carries an int 1
        // followed by the options bundle, and then completes the operation held by the source.
        new MultiPurposeDelegate(0, new q_2(options)).accept(new ReviewClient(new ReviewService(service)), source);
        assertEquals(Arrays.asList(1), service.codes);
        assertEquals(1, service.requests.get(0).readInt());
        assertEquals("app", service.requests.get(0).readBundle().getString("package.name"));
        assertTrue(source.operation.complete);
    }
}
