// Stand-in for the ads SDK's preference holder: C holds the SharedPreferences.Editor it writes to.
package com.google.android.gms.internal.ads;

public final class lp {
    public Object C;

    public lp(Object editor) {
        this.C = editor;
    }
}
