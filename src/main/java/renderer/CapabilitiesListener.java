/*
 * Notified when renderer capabilities change; TrackSelectorBase answers by running its
 * invalidation callback.
 */
package renderer;

public interface CapabilitiesListener {
   void onCapabilitiesChanged();
}
