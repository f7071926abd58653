// Stand-in for the Google Mobile Ads full-screen ad events; every event defaults to doing nothing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Code given when an ad object is shown a second time. */
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
