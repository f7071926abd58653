/*
 * Holds one subscription offer's token, base plan, pricing phases and tags.
 */
package com.cylevik.matchiq.app.billing

data class SubscriptionOffer(
  val offerToken: String,
  val basePlanId: String,
  val pricingPhases: List<PricingPhaseInfo>,
  val tags: List<String>,
)
