/*
 * Holds display data for one quiz category, adding difficulty, a selected flag and two game
 * counters to the practice fields, all with defaults.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.ui.graphics.Color

data class QuizCategory(
    val id: String,
    val name: String,
    val description: String,
    val icon: Int,
    val color: Color,
    val secondaryColor: Color,
    val isEnabled: Boolean = true,
    val comingSoonText: String = "Coming Soon!",
    val difficulty: String = "Expert",
    val isSelected: Boolean = false,
    val gamesPlayed: Int = 0,
    val nextLevelGames: Int = 0
)
