package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Purchase record
 */
data class Purchase(
    @PropertyName("id") val id: String = "",
    @PropertyName("userId") val userId: String = "",
    @PropertyName("storeItemId") val storeItemId: String = "",
    @PropertyName("productId") val productId: String = "",
    @PropertyName("purchaseToken") val purchaseToken: String = "",
    @PropertyName("orderId") val orderId: String = "",
    @PropertyName("amount") val amount: Double = 0.0,
    @PropertyName("currency") val currency: String = "USD",
    @PropertyName("status") val status: PurchaseStatus = PurchaseStatus.PENDING,
    @PropertyName("purchasedAt") val purchasedAt: Long = System.currentTimeMillis(),
    @PropertyName("verifiedAt") val verifiedAt: Long = 0L,
    @PropertyName("coinsAwarded") val coinsAwarded: Int = 0,
    @PropertyName("platform") val platform: String = "android"
)
