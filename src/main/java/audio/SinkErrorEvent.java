/*
 * Carries an error to the dispatcher's listener as a Runnable; the listener is looked up only when
 * run executes, so it must be set by then.
 */
package audio;

import com.google.android.gms.internal.ads.vH;

public final class SinkErrorEvent implements Runnable {
   private final vH dispatcher;
   private final Exception error;

   // Kind 1, the only one posted, is the audio sink error.
   public SinkErrorEvent(vH dispatcher, Exception error, int kind) {
      this.dispatcher = dispatcher;
      this.error = error;
   }

   @Override
   public void run() {
      dispatcher.listener.onAudioSinkError(error);
   }
}
