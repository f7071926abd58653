/*
 * Sealed navigation events allow exhaustive `when` handling; ToQuizBattle bundles both players'
 * ids and names with category, difficulty, fee, match id and mode.
 */
package com.cylevik.matchiq.app.ui.viewmodel

sealed class NavigationEvent {
    data class ToQuizBattle(
        val player1Id: String,
        val player1Name: String,
        val player2Id: String,
        val player2Name: String,
        val category: String,
        val difficulty: String,
        val entryFee: Int,
        val matchId: String,
        val battleModeType: String
    ) : NavigationEvent()
}
