/*
 * Fetches the battle's first player as a User through the user repository.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.QuizBattle
import com.cylevik.matchiq.app.data.model.User

private suspend fun QuizBattleViewModel.resolvePlayer1User(battleData: QuizBattle): Result<User?> {
    val player1Id = battleData.player1Id
    
    // The repository's Result is returned as is.
    return userRepository.getUser(player1Id)
}
