/*
 * Adapts a Firestore query listener to a coroutine producer. Each event, whether a snapshot or an
 * error, is passed unchanged to one of two handler functions, along with the producer scope and
 * the two shared map references.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

// One listener type for both match queries; mode 0 picks the first handler, any other value the second.
class CompletedMatchesListener(
    val matches: Ref.ObjectRef<MutableMap<String, Map<String, Any>>>,
    val scope: ProducerScope<List<Map<String, Any>>>,
    val sink: Ref.ObjectRef<MutableMap<String, Map<String, Any>>>,
    val mode: Int,
) : com.google.firebase.firestore.EventListener<com.google.firebase.firestore.QuerySnapshot> {

    /**
     * Either argument may be null. Nothing is checked here, so the chosen handler alone decides
     * how a missing snapshot or an error is treated.
     */
    override fun onEvent(query: com.google.firebase.firestore.QuerySnapshot?, e: FirebaseFirestoreException?) {
        if (mode == 0) {
            onPlayer1Snapshot(matches = matches, scope = scope, sink = sink, query = query, e = e)
        } else {
            onPlayer2Snapshot(matches = matches, scope = scope, sink = sink, query = query, e = e)
        }
    }
}
