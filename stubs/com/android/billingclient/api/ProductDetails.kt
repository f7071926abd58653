// Stand-in for the Play Billing library's ProductDetails: a one-time product's price, or a
// subscription's offers with their pricing phases, as the billing stand-in's catalogue describes them.
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class OneTimePurchaseOfferDetails internal constructor(price: Double) {
        val formattedPrice = BillingClient.formatPrice(price)
        val priceAmountMicros = (price * 1_000_000).toLong()
        val priceCurrencyCode = "INR"
    }

    class SubscriptionOfferDetails internal constructor(val offerToken: String, val basePlanId: String, val pricingPhases: PricingPhases) {
        val offerTags = emptyList<String>()
    }

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    /** A phase billed every [billingPeriod] for as long as the subscription runs. */
    class PricingPhase internal constructor(price: Double, val billingPeriod: String) {
        val formattedPrice = BillingClient.formatPrice(price)
        val priceAmountMicros = (price * 1_000_000).toLong()
        val priceCurrencyCode = "INR"
        val billingCycleCount = 0
        val recurrenceMode = 1 // infinite recurring
    }
}
