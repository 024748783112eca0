// Stand-in for gRPC ClientStream: the stream settings and messages a call hands down, kept as given.
package io.grpc.internal;

import java.util.ArrayList;
import java.util.List;

import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;

public class ClientStream {
    public Compressor compressor;
    public DecompressorRegistry decompressorRegistry;
    public Deadline deadline;
    public final List<vb.a_2> written = new ArrayList<>();
    public Status cancelStatus;

    public void setCompressor(Compressor compressor) { this.compressor = compressor; }
    public void setDecompressorRegistry(DecompressorRegistry registry) { this.decompressorRegistry = registry; }
    public void setDeadline(Deadline deadline) { this.deadline = deadline; }
    /**
     * Messages are only kept in the list, never framed or sent as a real stream would.
     */
    public void writeMessage(vb.a_2 message) { written.add(message); }
    public void cancel(Status status) { if (cancelStatus == null) cancelStatus = status; }
}
