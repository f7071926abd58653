/*
 * Streams a user's profile. A cached copy is sent first from a child coroutine, and after a
 * one-second wait a Firestore listener on the user document takes over. The listener registration
 * and the retry counter sit in boxes shared by setupListener and retryListenerSetup. A
 * re-registered listener therefore replaces the one that awaitClose removes. A permission-denied
 * error re-registers the listener after a growing delay, up to maxRetries times. Other errors are
 * ignored and the flow stays open.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.cylevik.matchiq.app.data.model.User
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal fun UserRepository.observeUser(uid: String): Flow<User?> {
    return callbackFlow {
        // Emit cached user immediately if available
        launch {
            emitCachedUser(uid, this@callbackFlow)
        }
        
        // Wait before setting up the listener
        delay(1000)
        
        val docRef = usersCollection.document(uid)
        val listenerRef = ObjectRef<ListenerRegistration?>()
        val retryCount = IntRef()
        val maxRetries = 3
        
        // Set up the actual listener
        setupListener(listenerRef, docRef, retryCount, maxRetries, this, uid)
        
        awaitClose { 
            listenerRef.element?.remove()
        }
    }
}

internal fun UserRepository.setupListener(
    listenerObj: ObjectRef<ListenerRegistration?>,
    docRef: DocumentReference,
    retryCount: IntRef,
    maxRetries: Int,
    scope: ProducerScope<User?>,
    uid: String
) {
    listenerObj.element = docRef.addSnapshotListener { snapshot, error ->
        if (error != null) {
            val currentRetries = retryCount.element
            
            // Handle permission denied errors with retry logic
            if (error.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                // Once retries are used up, later permission errors are dropped without emitting
                // anything.
                if (currentRetries < maxRetries) {
                    // The counter is never reset on success, so the retries cover the whole life
                    // of the flow.
                    retryCount.element = currentRetries + 1
                    
                    // Remove current listener
                    listenerObj.element?.remove()
                    
                    scope.launch {
                        retryListenerSetup(listenerObj, docRef, retryCount, maxRetries, scope, uid)
                    }
                    return@addSnapshotListener
                }
            }
        } else {
            val user = snapshot?.toObject(User::class.java)
            if (user != null) {
                // Cache the user data
                scope.launch {
                    // The cache write runs in its own coroutine so the callback does not suspend,
                    // and the user is sent without waiting for it.
                    saveUserToCache(user, uid)
                }
                scope.trySend(user)
            } else {
                // A missing document sends null.
                scope.trySend(null)
            }
        }
    }
}
