package hls;

import source.LoadableSource;
import source.TrackGroupList;

/**
 * Loadable source with track groups and a prepared flag; assertPrepared throws
 * IllegalStateException until that flag is set true.
 */
public final class StreamWrapper implements LoadableSource {
   public boolean prepared;
   public TrackGroupList trackGroups;

   public void assertPrepared() {
      if (!prepared) {
         throw new IllegalStateException("Stream wrapper not prepared");
      }
   }
}
