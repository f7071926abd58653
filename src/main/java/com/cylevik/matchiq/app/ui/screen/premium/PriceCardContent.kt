/*
 * Builds the price card for whichever plan selectedPlan names. Prices and the loading and purchase
 * flags come from the UI state, and promotion details come from the view model. Tapping confirm
 * only sets showConfirmation to true.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.viewmodel.PremiumUiState
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel

internal class PriceCardContent(private val premiumViewModel: PremiumViewModel, private val selectedPlan: MutableState<String>, private val premiumUiState: State<PremiumUiState>, private val showConfirmation: MutableState<Boolean>) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        val plan = selectedPlan.value
        val value = premiumUiState.value
        // Any plan name other than "yearly" falls back to monthly pricing and the premium_monthly
        // product id.
        val pricing = if (plan == "yearly") value.yearlyPricing else value.monthlyPricing
        val productId = if (plan == "yearly") "premium_yearly" else "premium_monthly"
        val onConfirm = remember { { showConfirmation.value = true } }
        // Yearly savings are computed only for the yearly plan; for monthly the card receives 0.
        PriceCard(plan, onConfirm, value.isPurchasing, pricing, value.isLoadingPrices, premiumViewModel.hasPromotion(productId), premiumViewModel.getPromotionText(productId), if (plan == "yearly") premiumViewModel.calculateYearlySavings() else 0)
    }
}
