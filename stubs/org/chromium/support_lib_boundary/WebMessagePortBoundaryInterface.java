// Stand-in for the WebView support library's message port interface.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike the library's port interface, which declares postMessage and close.
 */
public interface WebMessagePortBoundaryInterface {
}
