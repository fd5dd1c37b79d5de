/*
 * Loadable source that tracks its stream wrappers, their combined track groups, a pending prepare
 * count, and a callback with a prepared notification.
 */
package hls;

import source.ContinueLoadingCallback;
import source.LoadableSource;
import source.TrackGroupList;

public final class HlsPeriod implements LoadableSource {
   public int pendingPrepareCount;
   public StreamWrapper[] wrappers;
   public TrackGroupList trackGroups;
   public Callback callback;

   public interface Callback extends ContinueLoadingCallback {
      void onPrepared(HlsPeriod period);
   }
}
