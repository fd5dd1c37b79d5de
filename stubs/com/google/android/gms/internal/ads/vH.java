// Stand-in for the audio renderer event dispatcher: its handler C and its listener.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import audio.AudioEventListener;

public class vH {
   public Handler C;
   public AudioEventListener listener;
}
