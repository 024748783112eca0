// Stand-in for gRPC StreamListener.MessageProducer: hands out received messages.
package io.grpc.internal;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class i6_2 {
    public final ArrayDeque<InputStream> messages = new ArrayDeque<>();

    public InputStream next() {
        return messages.poll();
    }
}
