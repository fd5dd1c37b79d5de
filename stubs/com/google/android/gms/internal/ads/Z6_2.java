// Stand-in for an ads flag, holding its default value.
package com.google.android.gms.internal.ads;

public final class Z6_2 {
   public final Object b;

   public Z6_2(Object b) {
      this.b = b;
   }
}
