package com.cylevik.matchiq.app.ui.viewmodel

/**
 * Increments the count of games played for a specific category for a user.
 */
internal suspend fun QuizBattleViewModel.incrementCategoryGamesPlayed(userId: String, category: String) {
    // The category string is passed through unchanged.
    userRepository.incrementGamesPlayedForCategory(userId, category)
}
