/*
 * Groups the text, an integer icon value and two Compose colors for one onboarding slide.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import androidx.compose.ui.graphics.Color

data class OnboardingSlide(
    val title: String,
    val subtitle: String,
    val description: String,
    val icon: Int,
    val primaryColor: Color,
    val secondaryColor: Color
)
