/*
 * Groups an icon painter, title, description and color that together describe one premium benefit.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class PremiumBenefit(
    val icon: Painter,
    val textTitle: String,
    val description: String,
    val color: Color
)
