/*
 * Describes one purchasable store entry as a Firestore document. Each public field is bound by
 * @JvmField and @PropertyName to the document key of the same name. Every parameter has a default,
 * so Kotlin generates the no-argument constructor that Firestore's object mapping needs to build
 * the class from a snapshot.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * A document that lacks a key gets the default value, so a missing isAvailable reads as true and a
 * missing unlockLevel reads as 1; category is stored as the name of its enum constant.
 */
data class StoreItem(
    @JvmField @PropertyName("id") val id: String = "",
    @JvmField @PropertyName("name") val name: String = "",
    @JvmField @PropertyName("description") val description: String = "",
    @JvmField @PropertyName("category") val category: StoreCategory = StoreCategory.CURRENCY,
    @JvmField @PropertyName("price") val price: Double = 0.0,
    @JvmField @PropertyName("currency") val currency: String = "INR",  // Currency code
    @JvmField @PropertyName("productId") val productId: String = "",
    @JvmField @PropertyName("imageUrl") val imageUrl: String = "",
    @JvmField @PropertyName("rewards") val rewards: Map<String, Int> = emptyMap(),
    @JvmField @PropertyName("durationMinutes") val durationMinutes: Int = 0,
    @JvmField @PropertyName("multiplier") val multiplier: Int = 0,
    @JvmField @PropertyName("badgeText") val badgeText: String? = null,
    @JvmField @PropertyName("isPopular") val isPopular: Boolean = false,
    @JvmField @PropertyName("discountPercentage") val discountPercentage: Int = 0,
    @JvmField @PropertyName("originalPrice") val originalPrice: Double = 0.0,
    @JvmField @PropertyName("isAvailable") val isAvailable: Boolean = true,
    @JvmField @PropertyName("unlockLevel") val unlockLevel: Int = 1,
    @JvmField @PropertyName("isConsumable") val isConsumable: Boolean = true
)
