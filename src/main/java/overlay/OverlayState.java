/*
 * Mutable overlay request state; emit forwards an event name and its parameters to listener and
 * drops them while none is set.
 */
package overlay;

import java.util.Map;
import java.util.function.BiConsumer;

public final class OverlayState {
   public String requestId;
   public Object token;
   public boolean active;
   public BiConsumer<String, Map<String, String>> listener;

   public void emit(String event, Map<String, String> params) {
      if (listener != null) {
         listener.accept(event, params);
      }
   }
}
