/*
 * Pairs a league name with a Compose color and an icon id.
 */
package com.cylevik.matchiq.app.data.model

import androidx.compose.ui.graphics.Color

data class LeagueInfo(
    val name: String,
    val color: Color,
    val iconResId: Int
)
