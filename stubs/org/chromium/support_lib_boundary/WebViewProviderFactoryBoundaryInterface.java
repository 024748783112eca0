// Stand-in for Chromium's WebView support-library boundary: the WebView's provider factory.
package org.chromium.support_lib_boundary;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();
}
