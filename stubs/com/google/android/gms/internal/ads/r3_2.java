// Stand-in for the ads load-failure callback.
package com.google.android.gms.internal.ads;

public interface r3_2 {
   void onLoadFailed(String adUnitId, int errorCode, String errorMessage, boolean immediateReload);
}
