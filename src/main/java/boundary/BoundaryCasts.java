/*
 * Wraps an invocation handler in a dynamic proxy so callers can use it through one given
 * interface, with each interface call routed to the handler.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    // Turns the WebView side's handler into iface; null stays null.
    public static <T> T cast(Class<T> iface, InvocationHandler handler) {
        return handler == null ? null : iface.cast(Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[] { iface }, handler));
    }
}
