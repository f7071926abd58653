/*
 * Pairs a label and text value with an integer icon and a Compose color.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.ui.graphics.Color

data class FriendStat(
    val label: String,
    val value: String,
    val icon: Int,
    val color: Color
)
