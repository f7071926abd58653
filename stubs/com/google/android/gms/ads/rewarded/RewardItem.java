// Stand-in for the Google Mobile Ads reward item: the amount and type set on the ad unit.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
