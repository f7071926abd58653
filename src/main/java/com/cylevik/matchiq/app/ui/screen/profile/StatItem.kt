/*
 * Groups one statistic's label and value text with an icon painter and a color.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class StatItem(
    val label: String,
    val value: String,
    val icon: Painter,
    val color: Color
)
