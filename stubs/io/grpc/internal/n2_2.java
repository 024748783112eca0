// Stand-in for gRPC ClientKeepAlivePinger's ping callback: a failed ping is a timeout.
package io.grpc.internal;

public class n2_2 {
    public final o2_2 a;

    public n2_2(o2_2 a) {
        this.a = a;
    }

    public void onSuccess(long roundTripNanos) {
    }

    public void onFailure(Throwable cause) {
        a.onPingTimeout();
    }
}
