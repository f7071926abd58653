// Stand-in for the Play Billing library's Purchase, read from the purchase's JSON ("productIds" or
// "productId", "purchaseToken", "purchaseState" as a PurchaseState value, "acknowledged", "orderId",
// "purchaseTime"). The billing stand-in makes none; only test code hands the app one.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)
    val products: List<String> = json.optJSONArray("productIds")?.let { ids -> List(ids.length()) { ids.getString(it) } }
        ?: listOf(json.getString("productId"))
    val purchaseToken: String = json.getString("purchaseToken")
    val purchaseState = json.getInt("purchaseState")
    val isAcknowledged = json.optBoolean("acknowledged")
    val orderId: String? = json.optString("orderId").ifEmpty { null }
    val purchaseTime = json.optLong("purchaseTime")
}
