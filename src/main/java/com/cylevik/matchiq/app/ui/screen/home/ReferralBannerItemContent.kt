/*
 * Shows the referral banner as a home-list row, and tapping it calls onNavigateToRefer.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.ui.components.homeScreen.ReferralBanner

/** LazyColumn item: [ReferralBanner] (from [HomeScreenContent]). */
internal class ReferralBannerItemContent(
    private val onNavigateToRefer: () -> Unit,
) {
    /**
     * itemScope is not used.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        ReferralBanner(onReferClick = onNavigateToRefer)
    }
}
