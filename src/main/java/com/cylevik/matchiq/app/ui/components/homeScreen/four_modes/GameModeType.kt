/*
 * Six game modes, each with a display label; fromString parses a constant name.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

enum class GameModeType(val displayName: String) {
    // Competitive Modes
    ONE_VS_ONE("1V1 Battle"),
    BEST_OF_THREE("Best of 3"),
    TIME_BANK("Time Bank"),
    TWO_VS_TWO_TEAM("2V2 Team Battle"),
    
    // Solo Modes
    DAILY_SOLO("Daily Solo Challenge"),
    PRACTICE_MODE("Practice Mode");
    
    companion object {
        /**
         * Matches the exact constant name, so "TIME_BANK" parses but "Time Bank" falls back to
         * ONE_VS_ONE.
         */
        fun fromString(value: String): GameModeType {
            return try {
                valueOf(value)
            } catch (e: IllegalArgumentException) {
                ONE_VS_ONE // Default fallback
            }
        }
    }
}
