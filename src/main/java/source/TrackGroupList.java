/*
 * Fixed-length, indexed view over an array of MediaTrackGroup.
 */
package source;

import media.MediaTrackGroup;

public final class TrackGroupList {
   public final int length;
   private final MediaTrackGroup[] groups;

   public TrackGroupList(MediaTrackGroup... groups) {
      // The varargs array is kept, not copied, so later writes to a passed array show through get;
      // indexes outside 0 to length-1 throw.
      this.groups = groups;
      this.length = groups.length;
   }

   public MediaTrackGroup get(int index) {
      return groups[index];
   }
}
