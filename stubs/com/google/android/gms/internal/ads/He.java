// Stand-in for the ads reward callback.
package com.google.android.gms.internal.ads;

public interface He {
   void onRewardEarned(s3_2 rewardItem);
}
