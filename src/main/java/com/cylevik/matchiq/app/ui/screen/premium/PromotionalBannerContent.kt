/*
 * Passes the banner text and discount percentage from the current UI state to PromotionalBanner,
 * and recomposes when that state value changes.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.PremiumUiState

internal class PromotionalBannerContent(private val premiumUiState: State<PremiumUiState>) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        PromotionalBanner(premiumUiState.value.promoBannerText, premiumUiState.value.discountPercentage)
    }
}
