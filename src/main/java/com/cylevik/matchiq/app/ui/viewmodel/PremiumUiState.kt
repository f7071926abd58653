/*
 * Holds an immutable snapshot of the premium screen: loading and purchase flags, pricing for two
 * plans, a promo banner and an error message.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.billing.ProductPricing
import com.cylevik.matchiq.app.data.repository.PremiumDisplayUser

/**
 * Both prices start null while isLoadingPrices starts true, so a fresh state reads as prices still
 * loading.
 */
data class PremiumUiState(
    val premiumUsersThisMonth: Int = 12,
    val isLoading: Boolean = false,
    val topPremiumUsers: List<PremiumDisplayUser> = emptyList(),
    val isPurchasing: Boolean = false,
    val purchaseSuccess: Boolean = false,
    val error: String? = null,
    val monthlyPricing: ProductPricing? = null,
    val yearlyPricing: ProductPricing? = null,
    val isLoadingPrices: Boolean = true,
    val showPromoBanner: Boolean = false,
    val promoBannerText: String = "",
    val discountPercentage: Int = 0
)
