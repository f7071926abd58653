/*
 * Holds display data for one practice category: id, texts, icon Int, two colors and an enabled
 * flag.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.ui.graphics.Color

internal data class PracticeQuizCategory(
    val id: String,
    val name:String,
    val description: String,
    val icon: Int,
    val color: Color,
    val secondaryColor: Color,
    val isEnabled: Boolean = true,
    val comingSoonText: String= "Coming Soon!"
)
