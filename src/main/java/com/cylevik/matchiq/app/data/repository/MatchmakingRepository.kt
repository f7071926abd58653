/*
 * Runs online matchmaking on the Firebase Realtime Database, with waiting players stored under
 * "matchmaking/<queueKey>/<playerId>" and created matches under "live_matches/<matchId>".
 * joinMatchmakingQueue writes a player entry and starts two background coroutines for it: a
 * heartbeat that refreshes "lastPing" and a timeout that deletes the entry after 90 s. createMatch
 * first claims both entries in one transaction on the queue node, then writes the match record in
 * a second transaction. listenForMatch watches for new match records that name the user and ends
 * after the first one. A once-a-minute sweep and the per-player jobs all run on coroutineScope,
 * which cleanup cancels.
 */
package com.cylevik.matchiq.app.data.repository

import android.util.Log
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchStatus
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.tasks.await
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Every background job is launched on coroutineScope, so cancelling that scope stops the sweep,
 * the heartbeats and the timeouts together; the default uses a SupervisorJob, so one failed job
 * does not cancel the others.
 */
class MatchmakingRepository(
    internal val realtimeDatabase: FirebaseDatabase,
    private val firestore: FirebaseFirestore,
    private val userRepository: UserRepository,
    internal val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) {

    /**
     * Root of all queues; children are queue keys and grandchildren are player entries keyed by
     * playerId.
     */
    internal val matchmakingRef = realtimeDatabase.getReference("matchmaking")
    /**
     * Root of match records keyed by matchId; listenForMatch and listenToMatch read from here.
     */
    internal val liveMatchesRef = realtimeDatabase.getReference("live_matches")

    private companion object {
        const val TAG = "MatchmakingRepository"
        // Age limit used twice: by scheduleQueueTimeout as the delay before deleting a player's
        // entry, and by the global sweep as the maximum allowed gap since "lastPing".
        private const val QUEUE_CLEANUP_TIMEOUT_MS = 90_000L
        // Not read by any code in this class.
        private const val PLAYER_INACTIVITY_TIMEOUT_MS = 30_000L
        // Gap between heartbeat writes; at 5 s a live player's lastPing stays far below the 90 s
        // sweep limit.
        private const val HEARTBEAT_INTERVAL_MS = 5_000L
    }

    /**
     * Holds at most one pending timeout per playerId, so scheduling again or leaving the queue can
     * cancel it.
     */
    private val activeTimeouts = ConcurrentHashMap<String, Job>() // Timeout jobs by playerId
    /**
     * Held so setupGlobalCleanupListener can cancel an earlier sweep before starting a new one.
     */
    private var globalCleanupJob: Job? = null

    // Setup global cleanup listener
    init {
        // Starts the periodic sweep as soon as the repository is constructed; its first pass runs
        // after one minute.
        setupGlobalCleanupListener()
    }

    /**
     * Cancels the pending timeout so it does not later delete a new entry, then frees the map
     * slot.
     */
    private fun cancelQueueTimeout(playerId: String) {
        activeTimeouts[playerId]?.cancel()
        activeTimeouts.remove(playerId)
    }

    /**
     * Deletes every live match either user takes part in, with its "live_battles" node, then
     * deletes both users' entries from every queue. Each delete failure is ignored so one bad node
     * does not stop the rest.
     */
    private suspend fun cleanupExistingMatchesForPlayers(player1Id: String, player2Id: String) {
        withContext(Dispatchers.IO) {
            try {
                // A Realtime Database query can order by only one child, so four queries cover
                // each user as player1 or player2.
                val query1 = liveMatchesRef.orderByChild("player1Id").equalTo(player1Id).get().await()
                val query2 = liveMatchesRef.orderByChild("player2Id").equalTo(player1Id).get().await()
                val query3 = liveMatchesRef.orderByChild("player1Id").equalTo(player2Id).get().await()
                val query4 = liveMatchesRef.orderByChild("player2Id").equalTo(player2Id).get().await()

                val allSnapshots = query1.children + query2.children + query3.children + query4.children
                // A match between the two users shows up in more than one query, so keeping one
                // snapshot per key avoids deleting it twice.
                val uniqueSnapshots = allSnapshots.distinctBy { it.key } // Remove duplicates

                for (snapshot in uniqueSnapshots) {
                    val matchId = snapshot.key ?: continue
                    try {
                        realtimeDatabase.reference.child("live_battles").child(matchId).removeValue().await()
                    } catch (e: Exception) {
                    }
                    try {
                        snapshot.ref.removeValue().await()
                    } catch (e: Exception) {
                    }
                }

                // Scans all queues, not only the current one, and matches entries by their
                // "userId" field because entry keys are playerIds.
                val queuesSnapshot = realtimeDatabase.reference.child("matchmaking").get().await()
                for (queueSnapshot in queuesSnapshot.children) {
                    for (playerSnapshot in queueSnapshot.children) {
                        val playerData = playerSnapshot.getValue(object : GenericTypeIndicator<Map<String, Any>>() {})
                        val queuePlayerId = playerData?.get("userId")?.toString()
                        if (queuePlayerId == player1Id || queuePlayerId == player2Id) {
                            try {
                                playerSnapshot.ref.removeValue().await()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error in cleanupExistingMatchesForPlayers: ${e.message}")
            }
        }
    }

    // Atomic cleanup function for failed match attempts
    private fun cleanupFailedMatch(matchId: String, queueKey: String, player1: MatchmakingPlayer, player2: MatchmakingPlayer) {
        val cleanupUpdates = mapOf<String, Any?>(
            "/live_matches/$matchId" to null, // Delete match
            "/matchmaking/$queueKey/${player1.playerId}" to playerToMap(player1), // Restore player 1
            "/matchmaking/$queueKey/${player2.playerId}" to playerToMap(player2)  // Restore player 2
        )
        realtimeDatabase.reference.updateChildren(cleanupUpdates)
            .addOnCompleteListener { }
    }

    /**
     * Reports its outcome only through onMatchCreatedAndCommitted: ("", false) when the players
     * can't be claimed, otherwise (matchId, committed) once the match write completes.
     */
    internal suspend fun createMatch(
        player1: MatchmakingPlayer,
        player2: MatchmakingPlayer,
        category: QuestionCategory,
        queueKey: String, // e.g., GENERAL_10
        entryFee: Int,
        onMatchCreatedAndCommitted: (matchId: String, success: Boolean) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // The transaction runs on the whole queue node so both players' entries are read and
            // changed as one atomic step.
            val matchmakingQueueRef = matchmakingRef.child(queueKey)
            val completableDeferred = CompletableDeferred<Boolean>()

            matchmakingQueueRef.runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    // Both players must still be waiting and unmatched
                    val entry1 = currentData.child(player1.playerId)
                    val entry2 = currentData.child(player2.playerId)
                    // If either entry is gone, for example after leaving or a timeout, nothing is
                    // claimed.
                    if (entry1.value == null || entry2.value == null) {
                        return Transaction.abort()
                    }
                    // An entry already claimed by another pairing or by attemptBotMatch blocks
                    // this pairing, so no player ends up in two matches.
                    if (entry1.child("isMatched").getValue(Boolean::class.java) == true ||
                        entry2.child("isMatched").getValue(Boolean::class.java) == true
                    ) {
                        return Transaction.abort()
                    }
                    entry1.child("isMatched").value = true
                    entry2.child("isMatched").value = true
                    // The transaction may rerun with fresh data when another client writes the
                    // queue at the same moment; both entries are set to matched only in a
                    // committed run.
                    return Transaction.success(currentData)
                }

                override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                    // An aborted transaction completes with committed false, so both an abort and
                    // an error resolve to false here.
                    completableDeferred.complete(error == null && committed)
                }
            })

            // Suspends until the first transaction finishes, which keeps the match write strictly
            // after the claim.
            val queueTransactionResult = completableDeferred.await()

            if (!queueTransactionResult) {
                // No match id exists yet on this path, so an empty string is passed.
                onMatchCreatedAndCommitted("", false)
                return@withContext
            }

            // Order the two players by user id
            val (playerA, playerB) = if (player1.userId < player2.userId) player1 to player2 else player2 to player1
            // minOf on enum values picks the one declared earlier in QuestionDifficulty.
            val difficulty = minOf(playerA.preferredDifficulty, playerB.preferredDifficulty)
            // For users "a" and "b" in GENERAL_10 this gives "a_b_GENERAL_10_" followed by a
            // random UUID, so repeat pairings still get distinct ids.
            val matchId = "${playerA.userId}_${playerB.userId}_${queueKey}_${UUID.randomUUID()}"

            val matchRef = liveMatchesRef.child(matchId)
            try {
                // Runs before the new match is written, so older matches for either user are gone
                // first; it also deletes both users' queue entries, including the ones just
                // claimed.
                cleanupExistingMatchesForPlayers(player1.userId, player2.userId)
                matchRef.runTransaction(object : Transaction.Handler {
                    override fun doTransaction(currentData: MutableData): Transaction.Result {
                        // Never overwrite an existing match
                        if (currentData.value != null) {
                            return Transaction.abort()
                        }
                        currentData.value = mapOf(
                            "id" to matchId,
                            "player1Id" to playerA.userId,
                            "player2Id" to playerB.userId,
                            "player1Username" to playerA.username,
                            "player2Username" to playerB.username,
                            "category" to category.name,
                            "difficulty" to difficulty.name,
                            "entryFee" to entryFee,
                            "status" to MatchStatus.STARTING.name,
                            "createdAt" to System.currentTimeMillis()
                        )
                        return Transaction.success(currentData)
                    }

                    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                        // Called from the transaction callback, after createMatch has already
                        // returned.
                        onMatchCreatedAndCommitted(matchId, error == null && committed)
                    }
                })
            } catch (e: Exception) {
                // Reports failure first, then undoes the work in a separate coroutine so the
                // caller isn't kept waiting.
                onMatchCreatedAndCommitted(matchId, false)

                coroutineScope.launch {
                    // Remove match from live_matches if it was created
                    try {
                        liveMatchesRef.child(matchId).removeValue().await()
                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed to remove match from live_matches: ${ex.message}")
                    }

                    // Remove match from live_battles if it was created
                    try {
                        realtimeDatabase.reference.child("live_battles").child(matchId).removeValue().await()
                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed to remove match from live_battles: ${ex.message}")
                    }

                    // Re-add only affected players to the queue
                    try {
                        // playerToMap rewrites each entry with isMatched false and a fresh server
                        // timestamp, so both players can be paired again.
                        matchmakingRef.child(queueKey).child(player1.playerId).setValue(playerToMap(player1)).await()
                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed to re-add player1 to queue: ${ex.message}")
                    }
                    try {
                        matchmakingRef.child(queueKey).child(player2.playerId).setValue(playerToMap(player2)).await()
                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed to re-add player2 to queue: ${ex.message}")
                    }
                }
            }
        }
    }

    private fun getQueueKey(category: QuestionCategory, difficulty: QuestionDifficulty, questionCount: Int): String {
        // For example GENERAL, MEDIUM and 10 give "GENERAL_MEDIUM_10".
        return "${category.name}_${difficulty.name}_$questionCount"
    }

    private suspend fun isUserInQueue(queueKey: String, playerId: String): Boolean {
        // Checks by playerId key; startHeartbeat uses it to decide whether to keep pinging.
        return matchmakingRef.child(queueKey).child(playerId).get().await().exists()
    }

    /**
     * Returns the playerId of the queue entry, which is also the key later passed to
     * attemptBotMatch and removePlayerDirectly.
     */
    suspend fun joinMatchmakingQueue(
        userId: String,
        username: String,
        avatar: String,
        level: Int?,
        league: String?,
        winRate: Int?,
        preferredDifficulty: QuestionDifficulty,
        queueKey: String
    ): Result<String> {
        return withContext(Dispatchers.IO) {
            try {
                val queueRef = matchmakingRef.child(queueKey)
                // Finds entries by their "userId" field; a user already waiting gets back the
                // existing playerId, and no second heartbeat or timeout is started.
                val existingEntryQuery = queueRef.orderByChild("userId").equalTo(userId).get().await()

                if (existingEntryQuery.exists()) {
                    val existingPlayerId = existingEntryQuery.children.firstOrNull()?.key
                    if (existingPlayerId != null) {
                        return@withContext Result.success(existingPlayerId)
                    }
                }

                var finalUsername = username
                var finalAvatar = avatar
                var finalLevel: Int? = null
                var finalLeague: String? = null
                var finalWinRate: Int? = null
                var isPremium = false

                // When the lookup fails or finds no user, the caller's username and avatar and its
                // level, league and winRate are stored as given.
                val userResult = userRepository.getUser(userId)
                if (userResult.isSuccess) {
                    val user = userResult.getOrNull()
                    if (user != null) {
                        // A blank stored username or avatar falls back to the value the caller
                        // passed.
                        finalUsername = user.username.ifBlank { username }
                        finalAvatar = user.avatar.ifBlank { avatar }
                        finalLevel = user.level
                        finalLeague = user.league
                        finalWinRate = user.getWinRate().toInt()
                        isPremium = user.isPremium
                    } else {
                        Log.w(TAG, "User object not found for $userId when fetching stats. Using provided/default values.")
                    }
                }

                // A random playerId per join means a user who rejoins gets a new entry key, not
                // the old one.
                val playerId = UUID.randomUUID().toString()
                // A placeholder that the server replaces with its own time when the write lands.
                val serverTimestamp = ServerValue.TIMESTAMP

                val playerData = mutableMapOf<String, Any?>(
                    "userId" to userId,
                    "username" to finalUsername,
                    "avatar" to finalAvatar,
                    "playerId" to playerId,
                    "timestamp" to serverTimestamp,
                    "joinedAt" to System.currentTimeMillis(),
                    "lastPing" to System.currentTimeMillis(),
                    "isMatched" to false,
                    "level" to level,
                    "league" to league,
                    "winRate" to winRate,
                    "preferredDifficulty" to preferredDifficulty.name, // Store enum name as string
                    "isPremium" to isPremium
                )

                // Override with fetched stats when available
                finalLevel?.let { playerData["level"] = it }
                // The fetched league is written under "rank", which is the key playerToMap also
                // uses, while "league" keeps the caller's value.
                finalLeague?.let { playerData["rank"] = it } // Store league as rank
                finalWinRate?.let { playerData["winRate"] = it }

                val disconnectFlagRef = realtimeDatabase.getReference("disconnect_flags").child(userId)
                // Registered on the server, so this flag is written even if the app dies without
                // calling leaveQueue.
                disconnectFlagRef.onDisconnect().setValue(mapOf("disconnectedAt" to serverTimestamp))

                // Start heartbeat
                startHeartbeat(queueKey, playerId)

                // The entry becomes visible to other players only here; the heartbeat's first tick
                // is 5 s away, so by then the entry exists.
                queueRef.child(playerId).setValue(playerData).await()

                // Set onDisconnect
                queueRef.child(playerId).onDisconnect().removeValue()

                // Schedule timeout with cancellation support
                scheduleQueueTimeout(queueKey, playerId)

                Result.success(playerId)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    private fun scheduleQueueTimeout(queueKey: String, playerId: String) {
        // Cancel existing timeout for this player
        activeTimeouts[playerId]?.cancel()

        // Replaces any earlier timeout for this player, so only the latest join's 90 s window
        // counts.
        activeTimeouts[playerId] = coroutineScope.launch {
            delay(QUEUE_CLEANUP_TIMEOUT_MS)

            try {
                // The slash in the child path reaches the same node as
                // child(queueKey).child(playerId).
                val entryRef = matchmakingRef.child("$queueKey/$playerId")
                val snapshot = entryRef.get().await()

                // If leaving or matching already deleted the entry, the timeout does nothing.
                if (snapshot.exists()) {
                    entryRef.removeValue().await()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Queue timeout removal failed: ${e.message}")
            } finally {
                // Removes its own map slot after the delete finishes or fails.
                coroutineContext[Job]?.let { activeTimeouts.remove(playerId, it) }
            }
        }
    }

    // Global cleanup listener
    private fun setupGlobalCleanupListener() {
        // Cancelling first means calling this again never leaves two sweeps running.
        globalCleanupJob?.cancel()
        globalCleanupJob = coroutineScope.launch {
            while (isActive) {
                delay(60_000) // Check every minute

                // Clean up stale entries across all queues
                val allQueueKeysToScan = listOf("CRICKET_10", "FOOTBALL_10", "GENERAL_10", "MIXED_10")

                for (queueKey in allQueueKeysToScan) {
                    try {
                        val queueSnapshot = matchmakingRef.child(queueKey).get().await()
                        val currentTime = System.currentTimeMillis()
                        var removedCount = 0

                        for (playerSnapshot in queueSnapshot.children) {
                            try {
                                val playerData = playerSnapshot.getValue(object : GenericTypeIndicator<Map<String, Any>>() {})
                                // A missing or non-Long lastPing counts as 0, which always exceeds
                                // the limit; a ping 100 s old exceeds 90 s, so that entry is
                                // removed too.
                                val lastPing = playerData?.get("lastPing") as? Long ?: 0L
                                // Matched entries are never swept here, even when stale.
                                val isMatched = playerData?.get("isMatched") as? Boolean ?: false

                                // Remove if stale and not matched
                                if (!isMatched && (currentTime - lastPing) > QUEUE_CLEANUP_TIMEOUT_MS) {
                                    // Each failed read or delete is skipped so that the rest of
                                    // the queue and the other queues are still scanned.
                                    playerSnapshot.ref.removeValue().await()
                                    removedCount++
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Rebuilds a queue entry from a player, always unmatched and with server-time timestamps so
     * the sweep sees it as fresh.
     */
    private fun playerToMap(player: MatchmakingPlayer): Map<String, Any?> {
        return mapOf(
            "userId" to player.userId,
            "username" to player.username,
            "playerId" to player.playerId,
            "timestamp" to ServerValue.TIMESTAMP,
            "avatar" to player.avatar,
            "level" to player.level,
            "rank" to player.league, // Convert league back to rank for storage
            "winRate" to player.winRate,
            "joinedAt" to player.joinedAt,
            "isMatched" to false,
            "lastPing" to ServerValue.TIMESTAMP
        )
    }

    /**
     * After 30 s deletes the match only if it is still in STARTING; a match in any other status is
     * left in place.
     */
    private fun scheduleMatchCleanup(matchId: String) {
        coroutineScope.launch {
            delay(30_000)
            try {
                val matchSnapshot = liveMatchesRef.child(matchId).get().await()
                val match = matchSnapshot.getValue(Match::class.java)
                if (match?.status == MatchStatus.STARTING) {
                    liveMatchesRef.child(matchId).removeValue().await()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Match cleanup failed: ${e.message}")
            }
        }
    }

    // Heartbeat mechanism
    private fun startHeartbeat(queueKey: String, playerId: String) {
        // Each heartbeat is an untracked job on coroutineScope; it stops when its entry is gone or
        // when cleanup cancels the scope.
        coroutineScope.launch {
            while (isActive) {
                delay(HEARTBEAT_INTERVAL_MS)
                try {
                    // Checking first means the heartbeat never recreates an entry that was
                    // removed; writing to "lastPing" of a missing node would create a partial
                    // entry.
                    if (isUserInQueue(queueKey, playerId)) {
                        matchmakingRef.child(queueKey).child(playerId).child("lastPing")
                            .setValue(System.currentTimeMillis()).await()
                    } else {
                        // Leaving the loop ends this heartbeat for good; a new join starts a fresh
                        // one.
                        break
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "Heartbeat failed: ${e.message}")
                }
            }
        }
    }

    // Bot match attempt with atomic check
    suspend fun attemptBotMatch(queueKey: String, playerId: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val playerRef = matchmakingRef.child(queueKey).child(playerId)
                val completableDeferred = CompletableDeferred<Boolean>()

                // The transaction runs on the single entry, so it competes atomically with
                // createMatch's claim on the same node.
                playerRef.runTransaction(object : Transaction.Handler {
                    override fun doTransaction(currentData: MutableData): Transaction.Result {
                        // The player must still be waiting and unmatched
                        if (currentData.value == null) {
                            return Transaction.abort()
                        }
                        if (currentData.child("isMatched").getValue(Boolean::class.java) == true) {
                            return Transaction.abort()
                        }
                        currentData.child("isMatched").value = true
                        return Transaction.success(currentData)
                    }

                    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
                        completableDeferred.complete(error == null && committed)
                    }
                })
                Result.success(completableDeferred.await())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Deletes every entry that carries this userId in the queue; having no entry still counts as
     * success.
     */
    suspend fun leaveQueue(queueKey: String, userId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val queueRef = matchmakingRef.child(queueKey)
                val userEntryQuery = queueRef.orderByChild("userId").equalTo(userId).get().await()
                if (userEntryQuery.exists()) {
                    userEntryQuery.children.forEach { snapshot ->
                        val playerId = snapshot.key
                        if (playerId != null) {
                            // Cancelled before the delete, so the timeout can't run against an
                            // entry that is being removed.
                            cancelQueueTimeout(playerId) // Cancel specific timeout first
                            snapshot.ref.removeValue().await()
                        }
                    }
                }
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Emits at most one MatchFound and then closes. onCancelled emits an Error first and then
     * closes with the error.
     */
    fun listenForMatch(userId: String, queueKey: String): Flow<MatchmakingResult> = callbackFlow {
        val listener =
            object : ChildEventListener {
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    val match = snapshot.getValue(Match::class.java)
                    // Every new match in live_matches reaches this listener, so only matches
                    // naming this user are used.
                    if (match != null && (match.player1Id == userId || match.player2Id == userId)) {
                        // Both players' entries are deleted using the player ids stored on the
                        // match, and this runs in the flow's scope, not in coroutineScope.
                        launch { removePlayerDirectly(queueKey, match.player1Id) }
                        launch { removePlayerDirectly(queueKey, match.player2Id) }
                        trySend(
                            MatchmakingResult.MatchFound(
                                matchId = match.id, // Use the matchId from the match object
                                player1 = MatchmakingPlayer(userId = match.player1Id, username = match.player1Username, avatar = match.player1Avatar, isMatched = true, isPremium = match.player1IsPremium),
                                player2 = MatchmakingPlayer(userId = match.player2Id, username = match.player2Username, avatar = match.player2Avatar, isMatched = true, isPremium = match.player2IsPremium),
                                category = match.category,
                                difficulty = match.difficulty,
                                entryFee = match.entryFee
                            )
                        )
                        // Closing after the first hit means a later match that names the same user
                        // is not sent.
                        close()
                    }
                }

                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
                override fun onChildRemoved(snapshot: DataSnapshot) {}
                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
                override fun onCancelled(error: DatabaseError) {
                    // The Error is sent before close so a collector still receives the reason
                    // before the flow fails.
                    trySend(MatchmakingResult.Error("Match listener failed: ${error.message}"))
                    close(error.toException())
                }
            }

        // Only listen for matches created from now on
        val query = liveMatchesRef.orderByChild("createdAt").startAt(System.currentTimeMillis().toDouble())
        query.addChildEventListener(listener)

        // Pairs waiting players from the queue and keeps the flow open until it closes; the pair's
        // match then reaches the listener above
        try {
            // with makes the producer's run receive this ProducerScope, so it can send to and
            // close the same flow.
            with(ListenForMatchProducer(this@MatchmakingRepository, queueKey, userId)) { run() }
        } finally {
            query.removeEventListener(listener)
        }
    }.transformWhile { result ->
        emit(result)
        result !is MatchmakingResult.MatchFound
    }

    suspend fun removePlayerDirectly(queueKey: String, playerId: String) {
        // Unlike leaveQueue this deletes by playerId key and does not cancel any pending timeout.
        matchmakingRef.child(queueKey).child(playerId).removeValue().await()
    }

    /**
     * Emits the current record, then every change to it; the flow fails if the listener is
     * cancelled.
     */
    fun listenToMatch(matchId: String): Flow<Match?> = callbackFlow {
        val matchRef = liveMatchesRef.child(matchId)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Emits null when the match node is missing or deleted.
                trySend(snapshot.getValue(Match::class.java))
            }

            override fun onCancelled(error: DatabaseError) {
                close(error.toException())
            }
        }
        matchRef.addValueEventListener(listener)
        awaitClose { matchRef.removeEventListener(listener) }
    }

    /**
     * Counts every child of the queue, matched entries included.
     */
    fun observeQueueLength(queueKey: String): Flow<Int> = callbackFlow {
        val queueRef = matchmakingRef.child(queueKey)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                trySend(snapshot.childrenCount.toInt())
            }

            override fun onCancelled(error: DatabaseError) {
                // A listener error is reported as an empty queue, not as a flow failure.
                trySend(0)
            }
        }
        queueRef.addValueEventListener(listener)
        awaitClose { queueRef.removeEventListener(listener) }
    }


    fun cleanup() {
        // A cancelled scope runs no more launches, so after this the sweep, heartbeats and
        // timeouts stop and no new ones can start on this instance.
        coroutineScope.cancel()
        // The timeout jobs are children of the scope and already cancelled; clearing the map drops
        // the stale references.
        activeTimeouts.values.forEach { it.cancel() }
        activeTimeouts.clear()
    }
}
