/*
 * Stores the user object as the document keyed by userId, suspending until the write completes.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.tasks.await

internal suspend fun UserRepository.createUserProfile(userId: String, newUser: User) {
    usersCollection.document(userId).set(newUser).await()
}
