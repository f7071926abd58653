/*
 * Waits, then registers the user-document listener again for observeUser's permission-denied
 * retries, reusing the same shared registration box and counter.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.cylevik.matchiq.app.data.model.User
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope

// Waits longer with each attempt before registering the listener again
internal suspend fun UserRepository.retryListenerSetup(
    listenerObj: ObjectRef<ListenerRegistration?>,
    docRef: DocumentReference,
    retryCount: IntRef,
    maxRetries: Int,
    scope: ProducerScope<User?>,
    uid: String
) {
    // The counter was already incremented, so with three retries the waits are 2, 4 and 6 seconds.
    delay(retryCount.element * 2000L)
    setupListener(listenerObj, docRef, retryCount, maxRetries, scope, uid)
}
