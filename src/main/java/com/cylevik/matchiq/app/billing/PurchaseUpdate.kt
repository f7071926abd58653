/*
 * Pairs a BillingResult with a Purchase that may be null.
 */
package com.cylevik.matchiq.app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchaseUpdate(
  val purchase: Purchase?,
  val billingResult: BillingResult,
)
