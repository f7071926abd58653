/*
 * Watches one matchmaking queue node and, on every change, rebuilds the player list from raw maps,
 * then decides whether the current user has left the queue, has already been matched, or is still
 * waiting. Entries whose last ping is more than 30 s old are deleted from the queue. The opponent
 * search widens with waiting time: same league first, then adjacent leagues in leagueOrder after 1
 * s, then anyone after 2 s. Only the side with the smaller userId launches MatchFoundHandler, and
 * the other side sends a QueueUpdate. The async work runs on repository.coroutineScope because
 * these callbacks cannot suspend.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope

// League keys from lowest to highest, for finding a player's neighbouring leagues
private val leagueOrder = listOf("BRONZE", "SILVER", "GOLD", "PLATINUM", "DIAMOND", "MASTER", "GRANDMASTER", "LEGEND")

// The user's entry has left the queue: it was matched and removed, or it timed out
private suspend fun handleMissingPlayer(
    repository: MatchmakingRepository,
    userId: String,
    scope: ProducerScope<MatchmakingResult>
) {
    repository.confirmMatchFound(userId, scope)
}

// The user's entry is flagged as matched: look up the match the other side created
private suspend fun handleAlreadyMatched(
    repository: MatchmakingRepository,
    userId: String,
    scope: ProducerScope<MatchmakingResult>,
    queueKey: String
) {
    repository.fetchMatchedUserDetails(userId, scope, queueKey)
}

// Queue listener used by MatchmakingRepository.listenForMatch
class ListenForMatchListener(
    private val scope: ProducerScope<MatchmakingResult>,
    private val repository: MatchmakingRepository,
    private val userId: String,
    private val queueKey: String,
    private val queueRef: DatabaseReference
) : ValueEventListener {

    /**
     * Reports the cancellation as a NETWORK error through trySend, which does not close the
     * channel, so ending the flow is left to the collector.
     */
    override fun onCancelled(error: DatabaseError) {
        scope.trySend(
            MatchmakingResult.Error(
                message = error.message,
                errorType = MatchmakingResult.Error.ErrorType.NETWORK,
                true
            )
        )
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Snapshots can still arrive after the collector cancelled or awaitClose ran, so this
        // returns before any parsing or channel writes.
        if (!scope.isActive || scope.channel.isClosedForSend) return

        val players = mutableListOf<MatchmakingPlayer>()
        for (entrySnapshot in snapshot.children) {
            val playerMap =
                entrySnapshot.getValue(PlayerMapType())
            // Entries without a String userId or playerId are skipped by the continue inside the
            // constructor arguments. Numeric fields accept Long or Int. lastPing falls back to
            // timestamp, then to now, so an entry missing both counts as freshly active.
            if (playerMap != null) {
                // A missing value and an unknown name both become MEDIUM. A non-String value
                // becomes "", and valueOf throws IllegalArgumentException for it.
                val preferredDifficulty = try {
                    if (playerMap["preferredDifficulty"] != null) QuestionDifficulty.valueOf(
                        playerMap["preferredDifficulty"] as? String ?: ""
                    ) else QuestionDifficulty.MEDIUM
                } catch (e: IllegalArgumentException) {
                    QuestionDifficulty.MEDIUM
                }
                // Ensure all necessary fields are present with default values if null
                val player = MatchmakingPlayer(
                    userId = (playerMap["userId"] as? String) ?: continue,
                    username = (playerMap["username"] as? String) ?: "Player",
                    avatar = (playerMap["avatar"] as? String) ?: "",
                    level = (playerMap["level"] as? Long)?.toInt() ?: (playerMap["level"] as? Int),
                    league = (playerMap["rank"] as? String),
                    winRate = (playerMap["winRate"] as? Long)?.toInt() ?: (playerMap["winRate"] as? Int),
                    preferredDifficulty = preferredDifficulty,
                    playerId = playerMap["playerId"] as? String ?: continue,
                    joinedAt = playerMap["joinedAt"] as? Long ?: 0L,
                    isMatched = playerMap["isMatched"] as? Boolean ?: false,
                    lastPing = playerMap["lastPing"] as? Long ?: playerMap["timestamp"] as? Long ?: System.currentTimeMillis()

                )
                players.add(player)
            }
        }

        // The user's own entry is looked up among all parsed entries, stale or matched ones
        // included. If it is absent, the return stops any matching on this snapshot.
        val currentPlayerData = players.find { it.userId == userId }
            ?: run {
                repository.coroutineScope.launch {
                    handleMissingPlayer(repository, userId, scope)
                }
                return
            }

        // The other side has already paired this user, so this listener does not start a second
        // match.
        if (currentPlayerData.isMatched) {
            repository.coroutineScope.launch {
                handleAlreadyMatched(repository, userId, scope, queueKey)
            }
            return
        }

        val currentTime = System.currentTimeMillis()
        // Example: with now = 100000, the threshold is 70000. A lastPing of 69999 is removed, and
        // one of 70000 stays active.
        val activeTimeoutThreshold = currentTime - (30 * 1000)
        // Failures are ignored. Each removal changes the node and triggers this listener again
        // with the shorter list.
        players.filter { !it.isMatched && it.lastPing < activeTimeoutThreshold }.forEach { timedOutPlayer ->

            queueRef.child(timedOutPlayer.playerId).removeValue().addOnFailureListener { }
        }

        // This is the exact complement of the stale filter, ordered by JoinedAtComparator. That
        // order decides both which opponent firstOrNull picks and the reported queue position.
        val activePlayers = players.filter { !it.isMatched && it.lastPing >= activeTimeoutThreshold }
            .sortedWith(JoinedAtComparator())

        val currentPlayerInList = activePlayers.find { it.userId == userId }
        // The user's own entry was stale and has just been scheduled for removal, so no match is
        // tried and no update is sent.
        if (currentPlayerInList == null) {
            return
        }

        // If joinedAt was missing (0L), this is huge, so the search widens to adjacent leagues and
        // to any player immediately.
        val waitingTime = currentTime - currentPlayerInList.joinedAt
        var opponent: MatchmakingPlayer? = null

        // The league is compared case-insensitively. A null league on either side never matches,
        // since the safe call yields null rather than true.
        val sameLeagueOpponent = activePlayers.firstOrNull { p ->
            p.userId != currentPlayerInList.userId && p.league?.equals(currentPlayerInList.league, ignoreCase = true) == true
        }
        if (sameLeagueOpponent != null) {
            opponent = sameLeagueOpponent
        } else if (waitingTime > 1000) { // Wait for 1 seconds before trying adjacent league
            val playerLeagueKey = currentPlayerInList.league?.uppercase()
            // A null league or a league outside leagueOrder gives -1, which skips the adjacent
            // step; only the any-player fallback below can then match.
            val playerLeagueIndex = if (playerLeagueKey != null) leagueOrder.indexOf(playerLeagueKey) else -1

            if (playerLeagueIndex != -1) {
                val adjacentLeagueKeys = mutableSetOf<String>()
                // Example: BRONZE (index 0) gets only SILVER, GOLD gets SILVER and PLATINUM, and
                // LEGEND gets only GRANDMASTER.
                if (playerLeagueIndex > 0) adjacentLeagueKeys.add(leagueOrder[playerLeagueIndex - 1])
                if (playerLeagueIndex < leagueOrder.size - 1) adjacentLeagueKeys.add(leagueOrder[playerLeagueIndex + 1])

                if (adjacentLeagueKeys.isNotEmpty()) {
                    opponent = activePlayers.find { p ->
                        val pNeighborLeagueKey = p.league?.uppercase()
                        p.userId != currentPlayerInList.userId && pNeighborLeagueKey != null && pNeighborLeagueKey in adjacentLeagueKeys
                    }
                }
            } else {
                "listenForMatch ($userId, $queueKey): Player ${currentPlayerInList.userId} has league '${currentPlayerInList.league}' which is not in defined leagueOrder. Cannot find adjacent."
            }
        }
        // This also runs when the adjacent search found nothing. Example: a GOLD player waiting
        // 2.5 s with only a BRONZE player queued gets no adjacent match, since BRONZE is two steps
        // away, but is paired here.
        if (opponent == null && waitingTime > 2000) { // Wait for 2 seconds before trying any available player
            opponent = activePlayers.firstOrNull { p -> p.userId != currentPlayerInList.userId }
        }

        if (opponent != null) {
            // The String comparison is lexicographic. Example: "abc" < "abd", so the "abc"
            // listener creates the match, while "abd" falls through to a queue update and later
            // snapshots decide its outcome.
            if (currentPlayerInList.userId < opponent.userId) {
                repository.coroutineScope.launch {
                    MatchFoundHandler(queueKey, repository, currentPlayerInList, opponent, userId, scope).run()
                }
                return
            }
        }
        // No match started by this player, update queue status for this player
        val position = activePlayers.indexOf(currentPlayerInList) + 1
        // The position is 1-based in joined-at order. Example: the third of five active players
        // gets position 3 with totalPlayers 5.
        val totalInQueue = activePlayers.size
        // This is rechecked because the channel may have closed while this callback ran.
        if (!scope.channel.isClosedForSend) {
            val result = MatchmakingResult.QueueUpdate(
                position = position,
                totalPlayers = totalInQueue
            )
            scope.trySend(result)
        }
    }
}
