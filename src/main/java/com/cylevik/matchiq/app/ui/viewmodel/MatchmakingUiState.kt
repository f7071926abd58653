package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.repository.AdReward

/**
 * UI state for the matchmaking screen.
 */
data class MatchmakingUiState(
    val isSearching: Boolean = false,
    val searchTime: Int = 0,
    val status: String = "Ready to find opponent",
    val selectedCategory: QuestionCategory = QuestionCategory.GENERAL_KNOWLEDGE,
    val selectedDifficulty: QuestionDifficulty = QuestionDifficulty.MEDIUM,
    val selectedEntryFee: Int = 10, // Entry fee in coins
    val matchFound: Boolean = false,
    val opponentUsername: String = "",
    val opponentUserId: String = "",
    val matchId: String = "",
    val error: String? = null,
    val isJoiningQueue: Boolean = false,
    val isLeavingQueue: Boolean = false,
    val playersInQueue: Int = 0,
    val countdown: Int = 0,
    val showCountdown: Boolean = false,
    // Queue states
    val queuePosition: Int = 0,
    val totalPlayersInQueue: Int = 0,
    val isInQueue: Boolean = false,
    val queueStatus: QueueStatus = QueueStatus.IDLE,
    val matchResult: MatchmakingResult.MatchFound? = null,
    val currentCoins: Int = 0,
    // Timeout dialog states
    val showTimeoutDialog: Boolean = false,
    val timeoutDialogMessage: String? = null,
    // Insufficient coins dialog state
    val showNotEnoughCoinsDialog: Boolean = false,
    // Coin granting states
    val isGrantingCoins: Boolean = false,
    val coinGrantResult: AdReward? = null,
    // Set from a matchmaking error that asks the player to leave the queue
    val shouldLeaveQueue: Boolean = false,
    // Debug overlay: a requeue in progress and the latest diagnostics lines
    val isRequeueing: Boolean = false,
    val diagnostics: List<String> = emptyList()
)
