/*
 * Refills caches for a finished battle's category at the signed-in user's battle difficulty,
 * returning silently when the battle, uid or user is missing or any step throws.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.auth.FirebaseAuth

suspend fun QuizBattleRepository.refillAfterBattle(battleId: String) {
    try {
        val battle = getBattleById(battleId) ?: return
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val user = userRepository.getUser(currentUserId).getOrNull() ?: return
        val difficulty = user.getFinalBattleDifficulty(battle.category)
        cacheScope.smartRefillCaches(this, battle.category, difficulty)
    } catch (e: Exception) {
        // Refill is best-effort
        e.message
    }
}
