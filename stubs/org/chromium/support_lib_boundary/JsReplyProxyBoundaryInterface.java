// Stand-in for the WebView support library's JS reply proxy interface.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/**
 * Declares only getOrCreatePeer, unlike the library's interface, which also declares postMessage.
 */
public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> factory);
}
