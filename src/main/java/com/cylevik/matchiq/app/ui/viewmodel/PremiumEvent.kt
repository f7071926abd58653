package com.cylevik.matchiq.app.ui.viewmodel

// One-shot events from PremiumViewModel
sealed class PremiumEvent {
    /**
     * Sent once a subscription is activated and the premium stats are updated.
     */
    object ButtonPurchaseSuccess : PremiumEvent()
}
