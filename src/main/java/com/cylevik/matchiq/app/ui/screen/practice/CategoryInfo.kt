package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.ui.graphics.Color

/**
 * Holds both name and rawName; equality compares every field together.
 *
 * The practice screen fills name, icon, color and rawName (the key passed to loadQuestions). A
 * topic setup also fills the engine, the canonical topic key, the display label and the drawables.
 * The difficulty is also passed into the engine, so both must match.
 */
data class CategoryInfo(
    val name: String = "",
    val icon: String = "",
    val color: Color = Color.Unspecified,
    val rawName: String = "",
    val practiceEngine: GemmaGameEngine? = null,
    val topic: String = rawName,
    val category: String = name,
    val difficulty: DifficultyLevel = DifficultyLevel.MEDIUM,
    val headerResId: Int = 0,
    val backgroundResId: Int = 0
)
