package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The two flags are independent, so both may be false together.
 *
 * The row form reads title, icon, free and premium: free is a Boolean, or a String that describes
 * a limited free tier. They default to the name and the two flags.
 */
data class ComparisonFeature(
    val name: String, 
    val freeHas: Boolean, 
    val premiumHas: Boolean,
    val title: String = name,
    val icon: ImageVector = Icons.Default.Star,
    val free: Any = freeHas,
    val premium: Boolean = premiumHas
)
