// Stand-in for the Play Billing library's Kotlin extensions (billing-ktx): the suspending calls and
// their results, answered by the billing stand-in.
package com.android.billingclient.api

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val purchasesList: List<Purchase>)

class ConsumeResult(val billingResult: BillingResult)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), productDetails(params))

/** The stand-in holds no purchases of either type. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) = PurchasesResult(emptyList())

/** Accepted: the stand-in keeps no purchase state to check a token against. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) = BillingResult(BillingClient.BillingResponseCode.OK)

suspend fun BillingClient.consumePurchase(params: ConsumeParams) = ConsumeResult(BillingResult(BillingClient.BillingResponseCode.OK))
