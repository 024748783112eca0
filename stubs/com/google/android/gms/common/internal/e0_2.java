// Stand-in for Play services' precondition helper (null checks with a message).
package com.google.android.gms.common.internal;

public final class e0_2 {
    public static <T> T h(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
