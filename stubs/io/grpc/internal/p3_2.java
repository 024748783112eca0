// Stand-in for a library's gRPC transport listener: shutdown r, terminated d, ready s, in-use m, filter f.
package io.grpc.internal;

import io.grpc.Attributes;
import io.grpc.Status;

public interface p3_2 {
    void r(Status status);

    void d();

    void s();

    void m(boolean inUse);

    Attributes f(Attributes attributes);
}
