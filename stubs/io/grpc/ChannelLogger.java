// Stand-in for gRPC ChannelLogger: b(level, message, args) formats with MessageFormat and keeps the lines.
package io.grpc;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public final class ChannelLogger {
    public final List<String> lines = new ArrayList<>();

    public void b(int level, String message, Object... args) {
        lines.add(MessageFormat.format(message, args));
    }
}
