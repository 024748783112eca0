// Stand-in for gRPC Deadline: an absolute time in System.nanoTime() terms.
package io.grpc;

public final class Deadline {
    public final long deadlineNanos;

    public Deadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }
}
