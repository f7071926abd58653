/*
 * Decides when an opponent counts as disconnected by reading the disconnectedAt timestamp from
 * each database snapshot. Once that timestamp is 10 seconds old, the callback fires; until then, a
 * coroutine in the view model's scope waits out the rest of the time. The single pending job is
 * shared across snapshots, so each new snapshot can replace or drop the wait.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListenForOpponentDisconnectListener(
    private val onOpponentDisconnected: () -> Unit,
    private val match: MatchmakingViewModel		,
) : ValueEventListener {
    private var pendingDisconnect: Job? = null

    override fun onDataChange(snapshot: DataSnapshot) {
        // Any newer snapshot supersedes a wait that is still pending.
        pendingDisconnect?.cancel()
        pendingDisconnect = null
        // A missing snapshot or a null disconnectedAt leaves no job running, so an earlier wait
        // ends without firing.
        if (snapshot.exists()) {
            val disconnectedAt = snapshot.child("disconnectedAt").getValue(Long::class.java)
            if (disconnectedAt != null) {
                val diff = System.currentTimeMillis() - disconnectedAt

                // For example, a timestamp 4000 ms old gives diff 4000, so the job waits 6000 ms
                // before firing.
                if (diff >= 10_000L) {
                    onOpponentDisconnected()
                } else {
                    // Opponent disconnected very recently, let's wait for the remainder
                    pendingDisconnect = match.viewModelScope.launch {
                        delay(10_000L - diff)
                        onOpponentDisconnected()
                    }
                }
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        error.message
    }
}
