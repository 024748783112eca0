// Stand-in for Chromium's WebView support-library boundary: a message port.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
