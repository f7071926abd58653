// Stand-in for the Play Billing library's client, in the place of the Play Store's billing service:
// it connects at once, describes the products asked for from its own catalogue (the seed's store
// items as one-time products at their seed prices, and the two premium subscriptions), holds no
// purchases, and ends every purchase flow unpaid, reported to the listener as cancelled by the user.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.Locale

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(listener!!)
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** No payment can be made here: the flow ends on the main thread as if the user had cancelled it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        Handler(Looper.getMainLooper()).post {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun productDetails(params: QueryProductDetailsParams) = params.productList.mapNotNull { product ->
        when (product.productType) {
            ProductType.INAPP -> inApp[product.productId]?.let {
                ProductDetails(product.productId, ProductDetails.OneTimePurchaseOfferDetails(it), null)
            }
            ProductType.SUBS -> subscriptions[product.productId]?.let { (basePlanId, period, price) ->
                val phase = ProductDetails.PricingPhase(price, period)
                val offer = ProductDetails.SubscriptionOfferDetails("${product.productId}:$basePlanId", basePlanId, ProductDetails.PricingPhases(listOf(phase)))
                ProductDetails(product.productId, null, listOf(offer))
            }
            else -> null
        }
    }

    companion object {
        /** One-time products: each store item of the Firestore seed at its price, in INR. */
        private val inApp: Map<String, Double> by lazy {
            val seed = BillingClient::class.java.getResourceAsStream("/firestore-seed.json")!!.reader().use { it.readText() }
            val items = JSONObject(seed).getJSONObject("store_items")
            items.keys().asSequence().map { items.getJSONObject(it) }.associate { it.getString("productId") to it.getDouble("price") }
        }

        /** Subscriptions, each with one base plan: its id, billing period and price in INR. */
        private val subscriptions = mapOf(
            "premium_monthly" to Triple("monthly", "P1M", 69.0),
            "premium_yearly" to Triple("yearly", "P1Y", 555.0),
        )

        internal fun formatPrice(price: Double) = String.format(Locale.US, "\u20b9%.2f", price)

        fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
