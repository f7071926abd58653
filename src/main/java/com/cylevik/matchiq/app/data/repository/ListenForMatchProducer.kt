/*
 * Acts as the body of a producer coroutine: it attaches a ListenForMatchListener to the queueKey
 * child of matchmakingRef, then suspends until the flow is cancelled or closed, and detaches the
 * listener so later snapshots stop reaching the closed channel.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Producer body of MatchmakingRepository.listenForMatch
class ListenForMatchProducer(
    private val repository: MatchmakingRepository,
    private val queueKey: String,
    private val userId: String
) {
    /**
     * Written as a ProducerScope extension so the listener gets this channel to send into. It can
     * only be called inside a producer.
     */
    suspend fun ProducerScope<MatchmakingResult>.run() {
        val queueRef = repository.matchmakingRef.child(queueKey)
        val listener = ListenForMatchListener(
            scope = this,
            repository = repository,
            userId = userId,
            queueKey = queueKey,
            queueRef = queueRef
        )
        queueRef.addValueEventListener(listener)
        // This must be the last step: it keeps the producer alive, and its block runs once on
        // close or cancellation.
        awaitClose {
            queueRef.removeEventListener(listener)
        }
    }
}
