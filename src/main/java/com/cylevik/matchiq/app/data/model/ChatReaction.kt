/*
 * Records one emoji reaction by a user, linked to its message through messageId.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Defaults permit no-argument construction, and timestamp falls back to the moment of
 * construction.
 */
data class ChatReaction(
    @get:PropertyName("id")
    val id: String = "",

    @get:PropertyName("username")
    val username: String = "",

    @get:PropertyName("messageId")
    val messageId: String = "",

    @get:PropertyName("userId")
    val userId: String = "",

    @get:PropertyName("emoji")
    val emoji: String = "",

    @get:PropertyName("timestamp")
    val timestamp: Long = System.currentTimeMillis()
)
