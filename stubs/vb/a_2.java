// Stand-in for a library's outgoing message: its serialized bytes.
package vb;

public final class a_2 {
    public final byte[] bytes;

    public a_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
