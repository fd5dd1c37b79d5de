/*
 * Answers renderer capability changes by running an optional invalidation callback.
 */
package selection;

import renderer.CapabilitiesListener;

public class TrackSelectorBase implements CapabilitiesListener {
   public Runnable invalidationListener;

   // Renderer capabilities changed: the current selections are invalid.
   @Override
   public void onCapabilitiesChanged() {
      // With no callback set, the change is ignored.
      if (invalidationListener != null) {
         invalidationListener.run();
      }
   }
}
