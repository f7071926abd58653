/*
 * Describes one chat message within a match, tied to that match by matchId, with its sender, text,
 * type and any reactions attached to it.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Every field has a default, allowing no-argument construction. timestamp defaults to construction
 * time, and reactions start as an empty list rather than null.
 */
data class ChatMessage(
    @get:PropertyName("id")
    val id: String = "",

    @get:PropertyName("matchId")
    val matchId: String = "",

    @get:PropertyName("senderId")
    val senderId: String = "",

    @get:PropertyName("senderUsername")
    val senderUsername: String = "",

    @get:PropertyName("senderAvatar")
    val senderAvatar: String = "avatar_1",

    @get:PropertyName("message")
    val message: String = "",

    @get:PropertyName("type")
    val type: ChatMessageType = ChatMessageType.QUICK_CHAT,

    @get:PropertyName("timestamp")
    val timestamp: Long = System.currentTimeMillis(),

    @get:PropertyName("reactions")
    val reactions: List<ChatReaction> = emptyList(),

    @get:PropertyName("isSystemMessage")
    val isSystemMessage: Boolean = false
)
