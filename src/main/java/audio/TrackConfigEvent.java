/*
 * Delivers one track configuration to the dispatcher's listener, as either an initialized or a
 * released callback chosen by kind.
 */
package audio;

import com.google.android.gms.internal.ads.vH;

public final class TrackConfigEvent implements Runnable {
   private final vH dispatcher;
   private final TrackConfig config;
   private final int kind;

   public TrackConfigEvent(vH dispatcher, TrackConfig config, int kind) {
      this.dispatcher = dispatcher;
      this.config = config;
      this.kind = kind;
   }

   @Override
   public void run() {
      // Kind 0 means initialized; every other value, not just one, falls through to released.
      switch (kind) {
         case 0:
            dispatcher.listener.onAudioTrackInitialized(config);
            break;
         default:
            dispatcher.listener.onAudioTrackReleased(config);
      }
   }
}
