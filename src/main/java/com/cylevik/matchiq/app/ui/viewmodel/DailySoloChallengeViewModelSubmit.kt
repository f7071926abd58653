package com.cylevik.matchiq.app.ui.viewmodel

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.cylevik.matchiq.app.data.repository.UserRepository

/**
 * Credits the signed-in player with 10 coins.
 * Failures are logged and otherwise ignored.
 */
internal suspend fun awardAnswerCoins(userRepository: UserRepository) {
    // No signed-in user means no coins and no repository call.
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return

    userRepository.addCoins(uid, 10)
        .onFailure { e ->
            Log.w("AwardAnswerCoins", "Failed to add coins: ${e.message}", e)
        }
}
