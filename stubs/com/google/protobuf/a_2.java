// Stand-in for protobuf's AbstractMessageLite: a message that serialises itself.
package com.google.protobuf;

public abstract class a_2 {
    public abstract byte[] b();
}
