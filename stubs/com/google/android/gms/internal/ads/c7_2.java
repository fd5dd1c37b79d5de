// Stand-in for the ads flag table.
package com.google.android.gms.internal.ads;

public final class c7_2 {
   public static final Z6_2 za = new Z6_2(Boolean.FALSE);
}
