package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.ui.graphics.Color

/**
 * Holds both name and rawName; equality compares all four fields together.
 */
data class CategoryInfo(
    val name: String,
    val icon: String,
    val color: Color,
    val rawName: String
)
