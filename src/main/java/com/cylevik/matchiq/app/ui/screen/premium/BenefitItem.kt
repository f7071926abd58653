/*
 * Holds one benefit's title and whether the free tier includes it.
 */
package com.cylevik.matchiq.app.ui.screen.premium

data class BenefitItem(
    val title: String, 
    val isFree: Boolean
)
