// Stand-in for gRPC ManagedChannelImpl: the channel state its name-resolution listener touches.
package io.grpc.internal;

import java.util.logging.Logger;

import io.grpc.ChannelLogger;

public final class ManagedChannelImpl {
    public static final Logger logger = Logger.getLogger(ManagedChannelImpl.class.getName());
    // The config selector a new channel waits with until the first resolution.
    public static final Object l0 = new Object();
    public final String logId;
    public final d3_2 realChannel = new d3_2(l0);
    public final ChannelLogger channelLogger = new ChannelLogger();
    // Last logged resolution state; 3 = failure.
    public int f0;
    public y2 lbHelper;

    public ManagedChannelImpl(String logId) {
        this.logId = logId;
    }
}
