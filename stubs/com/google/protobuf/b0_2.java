// Stand-in for protobuf's Internal: the shared empty byte array.
package com.google.protobuf;

public final class b0_2 {
    public static final byte[] b = new byte[0];

    private b0_2() {
    }
}
