package com.cylevik.matchiq.app.billing

import Q3.g_2

import com.android.billingclient.api.Purchase

/**
 * purchase may be null, but every update carries a billingResult.
 */
data class PurchaseUpdate(
  val purchase: Purchase?,
  val billingResult: g_2,
)
