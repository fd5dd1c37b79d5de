/*
 * Renderer state with its own vH instance created per renderer, plus ready and prepared flags and
 * an optional wakeup listener.
 */
package audio;

import com.google.android.gms.internal.ads.vH;
import renderer.RendererBase;
import renderer.WakeupListener;

public class CodecAudioRenderer extends RendererBase {
   public final vH eventDispatcher = new vH();
   public WakeupListener wakeupListener;
   public boolean ready;
   public boolean prepared;
}
