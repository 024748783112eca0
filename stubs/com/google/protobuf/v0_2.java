// Stand-in for protobuf's Parser.
package com.google.protobuf;

import com.google.android.gms.internal.measurement.x0_2;

public interface v0_2 {
    x_2 a(x0_2 input, p_2 registry) throws InvalidProtocolBufferException;
}
