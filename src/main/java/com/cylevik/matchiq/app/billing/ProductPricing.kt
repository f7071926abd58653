package com.cylevik.matchiq.app.billing

/**
 * The last five fields default to null or false, so callers may omit them.
 */
data class ProductPricing(
  val productId: String,
  val formattedPrice: String,
  val priceAmountMicros: Long,
  val priceCurrencyCode: String,
  val billingPeriod: String? = null,
  val hasPromotion: Boolean = false,
  val promotionText: String? = null,
  val originalPrice: String? = null,
  val firstTierPrice: String? = null,
)
