// Stand-in for a gRPC transport-side deframer listener: keeps the first deframing failure.
package i;

public class k0_2 {
    public Throwable failure;

    public void deframeFailed(Throwable cause) {
        if (failure == null) {
            failure = cause;
        }
    }
}
