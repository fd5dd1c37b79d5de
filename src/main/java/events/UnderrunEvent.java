/*
 * Captures an audio underrun's buffer size, buffer duration and time since the last feed, and
 * replays them to the dispatcher's listener when run executes.
 */
package events;

import com.google.android.gms.internal.ads.vH;

public final class UnderrunEvent implements Runnable {
   private final vH dispatcher;
   private final int bufferSize;
   private final long bufferSizeMs;
   private final long elapsedSinceLastFeedMs;

   // Kind 1, the only one posted, is the audio underrun.
   public UnderrunEvent(vH dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
      this.dispatcher = dispatcher;
      this.bufferSize = bufferSize;
      this.bufferSizeMs = bufferSizeMs;
      this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
   }

   @Override
   public void run() {
      // The listener is read when this runs, not when the event was built, so it must be set by
      // then.
      dispatcher.listener.onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
   }
}
