/*
 * Bundles everything needed to show one offer on the home screen: its type, icon, texts, three
 * colors, pattern, energy level and the action to run.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.ui.graphics.Color

/**
 * Data-class equality also compares the action lambda by reference, so two offers with identical
 * fields are equal only if they share the same lambda instance.
 */
data class EnhancedOfferData(
    val type: OfferType,
    val icon: Int,
    val title: String,
    val description: String,
    val buttonText: String,
    val primaryColor: Color,
    val secondaryColor: Color,
    val accentColor: Color,
    val backgroundPattern: String = "circuit",
    val energyLevel: Float = 1.0f,
    val action: () -> Unit
)
