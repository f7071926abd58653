/*
 * Carries one in-match message as a Firestore document: fields bind to their stored names on read,
 * and toMap builds the map written back.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

data class EmoteMessage(
    @JvmField @PropertyName("id") val id: String = "",
    @JvmField @PropertyName("senderId") val senderId: String = "",
    @JvmField @PropertyName("senderName") val senderName: String = "",
    @JvmField @PropertyName("type") val type: String = "TEXT", // EmoteType name
    @JvmField @PropertyName("content") val content: String = "",
    @JvmField @PropertyName("timestamp") val timestamp: Long = System.currentTimeMillis(),
    @JvmField @PropertyName("isPlayer1") val isPlayer1: Boolean = true
) {
    /**
     * An unknown or misspelled type string makes valueOf throw, so the message falls back to TEXT
     * instead of failing.
     */
    fun getEmoteType(): EmoteType {
        return try {
            EmoteType.valueOf(type)
        } catch (e: Exception) {
            EmoteType.TEXT
        }
    }

    /**
     * The keys match the PropertyName values, so a written map reads back into the same fields.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "id" to id,
        "senderId" to senderId,
        "senderName" to senderName,
        "type" to type,
        "content" to content,
        "timestamp" to timestamp,
        "isPlayer1" to isPlayer1
    )
}
