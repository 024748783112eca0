// Stand-in for Chromium's WebView support-library boundary: the WebView's static settings.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
    boolean isMultiProcessEnabled();
}
