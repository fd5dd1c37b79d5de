/*
 * Renderer base holding a shared lock object and an optional CapabilitiesListener, null until
 * assigned.
 */
package renderer;

public class RendererBase {
   public final Object lock = new Object();
   public CapabilitiesListener capabilitiesListener;
}
