/*
 * Streams one live match from the database as a flow of Match values. Each snapshot is emitted as
 * it arrives, or null when the node is absent. The stream ends once the match reaches a terminal
 * status, or with an error if the listener is cancelled.
 */
package com.cylevik.matchiq.app.data.repository

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Match?>.listenToMatch(
    liveMatchesRef: DatabaseReference,
    matchId: String
) {
    val matchRef = liveMatchesRef.child(matchId)

    val matchListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val match = snapshot.getValue(Match::class.java)
            trySend(match)

            // COMPLETED or CANCELLED ends the stream: the last snapshot is still sent above, and
            // then the listener is detached and the channel is closed.
            if (match?.status == MatchStatus.COMPLETED || match?.status == MatchStatus.CANCELLED) {
                matchRef.removeEventListener(this)
                close()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            Log.e("WAR_DEBUG", "‚ùå Error listening to match: ${error.message}", error.toException())
            // A null is sent before the error close, so collectors see a null match before the
            // exception.
            trySend(null)
            close(error.toException())
        }
    }

    matchRef.addValueEventListener(matchListener)
    // Keeps the producer alive until the channel closes or the collector cancels, then detaches
    // the listener.
    awaitClose { matchRef.removeEventListener(matchListener) }
}
