/*
 * Creates, on each call, the app-side peer for a WebView boundary object according to kind. The
 * boundary is cast only inside call, so an object of the wrong type fails then and not at
 * construction.
 */
package peers;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webbridge.ReplyProxy;

// Makes the app-side peer of a WebView object; kind 1: a ReplyProxy for a JS reply proxy.
public final class PeerFactory implements Callable<Object> {
    public final Object boundary;
    public final int kind;

    public PeerFactory(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Any kind other than 1 throws IllegalStateException naming the kind.
        switch (kind) {
            case 1:
                return new ReplyProxy((JsReplyProxyBoundaryInterface) boundary);
            default:
                throw new IllegalStateException("Unknown peer kind " + kind);
        }
    }
}
