// Stand-in for the ads SDK's client logger: q logs an error with its cause.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class B_2 {
    public static void q(String msg, Throwable e) {
        Log.e("Ads", msg, e);
    }
}
