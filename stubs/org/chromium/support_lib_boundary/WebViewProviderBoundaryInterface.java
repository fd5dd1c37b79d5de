// Stand-in for the WebView support library's per-WebView provider interface.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike the library's provider interface, which declares many.
 */
public interface WebViewProviderBoundaryInterface {
}
