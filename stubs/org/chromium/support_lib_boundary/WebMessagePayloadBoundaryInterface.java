// Stand-in for Chromium's WebView support-library boundary: a message payload, type 0 text, 1 ArrayBuffer.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
