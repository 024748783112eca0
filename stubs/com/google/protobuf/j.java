// Stand-in for protobuf's stream-backed CodedInputStream.
package com.google.protobuf;

import com.google.android.gms.internal.measurement.x0_2;

import java.io.IOException;
import java.io.InputStream;

public final class j extends x0_2 {
    private final InputStream stream;

    public j(InputStream stream) {
        this.stream = stream;
    }

    @Override
    protected int read() throws IOException {
        return stream.read();
    }
}
