// Stand-in for gRPC's listeners (name resolver, stream, transport): records each call as {name, args...}.
package ub;

import java.util.ArrayList;
import java.util.List;

import io.grpc.NameResolver;
import io.grpc.Status;

public class i0_2 {
    public final List<Object[]> calls = new ArrayList<>();

    private void add(Object... call) {
        calls.add(call);
    }

    public void a(String code, String description) { add("a", code, description); }
    public void w(sa.h_2 headers) { add("w", headers); }
    public void n(Status error) { add("n", error); }
    public void r(NameResolver.ResolutionResult result) { add("r", result); }
    public void r(Status status) { add("r", status); }
    public void o(r1_2 value) { add("o", value); }
    public void p(Object value) { add("p", value); }
    public void j(r1_2 value) { add("j", value); }
    public void messagesAvailable(io.grpc.internal.i6_2 producer) { add("messagesAvailable", producer); }
}
