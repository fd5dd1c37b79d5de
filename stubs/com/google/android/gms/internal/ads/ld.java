// Stand-in for the ads reward receiver; holds the last reward it got.
package com.google.android.gms.internal.ads;

public class ld {
   public s3_2 a;

   public void c(s3_2 rewardItem) {
      a = rewardItem;
   }
}
