// Stand-in for a library's pair of a measurement value and a holder.
package o2;

public class h_2 {
    public final com.google.android.gms.internal.measurement.be_2 a;
    public final v9.e_2 b;

    public h_2(com.google.android.gms.internal.measurement.be_2 a, v9.e_2 b) {
        this.a = a;
        this.b = b;
    }
}
