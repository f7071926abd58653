/*
 * Decides from a mode's id and the player's level whether the mode can be played, and gives the
 * matching unlock text; the same level thresholds appear in both methods.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

object GameModeAvailabilityManager {
    fun canAccessMode(
        mode: GameMode1,
        userLevel: Int,
        userLeague: String,
        emailVerified: Boolean
    ): GameModeLockStatus {
        // With no else branch, each GameModeType needs its own case. A level-4 player gets
        // LOCKED_LEVEL for Best of Three but AVAILABLE for 2v2.
        return when (mode.id) {
            // Always available modes
            GameModeType.PRACTICE_MODE -> GameModeLockStatus.AVAILABLE
            GameModeType.ONE_VS_ONE -> GameModeLockStatus.AVAILABLE

            // Daily Solo is available to everyone
            GameModeType.DAILY_SOLO -> GameModeLockStatus.AVAILABLE

            // Level-gated modes
            GameModeType.BEST_OF_THREE ->
                if (userLevel < 5) GameModeLockStatus.LOCKED_LEVEL else GameModeLockStatus.AVAILABLE
            GameModeType.TIME_BANK ->
                if (userLevel < 8) GameModeLockStatus.LOCKED_LEVEL else GameModeLockStatus.AVAILABLE
            GameModeType.TWO_VS_TWO_TEAM ->
                if (userLevel < 3) GameModeLockStatus.LOCKED_LEVEL else GameModeLockStatus.AVAILABLE
        }
    }

    /**
     * The text is hardcoded, so changing a level threshold in canAccessMode also needs the
     * matching string here.
     */
    fun getUnlockRequirements(mode: GameMode1): String {
        return when (mode.id) {
            GameModeType.BEST_OF_THREE -> "Reach Level 5"
            GameModeType.TIME_BANK -> "Reach Level 8"
            GameModeType.TWO_VS_TWO_TEAM -> "Reach Level 3"
            else -> "Available now"
        }
    }
}
