/*
 * Lookup interface between segment numbers and times in microseconds, with segment counts,
 * availability, durations and each segment's URI.
 */
package dash;

import manifest.SegmentUri;

public interface SegmentIndex {
   long getFirstSegmentNum();

   long getFirstAvailableSegmentNum(long timeUs, long durationUs);

   long getSegmentCount(long playbackPositionUs);

   long getAvailableSegmentCount(long positionUs, long durationUs);

   long getSegmentNum(long positionUs, long durationUs);

   long getTimeUs(long positionUs);

   long getDurationUs(long positionUs, long durationUs);

   long getNextSegmentAvailableTimeUs(long presentationTimeUs, long unadjustedStartPositionUs);

   SegmentUri getSegmentUrl(long connectionId);

   boolean isExplicit();
}
