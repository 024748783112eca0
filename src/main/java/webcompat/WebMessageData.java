/*
 * A web message from the page: text or an ArrayBuffer's bytes, with the ports it transfers.
 */
package webcompat;

public class WebMessageData {
    public final String data;
    public final byte[] arrayBuffer;
    public final Object[] ports;

    public WebMessageData(String data, Object[] ports) {
        this.data = data;
        this.arrayBuffer = null;
        this.ports = ports;
    }

    public WebMessageData(byte[] arrayBuffer, Object[] ports) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
