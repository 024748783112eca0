// Stand-in for a Play services telemetry service proxy.
package b6;

public class b_2 extends k6.b_2 {
    public b_2(android.os.IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
