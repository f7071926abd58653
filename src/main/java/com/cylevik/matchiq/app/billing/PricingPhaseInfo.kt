package com.cylevik.matchiq.app.billing

/**
 * Data class to hold pricing information for a subscription pricing phase.
 */
data class PricingPhaseInfo(
  val formattedPrice: String,
  val priceAmountMicros: Long,
  val billingPeriod: String,
  val billingCycleCount: Int,
  val recurrenceMode: Int,
)
