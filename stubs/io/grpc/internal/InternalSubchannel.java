// Stand-in for gRPC InternalSubchannel: walks its address list, one transport at a time.
package io.grpc.internal;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

import io.grpc.ChannelLogger;
import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.EquivalentAddressGroup;
import io.grpc.Status;
import io.grpc.SynchronizationContext;

public final class InternalSubchannel {
    public final Index addressIndex;
    public List addressGroups;
    public ConnectivityStateInfo state = new ConnectivityStateInfo(ConnectivityState.IDLE, Status.OK);
    public c2_2 activeTransport;
    public k1_2 pendingTransport;
    public k1_2 shutdownDueToUpdateTransport;
    public SynchronizationContext.ScheduledHandle shutdownDueToUpdateTask;
    public SynchronizationContext.ScheduledHandle reconnectTask;
    public k2_2 reconnectPolicy;
    public final Stopwatch connectingTimer = new Stopwatch();
    public final ChannelLogger channelLogger = new ChannelLogger();
    public final SynchronizationContext syncContext;
    public final ScheduledExecutorService scheduledExecutor;
    public final Collection<k1_2> transports = new ArrayList<>();
    public final Function<SocketAddress, c2_2> transportFactory;
    public Status shutdownReason;
    public boolean terminated;

    public InternalSubchannel(List addressGroups, SynchronizationContext syncContext,
            ScheduledExecutorService scheduledExecutor, Function<SocketAddress, c2_2> transportFactory) {
        this.addressGroups = addressGroups;
        this.addressIndex = new Index(addressGroups);
        this.syncContext = syncContext;
        this.scheduledExecutor = scheduledExecutor;
        this.transportFactory = transportFactory;
    }

    // gotoNonErrorState
    public static void a(InternalSubchannel subchannel, ConnectivityState state) {
        subchannel.gotoState(new ConnectivityStateInfo(state, Status.OK));
    }

    // startNewTransport: connects to the address the index points at.
    public static void b(InternalSubchannel subchannel) {
        EquivalentAddressGroup group = (EquivalentAddressGroup) subchannel.addressIndex.addressGroups
            .get(subchannel.addressIndex.groupIndex);
        // The address goes straight to the factory and the transport is never started; gRPC checks
        // it with the proxy detector and starts the transport with a listener.
        c2_2 transport = subchannel.transportFactory.apply(group.addrs.get(subchannel.addressIndex.addressIndex));
        transport.owner = subchannel;
        subchannel.pendingTransport = transport;
        subchannel.transports.add(transport);
        a(subchannel, ConnectivityState.CONNECTING);
    }

    // TransportListener.transportTerminated: the transport leaves the list; the last one to go ends a
    // shut-down subchannel through the termination task.
    public void transportTerminated(k1_2 transport) {
        transports.remove(transport);
        if (state.state == ConnectivityState.SHUTDOWN && transports.isEmpty()) {
            syncContext.execute(new a2_2(this, 2));
        }
    }

    public void gotoState(ConnectivityStateInfo newState) {
        // The state is just replaced, with no thread check, listener call or guard against leaving
        // SHUTDOWN, all of which gRPC's gotoState does.
        state = newState;
    }

    public static String printShortStatus(Status status) {
        return status.b + (status.c != null ? "(" + status.c + ")" : "");
    }

    public static final class Stopwatch {
        private final long start = System.nanoTime();

        public long a() {
            return System.nanoTime() - start;
        }
    }

    public static final class Index {
        public List addressGroups;
        public int groupIndex;
        public int addressIndex;

        public Index(List addressGroups) {
            this.addressGroups = addressGroups;
        }

        public void reset() {
            groupIndex = 0;
            addressIndex = 0;
        }
    }
}
