/*
 * Captures a playback position so it can be delivered later as a Runnable. run passes it to the
 * dispatcher's listener as read at run time, not at construction.
 */
package audio;

import com.google.android.gms.internal.ads.vH;

public final class PositionEvent implements Runnable {
   private final vH dispatcher;
   private final long positionElapsedMs;

   public PositionEvent(vH dispatcher, long positionElapsedMs) {
      this.dispatcher = dispatcher;
      this.positionElapsedMs = positionElapsedMs;
   }

   @Override
   public void run() {
      dispatcher.listener.onPositionAdvancing(positionElapsedMs);
   }
}
