/*
 * Holds a Player with the handler that wake-up work goes to and a flag that is set when sleep is
 * requested.
 */
package renderer;

import android.os.Handler;

public final class WakeupListener {
   public final Player player = new Player();

   public static final class Player {
      public Handler handler;
      public boolean sleepRequested;
   }
}
