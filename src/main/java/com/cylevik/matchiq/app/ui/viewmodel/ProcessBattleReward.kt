package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.QuizBattle

/**
 * Loads the user after a battle and checks for newly unlocked achievements.
 */
internal suspend fun QuizBattleViewModel.processBattleReward(userId: String, battle: QuizBattle) {
    val userResult = userRepository.getUser(userId)
    val user = userResult.getOrNull()
    // A failed lookup and a missing user both skip the achievement check silently.
    if (user == null) {
        return
    }

    achievementRepository.checkAndUnlockAchievements(user)
}
