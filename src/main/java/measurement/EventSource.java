/*
 * Listeners live in a copy-on-write list; registering one twice stores it twice, and each returned
 * handle removes a single occurrence.
 */
package measurement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventSource {
   public final List<Object> listeners = new CopyOnWriteArrayList<>();

   // The returned handle unregisters the listener.
   public Runnable register(Object listener) {
      listeners.add(listener);
      return () -> listeners.remove(listener);
   }
}
