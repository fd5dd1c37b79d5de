// Stand-in for an ads overlay event: code a, request id b.
package com.google.android.gms.internal.ads;

public final class hv {
   public final int a;
   public final String b;

   public hv(int a, String b) {
      this.a = a;
      this.b = b;
   }
}
