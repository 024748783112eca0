// Stand-in for gRPC InternalSubchannel's transport listener: the subchannel (q) and its transport (s).
package b3;

public final class s_2 {
    public final Object q;
    public final Object s;

    public s_2(Object subchannel, Object transport) {
        this.q = subchannel;
        this.s = transport;
    }
}
