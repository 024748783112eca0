/*
 * A peer creator chosen by tag; tag 3 makes the ReplyProxy peer of a WebView reply proxy.
 */
package settings;

import app.web.feature.ReplyProxy;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class TaggedCallable implements Callable<Object> {
    public final int tag;
    public final Object source;

    public TaggedCallable(int tag, Object source) {
        this.tag = tag;
        this.source = source;
    }

    @Override
    public Object call() {
        if (tag == 3) {
            return new ReplyProxy((JsReplyProxyBoundaryInterface) source);
        }
        throw new IllegalArgumentException("Unknown tag " + tag);
    }
}
