package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.QuizBattle
import android.util.Log
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Handles the completion sequence of a battle, including making sure the battle
 * is completed, awarding rewards, updating progress, and scheduling cleanup.
 */
internal suspend fun QuizBattleViewModel.handleBattleCompletion(
    battle: QuizBattle,
    currentUser: User
) {
    try {
        // Cancel listeners and stop activities
        battleListenerJob?.cancel()
        battleListenerJob = null
        stopAllBattleActivities(battle.id)
        
        val verifiedBattle = ensureBattleCompleted(battle)
        
        // Completion is flagged before rewards, so the UI ends the battle even if a later step
        // throws.
        _state.update { it.copy(showResults = true) }
        
        updateDailyChallengeProgress(verifiedBattle, currentUser.uid)
        applyRewardOnce(verifiedBattle, currentUser.uid)
        scheduleSafeCleanup(verifiedBattle.id)
        
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.e("QuizBattleViewModel", "Battle completion failed for ${battle.id}", e)
        _state.update { it.copy(showResults = true) }
        // The original battle id is used here because verification may have failed.
        scheduleSafeCleanup(battle.id)
    } finally {
        // Reset on both the success and failure paths.
        cleanupScheduled = false
    }
}
