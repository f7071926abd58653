// Stand-in for a Google Mobile Ads rewarded ad: loading delivers an ad on the main thread; showing
// it reports shown, grants its reward and then closes. An ad object can be shown once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /**
     * Every show grants this fixed reward, whereas the library gives the amount and type set for
     * the ad unit.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() { return 10; }

        @Override
        public String getType() { return "coins"; }
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("#008 Must be called on the main UI thread.");
        }
        RewardedAd ad = new RewardedAd();
        ad.main.post(() -> loadCallback.onAdLoaded(ad));
    }

    public synchronized FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public synchronized void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean reused;
        synchronized (this) {
            reused = shown;
            shown = true;
        }
        if (reused) {
            main.post(() -> {
                FullScreenContentCallback cb = getFullScreenContentCallback();
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                            "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
                }
            });
            return;
        }
        main.post(() -> {
            FullScreenContentCallback cb = getFullScreenContentCallback();
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
        });
        // The reward and dismissal follow at once with nothing displayed, whereas the library
        // grants the reward only after the user has watched the ad.
        main.post(() -> listener.onUserEarnedReward(REWARD));
        main.post(() -> {
            FullScreenContentCallback cb = getFullScreenContentCallback();
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}
