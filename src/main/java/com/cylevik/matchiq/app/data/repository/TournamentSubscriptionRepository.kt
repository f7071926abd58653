/*
 * Reads and edits the list of tournament ids a user follows, stored as an array field on that
 * user's document in the users collection. Each method awaits its Firestore task and wraps the
 * outcome in a Result, so any exception becomes a failure instead of being thrown. Both reads
 * fetch the whole document. Both writes use server-side array operations, so they need no prior
 * read and concurrent edits merge.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class TournamentSubscriptionRepository(
    private val firestore: FirebaseFirestore
) {
    companion object {
        private const val TAG = "TournamentSubRepo"
        private const val FIELD_SUBSCRIBED_TOURNAMENTS = "subscribedTournamentIds"
    }

    private val usersCollection: CollectionReference = firestore.collection("users")

    @Suppress("UNCHECKED_CAST")
    suspend fun getSubscribedTournaments(userId: String): Result<List<String>> {
        return try {
            val snapshot = usersCollection.document(userId).get().await()
            // A missing field or a non-list value casts to null, which gives an empty list. The
            // element types are not checked.
            val subscribed = snapshot.get(FIELD_SUBSCRIBED_TOURNAMENTS) as? List<String>
            Result.success(subscribed ?: emptyList())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun isSubscribed(userId: String, tournamentId: String): Result<Boolean> {
        return try {
            val snapshot = usersCollection.document(userId).get().await()
            val subscribed = snapshot.get(FIELD_SUBSCRIBED_TOURNAMENTS) as? List<String>
            // A missing document or field counts as not subscribed.
            val isSubscribed = subscribed?.contains(tournamentId) == true
            Result.success(isSubscribed)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun subscribeTournament(userId: String, tournamentId: String): Result<Unit> {
        return try {
            // arrayUnion adds the id only if it is absent, so subscribing twice leaves one entry.
            // update fails when the user document does not exist.
            usersCollection.document(userId)
                .update(FIELD_SUBSCRIBED_TOURNAMENTS, FieldValue.arrayUnion(tournamentId))
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun unsubscribeTournament(userId: String, tournamentId: String): Result<Unit> {
        return try {
            // arrayRemove deletes every occurrence of the id. If the id is absent, the array is
            // left unchanged.
            usersCollection.document(userId)
                .update(FIELD_SUBSCRIBED_TOURNAMENTS, FieldValue.arrayRemove(tournamentId))
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
