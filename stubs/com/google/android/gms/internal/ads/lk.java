// Stand-in for the ads SDK's JavaScript session service: C holds its session registry.
package com.google.android.gms.internal.ads;

public class lk {
    public Object C;

    public lk(Object registry) {
        this.C = registry;
    }
}
