// Stand-in for gRPC Status: a code and a description.
package ub;

public final class q2_2 {
    public static final q2_2 n = new q2_2(14, null);
    public final int a;
    public final String b;

    public q2_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    public q2_2 h(String description) {
        return new q2_2(a, description);
    }
}
