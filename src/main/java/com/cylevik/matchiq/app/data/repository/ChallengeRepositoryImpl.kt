package com.cylevik.matchiq.app.data.repository

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.cylevik.matchiq.app.data.model.Challenge
import com.cylevik.matchiq.app.data.model.ChallengeType
import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.data.model.NotificationType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Implementation of ChallengeRepository using Firestore as the data source.
 * Handles challenge documents, incoming/outgoing challenge listeners and notification triggers.
 *
 * @param firestore The Firestore instance.
 * @param userRepository Used to fetch challenged user data (e.g., online status).
 * @param notificationRepository Used to send notifications to offline users.
 * @param coroutineScope A dedicated scope to manage coroutines launched from the repository.
 */
class ChallengeRepositoryImpl(
    private val firestore: FirebaseFirestore,
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.SupervisorJob())
) : ChallengeRepository {

    override suspend fun createChallenge(challenge: Challenge): Result<String> {
        return try {
            // 1. Create the challenge document in Firestore
            val documentReference = firestore.collection(CHALLENGES_COLLECTION).add(challenge).await()
            // add() assigns the ID only after the write, so the stored challengeId stays as passed
            // in until the update below; readers in between must rely on document.id.
            val newChallengeId = documentReference.id

            // 2. Update the document with its generated ID
            firestore.collection(CHALLENGES_COLLECTION).document(newChallengeId)
                .update("challengeId", newChallengeId).await()

            // 3. --- NOTIFICATION LOGIC ---
            if (challenge.challengeType == ChallengeType.FRIEND) {
                // Asynchronously check user status and maybe send a notification
                coroutineScope.launch {
                    // Runs in the repository scope, so createChallenge returns without waiting,
                    // and a notification failure never changes the returned Result.
                    try {
                        val challengedUserResult = userRepository.getUser(challenge.challengedUserId)
                        val challengedUser = challengedUserResult.getOrNull()

                        // A failed or empty user lookup sends no notification; only a user known
                        // to be offline is notified.
                        if (challengedUser != null && !challengedUser.isOnline) {

                            val newNotification = Notification(
                                userId = challenge.challengedUserId,
                                title = "New Game Challenge!",
                                message = "${challenge.challengerDisplayName} has challenged you to a quiz!",
                                type = NotificationType.FRIEND_CHALLENGE,
                                data = mapOf(
                                    "challengeId" to newChallengeId,
                                    "senderAvatarId" to (challenge.challengerAvatar ?: "")
                                ),
                                isRead = false
                            )

                            val notificationResult =
                                notificationRepository.sendNotification(newNotification)

                            notificationResult.exceptionOrNull()?.message

                        }
                    } catch (e: Exception) {
                        Log.e("ChallengeRepoImpl", "Error during offline notification logic: ${e.message}", e)
                    }
                }
            }
            // --- END NOTIFICATION LOGIC ---

            Result.success(newChallengeId)
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    /**
     * Flow to listen for new pending challenges directed at the specified user ID.
     */
    override fun listenForIncomingChallenges(userId: String): Flow<Challenge?> = callbackFlow {
        // Two equality filters plus orderBy on another field need a Firestore composite index, or
        // the listener gets an error.
        val query = firestore.collection(CHALLENGES_COLLECTION)
            .whereEqualTo(FIELD_CHALLENGED_USER_ID, userId)
            .whereEqualTo(FIELD_STATUS, STATUS_PENDING)
            .orderBy("challengedAt", Query.Direction.DESCENDING)
            .limit(1) // Only interested in the most recent pending challenge

        // Errors, an empty result and a failed deserialization all emit null, so collectors cannot
        // tell them apart.
        val listenerRegistration = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                error.message
                trySend(null)
                return@addSnapshotListener
            }

            if (snapshot != null && !snapshot.isEmpty) {
                // Get the first document (newest challenge)
                val document = snapshot.documents[0]
                // The document ID overrides the stored field, so the emitted challengeId is
                // correct even before step 2's update has landed.
                val challenge = document.toObject(Challenge::class.java)?.copy(challengeId = document.id)
                // Send the challenge object (or null if deserialization failed)
                trySend(challenge)
            } else {
                // Send null if no pending challenges are found for the user
                trySend(null)
            }
        }
        // Wait until the Flow is closed, then remove the listener
        awaitClose {
            listenerRegistration.remove()
        }
    }

    /**
     * Flow that emits the most recent accepted challenge sent by the specified user ID.
     */
    override fun listenToOutgoingChallengeUpdates(userId: String): Flow<Challenge?> = callbackFlow {
        // Only the 10 most recent outgoing challenges are checked
        val query = firestore.collection(CHALLENGES_COLLECTION)
            .whereEqualTo(FIELD_CHALLENGER_ID, userId)
            .orderBy("challengedAt", Query.Direction.DESCENDING)
            .limit(10)

        // Only the ten newest outgoing challenges by challengedAt are scanned, so an accepted
        // challenge behind ten newer ones is never emitted.
        val listenerRegistration = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                error.message
                trySend(null)
                return@addSnapshotListener
            }
            if (snapshot == null || snapshot.isEmpty) {
                trySend(null)
                return@addSnapshotListener
            }

            // Find the most recent challenge that has been accepted
            val acceptedDoc = snapshot.documents.firstOrNull {
                it.getString(FIELD_STATUS) == STATUS_ACCEPTED
            }

            if (acceptedDoc != null) {
                val challenge = acceptedDoc.toObject(Challenge::class.java)?.copy(challengeId = acceptedDoc.id)
                trySend(challenge)
            } else {
                // Send null if there are no 'accepted' challenges in the retrieved set.
                trySend(null)
            }
        }
        awaitClose { listenerRegistration.remove() }
    }

    override suspend fun acceptChallenge(
        challengeId: String,
        accepterId: String,
        accepterName: String,
        accepterAvatar: String,
    ): Result<Unit> {
        // Returns a failure without any Firestore call.
        if (challengeId.isBlank()) {
            return Result.failure(IllegalArgumentException("Challenge ID cannot be blank for accept operation"))
        }

        return try {
            val updatePayload = mapOf(
                FIELD_STATUS to STATUS_ACCEPTED,
                FIELD_ACCEPTER_ID to accepterId,
                FIELD_ACCEPTER_NAME to accepterName,
                FIELD_ACCEPTER_AVATAR to accepterAvatar
            )

            // update() fails when the document no longer exists, so accepting a deleted challenge
            // returns a failure.
            firestore.collection(CHALLENGES_COLLECTION)
                .document(challengeId)
                .update(updatePayload)
                .await()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun rejectChallenge(challengeId: String, rejecterId: String): Result<Unit> {
        if (challengeId.isBlank()) {
            return Result.failure(IllegalArgumentException("Challenge ID cannot be blank for reject operation"))
        }

        return try {
            firestore.collection(CHALLENGES_COLLECTION)
                .document(challengeId)
                .update(FIELD_STATUS, STATUS_REJECTED) // Rejected by challenged user
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * newStatus is written as given, with no check against the STATUS_ constants.
     */
    override suspend fun updateChallengeStatus(challengeId: String, newStatus: String): Result<Unit> {
        return try {
            firestore.collection(CHALLENGES_COLLECTION)
                .document(challengeId)
                .update(FIELD_STATUS, newStatus)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Firestore reports success even when the document does not exist.
     */
    override suspend fun deleteChallenge(challengeId: String): Result<Unit> {
        return try {
            firestore.collection(CHALLENGES_COLLECTION)
                .document(challengeId)
                .delete()
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getChallenge(challengeId: String): Result<Challenge?> {
        return try {
            val documentSnapshot = firestore.collection(CHALLENGES_COLLECTION)
                .document(challengeId)
                .get()
                .await()
            // A missing document is a success with null; only read errors become failures.
            val challenge = if (documentSnapshot.exists()) {
                // challengeId comes from the stored field here, not from the document ID.
                documentSnapshot.toObject(Challenge::class.java)
            } else {
                null
            }
            Result.success(challenge)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * These names must match the stored field names, since queries filter on them and toObject
         * maps fields by name.
         */
        private const val CHALLENGES_COLLECTION = "challenges"
        private const val FIELD_CHALLENGER_ID = "challengerId"
        private const val FIELD_CHALLENGED_USER_ID = "challengedUserId"
        private const val FIELD_STATUS = "status"
        private const val FIELD_ACCEPTER_ID = "accepterId"
        private const val FIELD_ACCEPTER_NAME = "accepterName"
        private const val FIELD_ACCEPTER_AVATAR = "accepterAvatar"

        private const val STATUS_ACCEPTED = "accepted"
        private const val STATUS_PENDING = "pending"
        private const val STATUS_REJECTED = "rejected"

        private const val STATUS_COMPLETED = "completed"
    }
}
