/*
 * Describes one game mode as immutable data: its card's text, icon and colors, its entry fee and
 * win amount, and match settings such as question target, timers, rounds, team size and reward
 * multipliers.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import androidx.compose.ui.graphics.Color

/**
 * GameModeAvailabilityManager reads only id; with the defaults, a mode is solo, single-round and
 * rewarded, with 15 seconds per question.
 */
data class GameMode1(
    val id: GameModeType,
    val name: String,
    val description: String,
    val category: GameModeCategory,
    val iconRes: Int,
    val borderColor: Color,
    val backgroundColor: Color,
    val accentColor: Color,
    val entryFee: Int,
    val winAmount: Int,
    val isNew: Boolean = false,
    val userStatLabel: String? = null,
    val tag: String? = null,
    val rules: List<String> = emptyList(),
    val questionRaceTarget: Int = 3,
    val timePerQuestion: Int = 15,
    val roundCount: Int = 1,
    val hasSharedTimer: Boolean = false,
    val totalTimerSeconds: Int = 0,
    val isTeamMode: Boolean = false,
    val isDailyLimit: Boolean = false,
    val maxPlayersPerTeam: Int = 1,
    val isRewardedMode: Boolean = true,
    val isAvailable: Boolean = true,
    val isFree: Boolean = false,
    val coinMultiplier: Float = 1.0f,
    val xpMultiplier: Float = 1.0f
)
