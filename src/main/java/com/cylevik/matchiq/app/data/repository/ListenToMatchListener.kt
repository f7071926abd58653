/*
 * Bridges a database value listener to a channel of Match?: each change sends the decoded match,
 * and a cancellation closes the channel with the database error as its cause.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cylevik.matchiq.app.data.model.Match
import kotlinx.coroutines.channels.ProducerScope

// Match listener used by MatchmakingRepository.listenToMatch
class ListenToMatchListener(
    private val scope: ProducerScope<Match?>
) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        scope.close(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // getValue yields null when the node holds no data, and that null is forwarded as is.
        val match = snapshot.getValue(Match::class.java)
        // trySend never suspends; if the channel cannot take the value, it is dropped.
        scope.trySend(match)
    }
}
