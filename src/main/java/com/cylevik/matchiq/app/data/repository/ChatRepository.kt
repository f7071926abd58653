/*
 * Wraps the Firestore chat collections in suspend functions that await each call and return a
 * Result, so a thrown exception becomes a failure value rather than propagating. Messages,
 * per-user settings, reactions and quick-chat presets live in separate collections. Reactions are
 * stored as their own documents and then copied onto the parent message's reactions list by a
 * private sync step that runs after every add or remove. New messages and reactions are created
 * with add and then rewritten so that the generated document id is also stored inside the
 * document.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.cylevik.matchiq.app.data.model.ChatMessage
import com.cylevik.matchiq.app.data.model.ChatMessageType
import com.cylevik.matchiq.app.data.model.ChatReaction
import com.cylevik.matchiq.app.data.model.ChatSettings
import com.cylevik.matchiq.app.data.model.QuickChatCategory
import com.cylevik.matchiq.app.data.model.QuickChatMessage

import kotlinx.coroutines.tasks.await

class ChatRepository(private val firestore: FirebaseFirestore) {
    private val chatMessagesCollection = firestore.collection("chat_messages")
    private val chatSettingsCollection = firestore.collection("chat_settings")
    private val chatReactionsCollection = firestore.collection("chat_reactions")
    private val quickChatCollection = firestore.collection("quick_chat_messages")

    suspend fun sendQuickChatMessage(message: ChatMessage): Result<String> = try {
        // The first write stores the message without its id. The second overwrites it with id set
        // to the generated key. If the second write fails, the document stays without an id and
        // the caller still gets a failure.
        val docRef = chatMessagesCollection.add(message).await()
        docRef.set(message.copy(id = docRef.id)).await()
        Result.success(docRef.id)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Ordering is ascending before the limit, so this returns the oldest messages. With 80
     * messages and the default limit of 50, messages 1 to 50 come back.
     */
    suspend fun getMatchChatHistory(matchId: String, limit: Int = 50): Result<List<ChatMessage>> = try {
        val messages = chatMessagesCollection
            .whereEqualTo("matchId", matchId)
            .orderBy("timestamp", Query.Direction.ASCENDING)
            .limit(limit.toLong())
            .get()
            .await()
            .toObjects(ChatMessage::class.java)
        Result.success(messages)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun getQuickChatMessages(): Result<List<QuickChatMessage>> = try {
        // Only active presets are returned, grouped by category and, within each category, with
        // the most used first.
        val messages = quickChatCollection
            .whereEqualTo("isActive", true)
            .orderBy("category")
            .orderBy("usageCount", Query.Direction.DESCENDING)
            .get()
            .await()
            .toObjects(QuickChatMessage::class.java)
        Result.success(messages)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun updateQuickChatUsage(messageId: String): Result<Unit> = try {
        // The read result is used only as an existence check. A missing preset leaves nothing
        // written and still returns success.
        val message = quickChatCollection.document(messageId).get().await().toObject(QuickChatMessage::class.java)
        message?.let {
            // The increment is applied on the server, so the new count does not depend on the
            // value read above.
            quickChatCollection.document(messageId).update("usageCount", FieldValue.increment(1)).await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun addReaction(reaction: ChatReaction): Result<String> = try {
        val existingReaction = chatReactionsCollection
            .whereEqualTo("messageId", reaction.messageId)
            .whereEqualTo("userId", reaction.userId)
            .whereEqualTo("emoji", reaction.emoji)
            .get()
            .await()

        // Uniqueness is per message, user and emoji together. The same user can add a second,
        // different emoji, but repeating the same one returns an "Already reacted" failure.
        if (existingReaction.isEmpty) {
            val docRef = chatReactionsCollection.add(reaction).await()
            docRef.set(reaction.copy(id = docRef.id)).await()
            // The sync swallows its own errors, so success here does not guarantee that the
            // message document shows the new reaction.
            updateMessageReactions(reaction.messageId)
            Result.success(docRef.id)
        } else {
            Result.failure(Exception("Already reacted"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun removeReaction(messageId: String, userId: String, emoji: String): Result<Unit> = try {
        val reactions = chatReactionsCollection
            .whereEqualTo("messageId", messageId)
            .whereEqualTo("userId", userId)
            .whereEqualTo("emoji", emoji)
            .get()
            .await()

        // Every matching document is deleted one at a time. With zero matches nothing is deleted,
        // yet the sync still runs and success is returned.
        for (doc in reactions.documents) {
            doc.reference.delete().await()
        }
        updateMessageReactions(messageId)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    // Best effort: a failure while syncing the reactions onto the message is ignored.
    private suspend fun updateMessageReactions(messageId: String) {
        // Rebuilds the message's reactions from every reaction document for it and writes the
        // whole message back with set. A missing message document means nothing is written.
        try {
            val reactions = chatReactionsCollection
                .whereEqualTo("messageId", messageId)
                .get()
                .await()
                .toObjects(ChatReaction::class.java)

            val message = chatMessagesCollection.document(messageId).get().await().toObject(ChatMessage::class.java)
            message?.let {
                val updatedMessage = it.copy(reactions = reactions)
                chatMessagesCollection.document(messageId).set(updatedMessage).await()
            }
        } catch (e: Exception) {
        }
    }

    suspend fun updateChatSettings(settings: ChatSettings): Result<Unit> = try {
        // Settings are keyed by userId, and set replaces the entire stored document with this
        // object.
        chatSettingsCollection.document(settings.userId).set(settings).await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun getChatSettings(userId: String): Result<ChatSettings> = try {
        val settings = chatSettingsCollection.document(userId).get().await().toObject(ChatSettings::class.java)
        // A user with no stored settings gets a default ChatSettings carrying their id, not a
        // failure.
        Result.success(settings ?: ChatSettings(userId = userId))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deleteMessage(messageId: String, userId: String): Result<Unit> = try {
        val message = chatMessagesCollection.document(messageId).get().await().toObject(ChatMessage::class.java)

        // A missing message makes senderId null, which never equals userId, so it also yields the
        // "Unauthorized" failure.
        if (message?.senderId == userId) {
            // This is a soft delete. The document keeps its id, sender and reactions, but its text
            // is replaced and its type becomes SYSTEM.
            val updatedMessage = message.copy(
                message = "[Message deleted]",
                type = ChatMessageType.SYSTEM
            )
            chatMessagesCollection.document(messageId).set(updatedMessage).await()
            Result.success(Unit)
        } else {
            Result.failure(Exception("Unauthorized"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun reportMessage(messageId: String, reporterId: String, reason: String): Result<Unit> = try {
        // Reports are written as a plain map, timestamped with the client clock and starting in
        // the "pending" status.
        val report = mapOf(
            "messageId" to messageId,
            "reporterId" to reporterId,
            "reason" to reason,
            "timestamp" to System.currentTimeMillis(),
            "status" to "pending"
        )
        firestore.collection("message_reports").add(report).await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun cleanupOldMessages(days: Int = 30): Result<Unit> = try {
        // For the default 30 days: 30*24*60*60 = 2,592,000, which is then multiplied by 1000L to
        // give 2,592,000,000 ms subtracted from now. The timestamp field must hold epoch
        // milliseconds for this comparison to work.
        val cutoffTime = System.currentTimeMillis() - (days * 24 * 60 * 60 * 1000L)
        val oldMessages = chatMessagesCollection
            .whereLessThan("timestamp", cutoffTime)
            .get()
            .await()

        // All matching deletes go into one batch and are committed together. When nothing matches,
        // an empty batch is committed and success is returned.
        val batch = firestore.batch()
        for (doc in oldMessages.documents) {
            batch.delete(doc.reference)
        }
        batch.commit().await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun initializeQuickChatMessages(): Result<Unit> = try {
        val defaultQuickChats = listOf(
            QuickChatMessage("1", "Good luck!", QuickChatCategory.GENERAL),
            QuickChatMessage("2", "Nice one!", QuickChatCategory.ENCOURAGEMENT),
            QuickChatMessage("3", "Well played!", QuickChatCategory.ENCOURAGEMENT),
            QuickChatMessage("4", "Bring it on!", QuickChatCategory.COMPETITIVE),
            QuickChatMessage("5", "Too easy!", QuickChatCategory.COMPETITIVE),
            QuickChatMessage("6", "Amazing!", QuickChatCategory.CELEBRATION),
            QuickChatMessage("7", "Wow!", QuickChatCategory.REACTION),
            QuickChatMessage("8", "Let's go!", QuickChatCategory.ENCOURAGEMENT),
            QuickChatMessage("9", "GG!", QuickChatCategory.CELEBRATION),
            QuickChatMessage("10", "Hello!", QuickChatCategory.GREETING)
        )

        // The fixed ids "1" to "10" make reruns overwrite the same ten documents rather than add
        // new ones, resetting each preset to the values built here.
        for (message in defaultQuickChats) {
            quickChatCollection.document(message.id).set(message).await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
