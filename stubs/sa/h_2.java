// Stand-in for a library's response headers handed to a stream listener.
package sa;

public final class h_2 {
    public final ub.r1_2 metadata = new ub.r1_2();
}
