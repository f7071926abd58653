/*
 * Passes the status reported when Mobile Ads initialization completes to one of two static
 * handlers, chosen by the selector fixed at construction: 0 goes to
 * MainActivity.logInitializationStatus, and every other value, negatives included, goes to
 * AdRepository.onMobileAdsInitialized. The selector is public and final, so each instance keeps
 * one route for its whole life.
 */
package com.cylevik.matchiq.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.cylevik.matchiq.app.data.repository.AdRepository;

public final class InitializationDispatcher implements OnInitializationCompleteListener {
    public final int selector;

    public InitializationDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.selector) {
            case 0:
                MainActivity.logInitializationStatus(initializationStatus);
                return;
            default:
                AdRepository.onMobileAdsInitialized(initializationStatus);
                return;
        }
    }
}
