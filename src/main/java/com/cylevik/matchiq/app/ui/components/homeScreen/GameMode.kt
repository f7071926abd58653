/*
 * Holds one battle mode's display and rule settings as an immutable value, pairing a BattleMode id
 * with colours, fees, rewards and timing.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.ui.components.homeScreen.four_modes.GameModeCategory

/**
 * Only id through winAmount must be given; a mode that sets nothing more gets a 3-question race
 * target, 15 seconds per question, one round, one player per team and 1.0 multipliers, and copy()
 * can vary any field.
 */
data class GameMode(
    val id: BattleMode,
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
    val isOld: Boolean = false,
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
    val isEnabled: Boolean = true,
    val isRewardedMode: Boolean = true,
    val boostersEnabled: Boolean = true,

    val coinMultiplier: Float = 1.0f,
    val xpMultiplier: Float = 1.0f

)
