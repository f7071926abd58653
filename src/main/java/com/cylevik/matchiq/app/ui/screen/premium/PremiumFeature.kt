/*
 * Immutable value holding one feature's text, an Int icon, a Compose Color and two flags;
 * isPremium defaults to true and isBestPerk to false.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.ui.graphics.Color

data class PremiumFeature(
    val title: String,
    val description: String,
    val icon: Int,
    val color: Color,
    val isPremium: Boolean = true,
    val isBestPerk: Boolean = false
)
