/*
 * Holds one se-typed skipListener, which stays null until something assigns it.
 */
package overlay;

import com.google.android.gms.internal.ads.se;

public final class OverlayController {
   public se skipListener;
}
