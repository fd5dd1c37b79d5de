// Stand-in for an ad (open measurement) session: a() finishes it.
package com.google.android.gms.internal.ads;

public class Lt {
    public boolean finished;

    public void a() {
        finished = true;
    }
}
