/*
 * Holds the home screen's flash-sale banner settings; these defaults apply until remote values
 * replace them.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class HomeConfigState(
    val flashSaleEnabled: Boolean = true,
    val flashSaleTitle: String = "Weekend Flash Sale!",
    val flashSaleDescription: String = "Limited time offers!",
    val flashSaleButtonText: String = "Shop Deals"
)
