package com.cylevik.matchiq.app.ui.viewmodel

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cylevik.matchiq.app.billing.BillingClientManager
import com.cylevik.matchiq.app.billing.ProductPricing
import com.cylevik.matchiq.app.config.RemoteConfigManager
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.PremiumRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PremiumViewModel(
    private val premiumRepository: PremiumRepository,
    private val  billingClientManager: BillingClientManager,
    private val  authRepository: AuthRepository,
    private val  remoteConfigManager: RemoteConfigManager
    ) : ViewModel() {

    companion object {
        private const val DEFAULT_COUNT = 12
        private const val TAG = "PremiumViewModel"
    }

    // Product details from Google Play Billing
    private val _subscriptionProducts = MutableStateFlow<List<ProductDetails>>(emptyList())
    val subscriptionProducts: StateFlow<List<ProductDetails>> = _subscriptionProducts.asStateFlow()

    private val _uiState = MutableStateFlow(PremiumUiState())
    val uiState: StateFlow<PremiumUiState> = _uiState.asStateFlow()

    private val _premiumEvent = MutableSharedFlow<PremiumEvent>()
    val premiumEvent: SharedFlow<PremiumEvent> = _premiumEvent.asSharedFlow()

    init {
        // Fetch Remote Config values
        viewModelScope.launch {
            remoteConfigManager.fetchAndActivate()
        }

        // Update initial Remote Config values
        updateRemoteConfigValues()

        // Initialize billing and load premium data
        viewModelScope.launch {
            // Show loading initially
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Start billing connection and setup purchase callbacks
            billingClientManager.startBillingConnection {
                // This callback runs when billing connection is ready
                viewModelScope.launch {
                    // Now it's safe to query subscription details and existing purchases
                    loadSubscriptionProducts()
                    checkExistingPurchases()
                }
            }

            // Initialize premium stats and check for monthly reset
            premiumRepository.checkAndResetMonthlyStats()

            // Load current data
            loadPremiumUserCount()
            loadTopPremiumUsers()
        }

        // Listen to purchase updates
        viewModelScope.launch {
            billingClientManager.purchasesUpdated.collect { purchaseUpdate ->
                // The first collector clears an update, so only a view model with a purchase in
                // flight takes it: MainActivity's instance starts none and leaves it to the screen's.
                purchaseUpdate?.takeIf { _uiState.value.isPurchasing }?.let { update ->
                    handlePurchaseUpdate(update.purchase, update.billingResult)
                    // Clear the update after processing
                    billingClientManager.clearPurchaseUpdate()
                }
            }
        }

        // Listen to pricing updates
        viewModelScope.launch {
            billingClientManager.pricingFlow.collect { pricingMap ->
                val monthlyPricing = pricingMap["premium_monthly"]
                val yearlyPricing = pricingMap["premium_yearly"]

                if (monthlyPricing != null || yearlyPricing != null) {
                    _uiState.value = _uiState.value.copy(
                        monthlyPricing = monthlyPricing,
                        yearlyPricing = yearlyPricing,
                        isLoadingPrices = false
                    )
                }
            }
        }
    }

    private fun updateRemoteConfigValues() {
        _uiState.update {
            it.copy(
                showPromoBanner = remoteConfigManager.isPremiumBannerEnabled(),
                promoBannerText = remoteConfigManager.getPremiumBannerText(),
                discountPercentage = remoteConfigManager.getPremiumDiscountPercentage()
            )
        }
    }

    private fun initializePremiumStats() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Check for monthly reset
            premiumRepository.checkAndResetMonthlyStats()

            // Load current data
            loadPremiumUserCount()
        }
    }

    private fun loadSubscriptionProducts() {
        viewModelScope.launch {
            _uiState.value =
                _uiState.value.copy(isLoadingPrices = true)

            val products = billingClientManager.querySubscriptionDetails()
            _subscriptionProducts.value = products

            if (products.isEmpty()) {
                _uiState.value = _uiState.value.copy(isLoadingPrices = false)
            }
        }
    }

    private fun checkExistingPurchases() {
        viewModelScope.launch {
            val currentUser = authRepository.getCurrentUser()
            val userId = currentUser?.uid

            if (userId == null) return@launch

            // Get existing purchases from Google Play
            val existingPurchases = billingClientManager.queryExistingPurchases()

            // Determine whether any premium subscription is active
            val hasActiveSubscription = existingPurchases.any { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        (purchase.products.contains("premium_monthly") ||
                                purchase.products.contains("premium_yearly"))
            }

            // Sync with backend
            val result = premiumRepository.syncPremiumStatus(userId, hasActiveSubscription)

            if (result.isSuccess && hasActiveSubscription) {
                // User has active premium subscription, handle any pending purchases
                existingPurchases.forEach { purchase ->
                    if (purchase.products.contains("premium_monthly") ||
                        purchase.products.contains("premium_yearly")
                    ) {
                        activatePremiumForUser(userId, purchase)
                    }
                }
            }
        }
    }

    private fun handlePurchaseUpdate(purchase: Purchase?, billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchase?.let { purchaseData ->
                    viewModelScope.launch {
                        val currentUser = authRepository.getCurrentUser()
                        val userId = currentUser?.uid

                        if (userId != null) {
                            activatePremiumForUser(userId, purchaseData)
                        } else {
                            _uiState.value = _uiState.value.copy(
                                isPurchasing = false,
                                error = "User not authenticated"
                            )
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // User canceled the purchase
                _uiState.value = _uiState.value.copy(
                    isPurchasing = false,
                    error = null
                )
            }

            else -> {
                _uiState.value = _uiState.value.copy(
                    isPurchasing = false,
                    error = "Purchase failed: ${billingResult.debugMessage}"
                )
            }
        }
    }

    private suspend fun activatePremiumForUser(userId: String, purchase: Purchase) {
        // Only completed purchases grant premium; pending ones are handled once they complete
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            _uiState.value = _uiState.value.copy(
                isPurchasing = false
            )
            return
        }

        // Acknowledge purchase if not already acknowledged
        if (!purchase.isAcknowledged) {
            billingClientManager.acknowledgePurchase(purchase.purchaseToken)
        }

        // Determine subscription type based on product ID
        val subscriptionType = purchase.products.firstOrNull() ?: ""

        // Activate premium in backend
        val result = premiumRepository.activatePremium(
            userId = userId,
            productId = subscriptionType,
            purchaseToken = purchase.purchaseToken,
            orderId = purchase.orderId ?: ""
        )

        if (result.isSuccess) {
            // Update stats after successful activation
            onPremiumPurchaseSuccess(userId)
        } else {
            _uiState.value = _uiState.value.copy(
                isPurchasing = false,
                error = "Failed to activate premium: ${result.exceptionOrNull()?.message}"
            )
        }
    }

    // Call this when user successfully purchases premium
    fun onPremiumPurchaseSuccess(userId: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isPurchasing = true
            )

            // Increment premium user count
            val result = premiumRepository.incrementPremiumUserCount(userId)

            if (result.isSuccess) {
                // Reload premium user count
                loadPremiumUserCount()

                // Reload top premium users
                loadTopPremiumUsers()

                // Mark purchase as successful
                _uiState.value = _uiState.value.copy(
                    isPurchasing = false,
                    purchaseSuccess = true
                )
                _premiumEvent.emit(PremiumEvent.ButtonPurchaseSuccess)
            } else {
                _uiState.value = _uiState.value.copy(
                    isPurchasing = false,
                    error = "Failed to update premium stats"
                )
            }
        }
    }

    // Reset purchase success state
    fun resetPurchaseSuccess() {
        _uiState.value = _uiState.value.copy(
            purchaseSuccess = false
        )
    }

    fun loadPremiumUserCount() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val result = premiumRepository.getPremiumUsersThisMonth()

            if (result.isSuccess) {
                _uiState.value = _uiState.value.copy(
                    premiumUsersThisMonth = result.getOrThrow(),
                    isLoading = false,
                    error = null
                )
            } else {
                // Fall back to the default count if fetch fails
                _uiState.value = _uiState.value.copy(
                    premiumUsersThisMonth = DEFAULT_COUNT,
                    isLoading = false,
                    error = "Failed to load premium stats"
                )
            }
        }
    }

    private fun loadTopPremiumUsers() {
        viewModelScope.launch {
            val result = premiumRepository.getRecentPremiumUsers(5)

            if (result.isSuccess) {
                val users = result.getOrThrow()
                _uiState.value = _uiState.value.copy(
                    topPremiumUsers = users
                )
            } else {
                // Don't update error state as this is not critical
                _uiState.value = _uiState.value.copy(
                    topPremiumUsers = emptyList()
                )
            }
        }
    }

    fun refreshPremiumStatus() {
        viewModelScope.launch {
            val currentUser = authRepository.getCurrentUser()
            val userId = currentUser?.uid ?: return@launch

            // Check with Google Play for current subscriptions
            val existingPurchases = billingClientManager.queryExistingPurchases()

            val hasActiveSubscription = existingPurchases.any { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        (purchase.products.contains("premium_monthly") ||
                                purchase.products.contains("premium_yearly"))
            }

            // Sync with backend
            premiumRepository.syncPremiumStatus(userId, hasActiveSubscription)
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Launch purchase flow for premium subscription
     */
    fun purchasePremium(activity: Activity, productId: String) {
        // Wait for prices to load before allowing purchase
        if (_uiState.value.isLoadingPrices) {
            _uiState.value = _uiState.value.copy(
                error = "Please wait, loading pricing information..."
            )
            return
        }

        val productDetails = subscriptionProducts.value.find { it.productId == productId }

        if (productDetails == null) {
            _uiState.value = _uiState.value.copy(
                error = "Product not available. Please try again."
            )
            return
        }

        _uiState.value = _uiState.value.copy(isPurchasing = true)

        // Get the offer token from the product details
        val eligibleOffer = productDetails.subscriptionOfferDetails?.firstOrNull()
        val offerToken = eligibleOffer?.offerToken

        if (offerToken != null) {
            billingClientManager.launchSubscriptionFlow(
                activity = activity,
                productDetails = productDetails,
                offerToken = offerToken
            )
        } else {
            _uiState.value = _uiState.value.copy(
                isPurchasing = false,
                error = "No offers available for this product"
            )
        }
    }

    /**
     * Loaded pricing for a product; null until the prices arrive or for an unknown product
     */
    fun getProductPricing(productId: String): ProductPricing? {
        return when (productId) {
            "premium_monthly" -> _uiState.value.monthlyPricing
            "premium_yearly" -> _uiState.value.yearlyPricing
            else -> null
        }
    }

    /**
     * Get formatted price for a product from the loaded pricing, with fallbacks
     */
    fun getFormattedPrice(productId: String): String {
        return when (productId) {
            "premium_monthly" -> uiState.value.monthlyPricing?.formattedPrice ?: "\u20b969"
            "premium_yearly" -> uiState.value.yearlyPricing?.formattedPrice ?: "\u20b9555"
            else -> "N/A"
        }
    }

    /**
     * Get formatted price for a product
     */
    fun getProductPrice(productId: String): String {
        // Formatted price of the first pricing phase of the first offer
        val productDetails = _subscriptionProducts.value.find { it.productId == productId }

        val formattedPrice = productDetails?.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()
            ?.formattedPrice

        return when {
            formattedPrice != null -> formattedPrice
            productId == "premium_monthly" -> "\u20b969"
            productId == "premium_yearly" -> "\u20b9555"
            else -> ""
        }
    }

    /**
     * Calculate discount percentage for yearly subscription
     * compared with paying monthly for 12 months
     */
    fun calculateYearlySavings(): Int {
        val monthlyPrice = _uiState.value.monthlyPricing?.priceAmountMicros ?: return 0
        val yearlyPrice = _uiState.value.yearlyPricing?.priceAmountMicros ?: return 0

        if (monthlyPrice == 0L || yearlyPrice == 0L) return 0

        // Calculate total cost of paying monthly for 12 months
        val totalMonthlyCost = monthlyPrice * 12

        // Calculate amount saved by paying yearly in advance
        val amountSaved = totalMonthlyCost - yearlyPrice

        // Calculate percentage discount
        val discountPercentage = (amountSaved * 100 / totalMonthlyCost).toInt()

        return discountPercentage
    }

    /**
     * Get promotion text for a specific product
     */
    fun getPromotionText(productId: String): String? {
        return when (productId) {
            "premium_monthly" -> _uiState.value.monthlyPricing?.promotionText
            "premium_yearly" -> _uiState.value.yearlyPricing?.promotionText
            else -> null
        }
    }

    /**
     * Check if product has any promotion/intro offer
     */
    fun hasPromotion(productId: String): Boolean {
        return when (productId) {
            "premium_monthly" -> _uiState.value.monthlyPricing?.hasPromotion
                ?: false

            "premium_yearly" -> _uiState.value.yearlyPricing?.hasPromotion
                ?: false

            else -> false
        }
    }
}
