// Stand-in for Capacitor's MessageHandler: records each web message handed to it.
package com.getcapacitor;

import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler {
    /** One received message: the view, message, origin, main-frame flag and reply proxy. */
    public final List<Object[]> received = new ArrayList<>();

    public static void a(MessageHandler handler, WebView view, Object message, Uri origin, boolean isMainFrame,
                         Object replyProxy) {
        handler.received.add(new Object[]{view, message, origin, isMainFrame, replyProxy});
    }
}
