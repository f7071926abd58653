// Stand-in for a Google Mobile Ads interstitial: loading delivers an ad on the main thread; showing
// it reports shown and then closed. An ad object can be shown once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("#008 Must be called on the main UI thread.");
        }
        InterstitialAd ad = new InterstitialAd();
        // Every load succeeds here without a network request, whereas the library fetches the ad
        // and may report onAdFailedToLoad.
        ad.main.post(() -> loadCallback.onAdLoaded(ad));
    }

    public synchronized FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public synchronized void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public void show(Activity activity) {
        boolean reused;
        synchronized (this) {
            reused = shown;
            shown = true;
        }
        main.post(() -> {
            FullScreenContentCallback cb = getFullScreenContentCallback();
            if (cb == null) return;
            if (reused) {
                cb.onAdFailedToShowFullScreenContent(new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                        "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
                return;
            }
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
        });
        if (!reused) {
            // Dismissal follows at once with nothing displayed, whereas the library reports it
            // only when the user closes the ad.
            main.post(() -> {
                FullScreenContentCallback cb = getFullScreenContentCallback();
                if (cb != null) cb.onAdDismissedFullScreenContent();
            });
        }
    }
}
