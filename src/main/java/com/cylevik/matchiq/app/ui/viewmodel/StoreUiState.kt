package com.cylevik.matchiq.app.ui.viewmodel

import com.android.billingclient.api.ProductDetails
import com.cylevik.matchiq.app.billing.ProductPricing
import com.cylevik.matchiq.app.data.model.Purchase
import com.cylevik.matchiq.app.data.model.StoreCategory
import com.cylevik.matchiq.app.data.model.StoreItem

/**
 * UI state for the Store screen
 */
data class StoreUiState(
    val storeItems: List<StoreItem> = emptyList(),
    val featuredItems: List<StoreItem> = emptyList(),
    val discountedItems: List<StoreItem> = emptyList(),
    val selectedCategory: StoreCategory = StoreCategory.CURRENCY,
    val productDetails: Map<String, ProductDetails> = emptyMap(),
    val productPricing: Map<String, ProductPricing> = emptyMap(),
    val isLoading: Boolean = false,
    val isLoadingPrices: Boolean = true,
    val error: String? = null,
    val purchases: List<Purchase> = emptyList(),
    val isPurchasing: Boolean = false,
    val purchaseSuccess: Boolean = false,
    val purchaseError: String? = null,
    val showAnnouncements: Boolean = true,
    val announcements: List<String> = emptyList()
)
