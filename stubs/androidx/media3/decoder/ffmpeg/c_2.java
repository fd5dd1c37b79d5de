// Stand-in for the FFmpeg decoder audio renderer: its event dispatcher and two state flags.
package androidx.media3.decoder.ffmpeg;

import com.google.android.gms.internal.ads.vH;

public class c_2 {
   public vH S = new vH();
   public boolean j0;
   public boolean p0;
}
