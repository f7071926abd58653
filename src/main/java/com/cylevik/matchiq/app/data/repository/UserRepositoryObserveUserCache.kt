/*
 * Sends the user cached locally as JSON into the observeUser flow, if one is stored and parses. A
 * parse failure is logged and nothing is sent, so observation continues with Firestore data alone.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.local.getCachedUserJson
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun UserRepository.emitCachedUser(uid: String, scope: ProducerScope<User?>) {
    val cachedJson = getCachedUserJson(context, uid)
    if (cachedJson != null) {
        try {
            val cachedUser = gson.fromJson(cachedJson, User::class.java)
            if (cachedUser != null) {
                scope.trySend(cachedUser)
            }
        } catch (e: Exception) {
            android.util.Log.e("UserRepository", "Failed to parse cached user", e)
        }
    }
}
