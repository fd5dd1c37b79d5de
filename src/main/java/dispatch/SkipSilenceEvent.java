/*
 * Queued Runnable that reports a skip-silence change to the dispatcher's listener, which is looked
 * up only when run executes.
 */
package dispatch;

import com.google.android.gms.internal.ads.vH;

public final class SkipSilenceEvent implements Runnable {
   private final vH dispatcher;
   private final boolean enabled;

   public SkipSilenceEvent(vH dispatcher, boolean enabled) {
      this.dispatcher = dispatcher;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      dispatcher.listener.onSkipSilenceEnabledChanged(enabled);
   }
}
