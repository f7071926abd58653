/*
 * Wraps the Play Billing client: it connects, loads product and subscription details into cached
 * maps, turns them into display-ready pricing, starts purchase flows and reports each purchase
 * outcome through one observable state value. `startBillingConnection` must succeed before the
 * query and launch methods can reach the store. Purchases arrive at `purchasesUpdatedListener`,
 * which hands each one to `handlePurchase` on a background scope, where it is acknowledged or
 * consumed. `handlePurchase` then publishes a `PurchaseUpdate`. The product-details and pricing
 * maps are only ever replaced whole, merged by product ID, so observers always see a complete
 * snapshot.
 */
package com.cylevik.matchiq.app.billing

import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BillingClientManager(private val context: Context) {

    companion object {
        private const val TAG = "BillingClientManager"
        /**
         * These two IDs are the only products treated as subscriptions anywhere in the class: in
         * purchase handling, in the cache filters and in `querySubscriptionDetails`.
         */
        const val PRODUCT_PREMIUM_MONTHLY = "premium_monthly"
        const val PRODUCT_PREMIUM_YEARLY = "premium_yearly"
    }

    /**
     * IO dispatcher for the suspending billing calls; the `SupervisorJob` keeps one failed
     * `handlePurchase` coroutine from cancelling the others launched alongside it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Emits null initially
    private val _purchasesUpdated = MutableStateFlow<PurchaseUpdate?>(null)
    /**
     * Holds only the latest outcome, so if several purchases finish close together, a slow
     * collector may see only the last. `clearPurchaseUpdate` resets it to null once an outcome has
     * been shown.
     */
    val purchasesUpdated: StateFlow<PurchaseUpdate?> = _purchasesUpdated.asStateFlow()

    // Cache product details - emits empty map initially
    private val cachedProductDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val productDetailsFlow: StateFlow<Map<String, ProductDetails>> = cachedProductDetails.asStateFlow()

    // Cache pricing information - pre-formatted strings
    private val cachedPricing = MutableStateFlow<Map<String, ProductPricing>>(emptyMap())
    val pricingFlow: StateFlow<Map<String, ProductPricing>> = cachedPricing.asStateFlow()

    /**
     * A successful callback with a purchase list launches one coroutine per purchase, so they are
     * processed concurrently. Any other case, including a cancelled flow or OK with a null list,
     * publishes an update with no purchase and the raw result.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                scope.launch {
                    handlePurchase(purchase)
                }
            }
        } else {
            _purchasesUpdated.value = PurchaseUpdate(
                null,
                billingResult
            )
        }
    }

    /**
     * Declared after the listener on purpose: properties initialise in declaration order, so
     * moving this above `purchasesUpdatedListener` would pass null to `setListener`. Pending
     * purchases are enabled for one-time products, which is what lets `handlePurchase` see the
     * PENDING state.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun clearPurchaseUpdate() {
        _purchasesUpdated.value = null
    }

    /**
     * Used for every product loaded through `queryProductDetails`. A product without a one-time
     * offer, such as a subscription, gets the fallbacks "N/A", 0 micros and "USD" rather than
     * failing.
     */
    private fun parseProductPricing(productDetails: ProductDetails): ProductPricing {
        // For one-time purchases, check oneTimePurchaseOfferDetails
        val oneTimeOffer = productDetails.oneTimePurchaseOfferDetails

        return ProductPricing(
            productId = productDetails.productId,
            formattedPrice = oneTimeOffer?.formattedPrice ?: "N/A",
            priceAmountMicros = oneTimeOffer?.priceAmountMicros ?: 0L,
            priceCurrencyCode = oneTimeOffer?.priceCurrencyCode ?: "USD",
            hasPromotion = false,
            promotionText = null
        )
    }

    /**
     * Looks only at the first offer. Its last phase is taken as the recurring price and any
     * earlier phase as an introductory tier. Example: phases [0 micros P1W, "$4.99" P1M] give
     * formattedPrice "$4.99", billingPeriod "Monthly", hasPromotion true and promotionText "Free
     * for Weekly". With no offers, every field falls back and hasPromotion is false.
     */
    private fun parseSubscriptionPricing(productDetails: ProductDetails): ProductPricing {
        val firstOffer = productDetails.subscriptionOfferDetails?.firstOrNull()
        val pricingPhase = firstOffer?.pricingPhases?.pricingPhaseList?.lastOrNull()

        // Get the first pricing phase (if there are several) for two-tier pricing
        val phases = firstOffer?.pricingPhases?.pricingPhaseList
        val hasTwoTiers = (phases?.size ?: 0) > 1
        val firstPhase = if (hasTwoTiers) phases?.firstOrNull() else null

        // Generate first tier description if there are two tiers
        val firstTierDescription = if (hasTwoTiers && firstPhase != null) {
            val priceMicros = firstPhase.priceAmountMicros
            val billingPeriod = firstPhase.billingPeriod

            // A zero-priced first phase is described as free. Otherwise the cycle count is
            // included, e.g. "$0.99", P1M, 3 cycles becomes "$0.99 for 3 Monthly".
            if (priceMicros == 0L) {
                "Free for ${formatBillingPeriod(billingPeriod)}"
            } else {
                val priceFormatted = firstPhase.formattedPrice
                val periodFormatted = formatBillingPeriod(billingPeriod)
                "$priceFormatted for ${firstPhase.billingCycleCount} $periodFormatted"
            }
        } else null

        return ProductPricing(
            productId = productDetails.productId,
            formattedPrice = pricingPhase?.formattedPrice ?: "N/A",
            priceAmountMicros = pricingPhase?.priceAmountMicros ?: 0L,
            priceCurrencyCode = pricingPhase?.priceCurrencyCode ?: "USD",
            billingPeriod = formatBillingPeriod(pricingPhase?.billingPeriod ?: ""),
            hasPromotion = hasTwoTiers,
            promotionText = firstTierDescription,
            firstTierPrice = if (hasTwoTiers) firstPhase?.formattedPrice else null
        )
    }

    /**
     * Turns an ISO-8601 period into a label. Exact matches are tried first. Unlisted periods then
     * fall through substring checks in the order M, Y, W, so "P2M" becomes "Monthly" and "P1Y6M"
     * also becomes "Monthly" because M is tested before Y. A string matching nothing, including
     * the empty string, is returned unchanged.
     */
    private fun formatBillingPeriod(period: String): String {
        return when (period) {
            "P1W" -> "Weekly"
            "P1M" -> "Monthly"
            "P3M" -> "Quarterly"
            "P6M" -> "Semi-Annually"
            "P1Y" -> "Yearly"
            else -> when {
                period.contains("M") -> "Monthly"
                period.contains("Y") -> "Yearly"
                period.contains("W") -> "Weekly"
                else -> period
            }
        }
    }

    /**
     * Returns null until a query has cached pricing for this ID.
     */
    fun getCachedPricing(productId: String): ProductPricing? {
        return cachedPricing.value[productId]
    }

    /**
     * Returns only in-app (non-subscription) product pricing from the cache.
     * Filters out the known subscription IDs.
     */
    fun getCachedInAppPricing(): Map<String, ProductPricing> {
        // Any cached ID other than the two subscription IDs counts as in-app, so the result is
        // whatever `queryProductDetails` has loaded.
        return cachedPricing.value.filterKeys {
            it != PRODUCT_PREMIUM_MONTHLY && it != PRODUCT_PREMIUM_YEARLY
        }
    }

    fun getCachedSubscriptionPricing(): Map<String, ProductPricing> {
        // Return only subscription products
        return cachedPricing.value.filterKeys {
            it == PRODUCT_PREMIUM_MONTHLY || it == PRODUCT_PREMIUM_YEARLY
        }
    }

    /**
     * Reads the details cache, so it returns empty until `querySubscriptionDetails` (or another
     * query) has cached this product, and also when the product has no subscription offers. Each
     * offer's `offerToken` is what `launchSubscriptionFlow` expects.
     */
    fun getSubscriptionOffers(productId: String): List<SubscriptionOffer> {
        val productDetails = cachedProductDetails.value[productId] ?: return emptyList()
        return productDetails.subscriptionOfferDetails?.map { offer ->
            SubscriptionOffer(
                offerToken = offer.offerToken,
                basePlanId = offer.basePlanId,
                pricingPhases = offer.pricingPhases.pricingPhaseList.map { phase ->
                    PricingPhaseInfo(
                        formattedPrice = phase.formattedPrice,
                        priceAmountMicros = phase.priceAmountMicros,
                        billingPeriod = phase.billingPeriod,
                        billingCycleCount = phase.billingCycleCount,
                        recurrenceMode = phase.recurrenceMode
                    )
                },
                tags = offer.offerTags
            )
        } ?: emptyList()
    }

    /**
     * True only for an OK response. Unlike `consumePurchase`, it does not catch exceptions, so any
     * thrown by the call reach the caller.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val ackParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        val result = billingClient.acknowledgePurchase(ackParams)
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Any non-OK response or thrown exception yields false, which `handlePurchase` reports as a
     * failed purchase.
     */
    suspend fun consumePurchase(purchaseToken: String): Boolean {
        try {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            val consumeResult = billingClient.consumePurchase(consumeParams)

            return consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Checks run in a fixed order: pending, then any other non-purchased state, then subscription
     * versus one-time. Every path ends by overwriting `purchasesUpdated` with exactly one update.
     * Pending and other states are reported as ERROR results that still carry the purchase, so
     * observers can tell them apart by the debug message.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        // Handle pending purchases
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            _purchasesUpdated.value = PurchaseUpdate(
                purchase,
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Payment is pending approval.")
                    .build()
            )
            return
        }

        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            _purchasesUpdated.value = PurchaseUpdate(
                purchase,
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Purchase status: ${purchase.purchaseState}")
                    .build()
            )
            return
        }

        // A purchase counts as a subscription if any of its products is one of the two
        // subscription IDs; all other purchases take the consume path below.
        val isSubscription = purchase.products.any {
            it == PRODUCT_PREMIUM_MONTHLY || it == PRODUCT_PREMIUM_YEARLY
        }

        if (isSubscription) {
            // Only an unacknowledged subscription needs the network call; an already acknowledged
            // one is reported as OK straight away, so re-delivered purchases do not fail.
            if (!purchase.isAcknowledged) {
                val acknowledged = acknowledgePurchase(purchase.purchaseToken)
                if (acknowledged) {
                    _purchasesUpdated.value = PurchaseUpdate(
                        purchase,
                        BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.OK)
                            .build()
                    )
                } else {
                    _purchasesUpdated.value = PurchaseUpdate(
                        purchase,
                        BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                            .setDebugMessage("Failed to acknowledge subscription.")
                            .build()
                    )
                }
            } else {
                _purchasesUpdated.value = PurchaseUpdate(
                    purchase,
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.OK)
                        .build()
                )
            }
            return
        }

        // One-time product: consume it
        val consumed = consumePurchase(purchase.purchaseToken)
        if (consumed) {
            _purchasesUpdated.value = PurchaseUpdate(
                purchase,
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK)
                    .build()
            )
        } else {
            _purchasesUpdated.value = PurchaseUpdate(
                purchase,
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Failed to consume purchase. Please contact support.")
                    .build()
            )
        }
    }

    /**
     * Builds params without an offer token, so it suits one-time products. The returned result is
     * ignored; the outcome arrives later through `purchasesUpdatedListener`.
     */
    fun launchBillingFlow(
        activity: android.app.Activity,
        productDetails: ProductDetails
    ) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Subscription products need the offer token of the chosen offer, normally taken from
     * `getSubscriptionOffers`. As with one-time products, the result comes back through the
     * listener.
     */
    fun launchSubscriptionFlow(
        activity: android.app.Activity,
        productDetails: ProductDetails,
        offerToken: String
    ) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Queries in-app items first, then subscriptions, one after the other, and merges both lists.
     * These purchases are returned only; they are not passed through `handlePurchase`.
     */
    suspend fun queryExistingPurchases(): List<Purchase> {
        val purchases = mutableListOf<Purchase>()

        // Query in-app purchases
        val inAppPurchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        purchases.addAll(inAppPurchasesResult.purchasesList)

        // Query subscriptions
        val subsPurchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        purchases.addAll(subsPurchasesResult.purchasesList)

        // Drops pending and other non-purchased entries, so a purchase still awaiting payment is
        // not returned.
        return purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * On OK, both caches are copied, merged by product ID and reassigned. Entries for other IDs
     * stay, and the same ID is overwritten. Assigning a new map, rather than changing the old one
     * in place, is what makes the StateFlows emit. Any non-OK response returns empty and leaves
     * both caches untouched.
     */
    suspend fun queryProductDetails(params: QueryProductDetailsParams): List<ProductDetails> {
        val result = billingClient.queryProductDetails(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productDetailsList = result.productDetailsList ?: emptyList()

            // Update cached product details (keyed by productId)
            val updatedCache = cachedProductDetails.value.toMutableMap()
            productDetailsList.forEach { product ->
                updatedCache[product.productId] = product
            }
            cachedProductDetails.value = updatedCache

            // Update cached pricing (keyed by productId)
            val updatedPricing = cachedPricing.value.toMutableMap()
            productDetailsList.forEach { product ->
                val pricing = parseProductPricing(product)
                updatedPricing[product.productId] = pricing
            }
            cachedPricing.value = updatedPricing

            return productDetailsList
        }
        return emptyList()
    }

    /**
     * Same merge as `queryProductDetails`, but for the two fixed subscription IDs and with pricing
     * parsed through `parseSubscriptionPricing`.
     */
    suspend fun querySubscriptionDetails(): List<ProductDetails> {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_PREMIUM_MONTHLY)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_PREMIUM_YEARLY)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        val result = billingClient.queryProductDetails(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productDetailsList = result.productDetailsList ?: emptyList()

            // Update cached product details (keyed by productId)
            val updatedCache = cachedProductDetails.value.toMutableMap()
            productDetailsList.forEach { product ->
                updatedCache[product.productId] = product
            }
            cachedProductDetails.value = updatedCache

            // Update cached pricing (keyed by productId)
            val updatedPricing = cachedPricing.value.toMutableMap()
            productDetailsList.forEach { product ->
                val pricing = parseSubscriptionPricing(product)
                updatedPricing[product.productId] = pricing
            }
            cachedPricing.value = updatedPricing

            return productDetailsList
        }
        return emptyList()
    }

    /**
     * `onConnected` runs only when setup reports OK; a failed setup neither calls it nor retries.
     */
    fun startBillingConnection(onConnected: () -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnected()
                }
            }

            // Reconnects by calling itself with the same callback, so `onConnected` runs again
            // after each successful reconnection.
            override fun onBillingServiceDisconnected() {
                startBillingConnection(onConnected)
            }
        })
    }
}
