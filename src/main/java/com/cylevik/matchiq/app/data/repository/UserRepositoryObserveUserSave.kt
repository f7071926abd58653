/*
 * Writes the user as JSON into the local cache under uid. Any serialization or write failure is
 * swallowed.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.local.saveCachedUserJson
import com.cylevik.matchiq.app.data.model.User

internal suspend fun UserRepository.saveUserToCache(user: User, uid: String) {
    try {
        val json = gson.toJson(user)
        saveCachedUserJson(context, uid, json)
    } catch (e: Exception) {
        // Ignore
    }
}
