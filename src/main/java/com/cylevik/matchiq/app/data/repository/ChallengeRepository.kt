/*
 * Declares the challenge contract. Suspend calls create, read, accept, reject, update the status
 * of or delete a challenge by id. The two listen methods return flows of nullable challenge
 * updates, incoming or outgoing, for one user.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.Challenge
import kotlinx.coroutines.flow.Flow

/**
 * Challenge operations. The one-shot calls return a [Result] instead of throwing.
 */
interface ChallengeRepository {
    suspend fun acceptChallenge(
        challengeId: String,
        accepterId: String,
        accepterName: String,
        accepterAvatar: String,
    ): Result<Unit>

    suspend fun createChallenge(challenge: Challenge): Result<String>

    suspend fun deleteChallenge(challengeId: String): Result<Unit>

    /**
     * A successful result may hold null, which is not the same as a failed call.
     */
    suspend fun getChallenge(challengeId: String): Result<Challenge?>

    fun listenForIncomingChallenges(userId: String): Flow<Challenge?>

    fun listenToOutgoingChallengeUpdates(userId: String): Flow<Challenge?>

    suspend fun rejectChallenge(challengeId: String, rejecterId: String): Result<Unit>

    suspend fun updateChallengeStatus(challengeId: String, newStatus: String): Result<Unit>
}
