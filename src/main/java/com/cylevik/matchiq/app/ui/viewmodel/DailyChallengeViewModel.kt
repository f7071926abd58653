package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.manager.DailyChallengeManager
import com.cylevik.matchiq.app.manager.RewardClaimedEvent
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeEvent
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeResult
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState
import com.cylevik.matchiq.app.ui.viewmodel.state.DailySoloState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * DailyChallengeViewModel with Daily Solo Challenge support
 *
 * Delegates daily challenge and Daily Solo Challenge handling to
 * [DailyChallengeManager] and turns its results into UI events.
 */
class DailyChallengeViewModel(
    private val dailyChallengeManager: DailyChallengeManager,
) : ViewModel() {

    // ✅ Delegate to manager's UI state
    val uiState: StateFlow<DailyChallengeUiState> = dailyChallengeManager.uiState

    // ✅ UI events for feedback
    private val _uiEvents = MutableSharedFlow<DailyChallengeUIEvent>()
    /**
     * There is no replay, so an event emitted while nothing is collecting is lost rather than
     * shown later.
     */
    val uiEvents: SharedFlow<DailyChallengeUIEvent> = _uiEvents.asSharedFlow()

    // ✅ Reward claimed events
    val rewardClaimedEvents: SharedFlow<RewardClaimedEvent> = dailyChallengeManager.rewardClaimed

    /**
     * The results collector is launched before the initial Daily Solo load is requested.
     */
    init {
        // ✅ React to manager results for UI feedback
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, which happens when this ViewModel
            // is cleared.
            dailyChallengeManager.results.collect { result ->
                when (result) {
                    is DailyChallengeResult.ChallengeCompleted -> {
                        _uiEvents.emit(
                            DailyChallengeUIEvent.ShowSuccessMessage(
                                "Challenge completed! Earned ${result.rewardAmount} coins!"
                            )
                        )
                    }
                    is DailyChallengeResult.ProgressUpdated -> {
                        // The text reads current over required; for example, currentWins 2 and
                        // totalRequired 3 give "2/3 wins".
                        _uiEvents.emit(
                            DailyChallengeUIEvent.ShowProgressUpdate(
                                "${result.currentWins}/${result.totalRequired} wins"
                            )
                        )
                    }
                    is DailyChallengeResult.Error -> {
                        _uiEvents.emit(DailyChallengeUIEvent.ShowError(result.message))
                    }
                    is DailyChallengeResult.DailySoloAttemptStarted -> {
                        _uiEvents.emit(
                            DailyChallengeUIEvent.ShowSuccessMessage(
                                "Daily Solo Challenge started! Attempt ${result.attemptNumber}"
                            )
                        )
                    }
                    is DailyChallengeResult.Success,
                    is DailyChallengeResult.DailySoloStateLoaded -> {
                        // No UI feedback for these results
                    }
                }
            }
        }

        // ✅ Load Daily Solo state
        loadDailySoloState()
    }

    // ✅ Public API - delegates to manager

    /**
     * Load challenge progress data
     */
    fun loadChallenge() {
        dailyChallengeManager.sendEvent(DailyChallengeEvent.LoadChallenge)
    }

    /**
     * Update challenge progress when match completes
     */
    fun updateChallengeProgress(matchId: String, won: Boolean, battleMode: BattleMode) {
        dailyChallengeManager.sendEvent(DailyChallengeEvent.MatchCompleted(matchId, won, battleMode))
    }

    /**
     * Check if a match has already been processed
     */
    fun isMatchProcessed(matchId: String): Boolean {
        return dailyChallengeManager.isMatchProcessed(matchId)
    }

    /**
     * Request manual claim of daily reward
     */
    fun requestManualClaim() {
        dailyChallengeManager.sendEvent(DailyChallengeEvent.ManualClaimRequested)
    }

    /**
     * Get user-friendly progress text
     */
    fun getProgressText(): String {
        return dailyChallengeManager.getProgressText()
    }

    /**
     * Check if challenge is completed
     */
    fun isCompleted(): Boolean {
        return dailyChallengeManager.isCompleted()
    }

    /**
     * Clear error state
     */
    fun clearError() {
        dailyChallengeManager.sendEvent(DailyChallengeEvent.ClearError)
    }

    // ✅ DAILY SOLO CHALLENGE METHODS

    /**
     * Load daily solo challenge state
     */
    fun loadDailySoloState() {
        dailyChallengeManager.sendEvent(DailyChallengeEvent.LoadDailySoloState)
    }

    /**
     * Start daily solo attempt
     */
    fun startDailySoloAttempt(): Boolean {
        val state = uiState.value.dailySolo
        // This decides from the current uiState snapshot, not from the manager. Using >= also
        // blocks when attemptsUsed has gone past the limit. For example, with maxAttempts 3, an
        // attemptsUsed of 3 returns false.
        return if (state.attemptsUsed >= state.maxAttempts) {
            // No attempts remaining
            viewModelScope.launch {
                // The error is emitted asynchronously, so the caller already has false before any
                // collector sees the message.
                _uiEvents.emit(
                    DailyChallengeUIEvent.ShowError("No attempts remaining! Come back tomorrow.")
                )
            }
            false
        } else {
            // A true result means only that the start event was sent. The attempt count is not
            // updated here.
            dailyChallengeManager.sendEvent(DailyChallengeEvent.StartDailySoloAttempt)
            true
        }
    }

    /**
     * Complete daily solo attempt
     */
    fun completeDailySoloAttempt(attemptNumber: Int, score: Int) {
        dailyChallengeManager.sendEvent(DailyChallengeEvent.DailySoloAttemptCompleted(attemptNumber, score))
    }

    /**
     * Check if user can play a daily solo attempt
     */
    fun canPlayDailySolo(): Boolean {
        val state = uiState.value.dailySolo
        // Keep this rule in step with the check in startDailySoloAttempt, so both agree on when
        // attempts run out.
        return state.attemptsUsed < state.maxAttempts
    }

    /**
     * Get daily solo state
     */
    fun getDailySoloState(): DailySoloState {
        return uiState.value.dailySolo
    }
}
