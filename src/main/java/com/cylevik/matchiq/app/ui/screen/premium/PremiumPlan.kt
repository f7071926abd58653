/*
 * Immutable plan value whose prices and savings are held as Strings, not numbers; isPopular
 * defaults to false.
 */
package com.cylevik.matchiq.app.ui.screen.premium

data class PremiumPlan(
    val id: String,
    val name: String,
    val monthlyPrice: String,
    val yearlyPrice: String,
    val yearlySavings: String,
    val isPopular: Boolean = false
)
