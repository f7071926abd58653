/*
 * Drives a store screen through one StoreUiState held in a StateFlow. Remote announcement settings
 * are read first. Then each signed-in user triggers a billing connection that loads the catalog,
 * the user's recorded purchases and any purchases the billing client still holds. Catalog loading
 * feeds product IDs into a product-details query, and those details let initiatePurchaseFlow start
 * checkout; the outcome comes back through billingClientManager.purchasesUpdated and
 * processPurchase records and verifies it. Pricing updates from pricingFlow re-sort the lists and
 * back the price helpers, which fall back to database prices when no Play pricing is loaded.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.cylevik.matchiq.app.billing.BillingClientManager
import com.cylevik.matchiq.app.billing.ProductPricing
import com.cylevik.matchiq.app.config.RemoteConfigManager
import com.cylevik.matchiq.app.data.model.PurchaseStatus
import com.cylevik.matchiq.app.data.model.StoreCategory
import com.cylevik.matchiq.app.data.model.StoreItem
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.StoreRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Asynchronous work below runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
class StoreViewModel(
    private val storeRepository    : StoreRepository,
    private val authRepository     : AuthRepository,
    private val billingClientManager: BillingClientManager,
    private val remoteConfigManager: RemoteConfigManager,
) : ViewModel() {

    /**
     * Only this class writes the state; screens observe uiState, which exposes the same flow
     * read-only. Each write uses copy, so fields not named in a copy keep their earlier values.
     */
    private val _uiState = MutableStateFlow(StoreUiState())
    val uiState: StateFlow<StoreUiState> = _uiState.asStateFlow()

    private val TAG = "StoreViewModel"

    /**
     * The outer coroutine suspends on fetchAndActivate before anything else, so announcement
     * values are set before auth or purchase handling starts. Its last step collects pricingFlow
     * directly and does not return while that flow is active, which is why the auth and purchase
     * collectors are started as child launches before it.
     */
    init {
        viewModelScope.launch {
            // 1. Fetch Remote Config FIRST
            remoteConfigManager.fetchAndActivate()
            updateRemoteConfigValues()
            // 2. Start billing for each signed-in user
            launch {
                // Sign-out replaces the whole state, including lists and purchase flags, with
                // defaults, so announcement values must be read again right after.
                authRepository.getAuthStateFlow().collectLatest { firebaseUser ->
                    if (firebaseUser != null) {
                        // For a non-null user the lambda given to startBillingConnection starts
                        // three loads, each in its own coroutine, so their order of completion is
                        // not fixed.
                        billingClientManager.startBillingConnection {
                            loadStoreData()
                            loadUserPurchases(firebaseUser.uid)
                            checkExistingPurchases()
                        }
                    } else {
                        // Sign-out resets every field to the StoreUiState defaults, then the
                        // announcement values are read again from Remote Config.
                        _uiState.value = StoreUiState()
                        updateRemoteConfigValues()
                    }
                }
            }
            // 3. Handle purchases
            launch {
                // Null emissions are skipped. Each non-null update is handled by its response code
                // and then cleared with clearPurchaseUpdate.
                billingClientManager.purchasesUpdated.collect { purchaseUpdate ->
                    purchaseUpdate?.let { update ->
                        val result = update.billingResult
                        val purchase = update.purchase

                        // OK with a purchase hands it to processPurchase, which runs in its own
                        // coroutine, so the clear below can run before recording and verification
                        // finish. USER_CANCELED only resets isPurchasing, without an error
                        // message. Any other code sets purchaseError with the billing debug
                        // message.
                        when (result.responseCode) {
                            BillingClient.BillingResponseCode.OK -> {
                                if (purchase != null) {
                                    processPurchase(purchase)
                                } else {
                                    _uiState.update { it.copy(purchaseError = "Purchase OK but data missing.") }
                                }
                            }
                            BillingClient.BillingResponseCode.USER_CANCELED -> {
                                _uiState.update { it.copy(isPurchasing = false) }
                                // ✅ Ensure the purchase state stays cleared
                                _uiState.update { it.copy(isPurchasing = false) }
                            }
                            else -> {
                                _uiState.update { it.copy(purchaseError = "Purchase failed: ${result.debugMessage}") }
                            }
                        }

                        // Clear the purchaseUpdate after processing
                        billingClientManager.clearPurchaseUpdate()
                    }
                }
            }
            // ✅ Collect pricing updates and re-sort the lists by them
            billingClientManager.pricingFlow.collect { pricingMap: Map<String, ProductPricing> ->
                val currentState = _uiState.value
                // The three lists are re-sorted through sortItemsByPrice. isLoadingPrices stays
                // true while the emitted map is empty.
                val sortedStoreItems = sortItemsByPrice(currentState.storeItems, ascending = true)
                val sortedFeaturedItems = sortItemsByPrice(currentState.featuredItems, ascending = true)
                val sortedDiscountedItems = sortItemsByPrice(currentState.discountedItems, ascending = true)
                _uiState.value = currentState.copy(
                    storeItems = sortedStoreItems,
                    featuredItems = sortedFeaturedItems,
                    discountedItems = sortedDiscountedItems,
                    productPricing = pricingMap,
                    isLoadingPrices = pricingMap.isEmpty()
                )
            }
        }
    }
    /**
     * Reads both announcement values from remoteConfigManager into state. It is called after the
     * initial fetch and again on sign-out.
     */
    private fun updateRemoteConfigValues() {
        _uiState.update {
            it.copy(
                showAnnouncements = remoteConfigManager.isStoreAnnouncementEnabled(),
                announcements = remoteConfigManager.getStoreAnnouncements()
            )
        }
    }

    /**
     * Asks the billing client for purchases it already holds and passes each one to
     * handlePurchase. An empty list does nothing, and UI state is not touched.
     */
    private fun checkExistingPurchases() {
        viewModelScope.launch {

            val existingPurchases = billingClientManager.queryExistingPurchases()

            if (existingPurchases.isNotEmpty()) {

                existingPurchases.forEach { purchase ->
                    billingClientManager.handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Sets isLoading and clears error, then starts the three repository calls with async so they
     * run concurrently inside this coroutine. All three are awaited before any result is used.
     */
    private fun loadStoreData() {
        viewModelScope.launch {
            // Set loading to true while we fetch all data
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            // 1. Launch all fetches at once (Parallel Execution)
            val itemsDeferred = async { storeRepository.getStoreItems() }
            val featuredDeferred = async { storeRepository.getFeaturedItems() }
            val discountedDeferred = async { storeRepository.getDiscountedItems() }

            // 2. Wait for all of them to finish
            val items = itemsDeferred.await()
            val featured = featuredDeferred.await()
            val discounted = discountedDeferred.await()

            // 3. Check for errors
            val exception = listOf(items, featured, discounted)
                .firstNotNullOfOrNull { it.exceptionOrNull() }

            // The error reported is the first failure in the order items, featured, discounted: if
            // only featured and discounted fail, the featured message is shown. On any failure no
            // list is replaced, so earlier lists stay visible. Only storeItems are sent to
            // queryProductDetails, so purchasable details exist only for product IDs in that list.
            if (exception == null) {
                // SUCCESS: all 3 calls succeeded
                _uiState.value = _uiState.value.copy(
                    storeItems = items.getOrThrow(),
                    featuredItems = featured.getOrThrow(),
                    discountedItems = discounted.getOrThrow(),
                    isLoading = false
                )

                // 4. Query Google Play only after we have the list of items
                queryProductDetails(items.getOrThrow())

            } else {
                // FAILURE
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = exception.message ?: "Failed to load store data"
                )
            }
        }
    }

    /**
     * Replaces purchases only on success. On failure the earlier list stays and nothing is
     * reported.
     */
    private fun loadUserPurchases(userId: String) {
        viewModelScope.launch {
            // Failures are not shown to the user as this is not critical
            storeRepository.getUserPurchases(userId)
                .onSuccess { purchases ->
                    _uiState.value = _uiState.value.copy(
                        purchases = purchases
                    )
                }
        }
    }

    /**
     * Uses originalPrice when discountPercentage is positive and ignores item.price: originalPrice
     * 200 with 25 percent gives 200 × (1 − 0.25) = 150. Dividing by 100.0 keeps the arithmetic in
     * Double.
     */
    fun getDiscountedPrice(item: StoreItem): Double {
        return if (item.discountPercentage > 0) {
            item.originalPrice * (1 - item.discountPercentage / 100.0)
        } else {
            item.price
        }
    }

    /**
     * With the numbers above, 200 − 150 = 50. A zero or negative percentage gives 0.0.
     */
    fun getSavingsAmount(item: StoreItem): Double {
        return if (item.discountPercentage > 0) {
            item.originalPrice - getDiscountedPrice(item)
        } else {
            0.0
        }
    }

    fun canAffordItem(item: StoreItem, userCoins: Int): Boolean {
        // Every item is currently treated as affordable
        return true
    }

    /**
     * Builds one INAPP product entry per store item and asks billing for their details. The
     * results, keyed by productId, are what initiatePurchaseFlow looks up. isLoadingPrices is set
     * first and cleared on both the empty path and the fetched path.
     */
    private fun queryProductDetails(storeItems: List<StoreItem>) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoadingPrices = true)

            val productList = storeItems.map { item ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(item.productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }

            if (productList.isEmpty()) {
                _uiState.value = _uiState.value.copy(isLoadingPrices = false)
                return@launch
            }

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            val fetched = billingClientManager.queryProductDetails(params)
            // associateBy keeps the last entry for a repeated productId. The whole productDetails
            // map is replaced, so a product missing from the fetched list has no entry and cannot
            // be bought.
            val fetchedMap = fetched.associateBy { it.productId }

            _uiState.value = _uiState.value.copy(
                productDetails = fetchedMap,
                isLoadingPrices = false
            )

        }
    }

    /**
     * Sorts by Play price in micros when any pricing is loaded, otherwise by database price. Items
     * with no Play price (micros 0) go last in both directions: ascending maps 0 to Long.MAX_VALUE
     * and descending maps it to Long.MIN_VALUE. For example, ascending with micros 199000000, 0
     * and 99000000 yields 99000000, then 199000000, then the unpriced item. Both sorts are stable,
     * so equal keys keep their input order.
     */
    fun sortItemsByPrice(items: List<StoreItem>, ascending: Boolean = true): List<StoreItem> {
        // Use current productPricing from UI state
        val currentPricing = _uiState.value.productPricing

        return if (currentPricing.isNotEmpty()) {
            if (ascending) {
                items.sortedBy { item ->
                    getPriceAmountMicros(item.productId).let { if (it == 0L) Long.MAX_VALUE else it }
                }
            } else {
                items.sortedByDescending { item ->
                    getPriceAmountMicros(item.productId).let { if (it == 0L) Long.MIN_VALUE else it }
                }
            }
        } else {
            // Fallback to database price
            if (ascending) {
                items.sortedBy { it.price }
            } else {
                items.sortedByDescending { it.price }
            }
        }
    }

    // ✅ Get categorized items
    fun getItemsByCategory(category: StoreCategory): List<StoreItem> {
        val state = _uiState.value
        return state.storeItems.filter { it.category == category }
    }

    /**
     * Each category helper filters storeItems only, not the featured or discounted lists, and
     * sorts ascending by the rules of sortItemsByPrice. Results come from the state at call time
     * and do not update by themselves.
     */
    fun getAvatars(): List<StoreItem> {
        val state = _uiState.value
        return state.storeItems
            .filter { it.category == StoreCategory.COSMETICS }
            .let { sortItemsByPrice(it, ascending = true) }
    }

    fun getLifelinePacks(): List<StoreItem> {
        val state = _uiState.value
        return state.storeItems
            .filter { it.category == StoreCategory.LIFELINE }
            .let { sortItemsByPrice(it, ascending = true) }
    }

    fun getCoinPackages(): List<StoreItem> {
        val state = _uiState.value
        return state.storeItems
            .filter { it.category == StoreCategory.CURRENCY }
            .let { sortItemsByPrice(it, ascending = true) }
    }

    fun getXpBoosterPacks(): List<StoreItem> {
        val state = _uiState.value
        return state.storeItems
            .filter { it.category == StoreCategory.BOOSTERS }
            .let { sortItemsByPrice(it, ascending = true) }
    }

    /**
     * Requires product details loaded by queryProductDetails for this item. Without them only
     * purchaseError is set, and isPurchasing keeps its value. Otherwise isPurchasing is set and
     * any earlier success or error is cleared before the billing flow opens. The result arrives
     * later through the purchasesUpdated collector in init, not from this call.
     */
    fun initiatePurchaseFlow(activity: Activity, storeItem: StoreItem) {
        val productDetails = _uiState.value.productDetails[storeItem.productId]

        if (productDetails == null) {
            _uiState.value = _uiState.value.copy(purchaseError = "Product not available...")
            return
        }
        // ✅ Mark the purchase as running before launching billing flow
        _uiState.value = _uiState.value.copy(isPurchasing = true, purchaseSuccess = false, purchaseError = null)

        billingClientManager.launchBillingFlow(
            activity,
            productDetails,
        )
    }

    /**
     * Records, then verifies, a completed purchase. Each early exit sets purchaseError and clears
     * isPurchasing. The steps run in a fixed order: current user, product ID, matching catalog
     * item, a PENDING record, then verification using that record's id.
     */
    private fun processPurchase(purchase: Purchase) {
        viewModelScope.launch {

            try {
                val user = authRepository.getCurrentUser()
                if (user == null) {
                    _uiState.value = _uiState.value.copy(purchaseError = "User not authenticated. Please sign in again.", isPurchasing = false)
                    return@launch
                }

                // 1. Build a catalog
                val allCatalogItems = _uiState.value.storeItems +
                        _uiState.value.featuredItems +
                        _uiState.value.discountedItems

                // Only the first product listed in the purchase is used.
                val productId = purchase.products.firstOrNull()
                if (productId == null) {
                    _uiState.value = _uiState.value.copy(purchaseError = "Purchase product information missing. Please contact support.", isPurchasing = false)
                    return@launch
                }

                // The catalog joins storeItems, featuredItems and discountedItems in that order.
                // find returns the first match, so an item present in several lists resolves to
                // its storeItems entry.
                val storeItem = allCatalogItems.find { it.productId == productId }

                if (storeItem == null) {
                    _uiState.value = _uiState.value.copy(purchaseError = "Item not found. Contact support.", isPurchasing = false)
                    return@launch
                }

                // Amount and currency come from the catalog item, not from the billing purchase. A
                // missing orderId is stored as an empty string.
                val purchaseRecord = com.cylevik.matchiq.app.data.model.Purchase(
                    userId = user.uid,
                    storeItemId = storeItem.id,
                    productId = purchase.products.first(),
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId ?: "",
                    amount = storeItem.price,
                    currency = "INR",
                    status = PurchaseStatus.PENDING,
                    purchasedAt = purchase.purchaseTime,
                    platform = "android"
                )

                // createPurchase must succeed and yield a non-null id, because that id ties the
                // verification call to this record.
                val createResult = storeRepository.createPurchase(purchaseRecord)

                if (createResult.isFailure) {
                    _uiState.value = _uiState.value.copy(purchaseError = "Failed to process purchase. Please contact support with order ID: ${purchase.orderId}", isPurchasing = false)
                    return@launch
                }

                val purchaseId = createResult.getOrNull()
                if (purchaseId == null) {
                    _uiState.value = _uiState.value.copy(purchaseError = "Purchase ID missing. Contact support.", isPurchasing = false)
                    return@launch
                }

                // Verification gets at most 45000 ms, or 45 seconds. withTimeoutOrNull returns
                // null on timeout, and that case is reported apart from a failed verification,
                // whose message comes from the Result's exception.
                val verificationResult = withTimeoutOrNull(45000L) {
                    storeRepository.verifyPurchase(
                        purchaseId,
                        purchase.originalJson,
                        purchase.signature
                    )
                }
                if (verificationResult == null) {
                    _uiState.value = _uiState.value.copy(
                        purchaseError = "Verification timed out. Your items will arrive within 5 minutes. If not, contact support with order: ${purchase.orderId}",
                        isPurchasing = false
                    )
                    return@launch
                }
                // Check verification result
                if (verificationResult.isSuccess) {

                    // On success the error is cleared, success is flagged and the user's purchase
                    // list is reloaded so the new record appears.
                    _uiState.value = _uiState.value.copy(isPurchasing = false, purchaseSuccess = true, purchaseError = null)
                    loadUserPurchases(user.uid)
                    return@launch
                } else {

                    _uiState.value = _uiState.value.copy(
                        purchaseError = "Verification failed: ${verificationResult.exceptionOrNull()?.message}. Contact support with order: ${purchase.orderId}",
                        isPurchasing = false
                    )
                }

            } catch (e: Exception) {

                // Any exception thrown in the steps above ends here, with a generic message and
                // isPurchasing cleared.
                _uiState.value = _uiState.value.copy(purchaseError = "An error occurred. Contact support if items don't arrive.", isPurchasing = false)
            }
        }
    }

    /**
     * Clears only the catalog load error; purchaseError is cleared by clearPurchaseStatus.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Resets success and purchaseError but leaves isPurchasing unchanged.
     */
    fun clearPurchaseStatus() {
        _uiState.value = _uiState.value.copy(

            purchaseSuccess = false,
            purchaseError = null,

        )
    }

    // Refresh store data
    fun refreshStore() {
        // Does nothing without a signed-in user. Otherwise it reloads the catalog, which
        // re-queries product details on success, and the user's purchases, without reconnecting
        // billing.
        val user = authRepository.getCurrentUser() ?: return

        loadStoreData()
        loadUserPurchases(user.uid)
    }

    // ---------------------------
// 1. Get currency for a product
// ---------------------------
    fun getCurrencyCode(productId: String): String {
        // Use the already-loaded productPricing map
        return _uiState.value.productPricing[productId]?.priceCurrencyCode ?: "USD"
    }


    // ---------------------------
// 1. Get price amount in micros (for sorting)
// ---------------------------
    fun getPriceAmountMicros(productId: String): Long {
        // Use the already-loaded productPricing map
        return _uiState.value.productPricing[productId]?.priceAmountMicros ?: 0L
    }

    // ---------------------------
// 2. Get formatted price
// ---------------------------
    fun getFormattedPrice(productId: String): String {
        // 1. Try to get price from Google Play info we already have
        val playPriceInfo = _uiState.value.productPricing[productId]
        // The Play formatted string is used unless it is missing or equals "N/A". Otherwise the
        // database price from storeItems is formatted with no decimals, so 199.0 gives "₹199".
        // Only storeItems are searched, so an ID found only in the featured or discounted lists
        // returns "N/A".
        val formattedPrice = playPriceInfo?.formattedPrice

        // Return Play Store price if it looks valid (e.g., "₹199")
        if (formattedPrice != null && formattedPrice != "N/A") {
            return formattedPrice
        }

        // 2. Fallback: Use the price we already have in our database!
        // We find the item in our main product list using the Product ID
        val database_price = _uiState.value.storeItems
            .find { it.productId == productId }
            ?.price

        // Format our database price
        return if (database_price != null) {
            // We always want to show Rupees since our database is in Rupees
            "₹%.0f".format(database_price)
        } else {
            // If we don't find it anywhere, then we show N/A
            "N/A"
        }
    }


    // Check if a promotion is active for a product
    fun hasPromotion(productId: String): Boolean {
        // Comparing with true turns a missing product or a null flag into false.
        return _uiState.value.productPricing[productId]?.hasPromotion == true
    }

    /**
     * Null when the product has no pricing entry or no promotion text.
     */
    fun getPromotionText(productId: String): String? {
        return _uiState.value.productPricing[productId]?.promotionText
    }
}
