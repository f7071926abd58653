/*
 * Handles full-screen ad events; dismissal returns without action, and other callbacks keep the
 * base behavior.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import com.google.android.gms.ads.FullScreenContentCallback

class PracticeScreenRewardedAdCallback : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        return
    }
}
