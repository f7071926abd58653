package com.cylevik.matchiq.app.ui.screen.premium

/**
 * The two flags are independent, so both may be false together.
 */
data class ComparisonFeature(
    val name: String, 
    val freeHas: Boolean, 
    val premiumHas: Boolean
)
