// Stand-in for a library's three-slot holder (q, r, s) used as list node, result holder and deframer pair.
package v9;

public final class e_2 {
    public final int kind;
    public Object q;
    public Object r;
    public Object s;

    public e_2(int kind, boolean unused) {
        this.kind = kind;
    }

    // As a deframer listener, hands the failure to the transport listener in r.
    public void deframeFailed(Throwable cause) {
        ((i.k0_2) r).deframeFailed(cause);
    }
}
