package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.ChatMessage
import com.cylevik.matchiq.app.data.model.ChatSettings
import com.cylevik.matchiq.app.data.model.QuickChatMessage

/**
 * Immutable snapshot. Every field has a default, so ChatUiState() is the starting state: no
 * messages, both panels closed, no error.
 */
data class ChatUiState(
    val messages: List<ChatMessage> = emptyList(),
    val quickChatMessages: List<QuickChatMessage> = emptyList(),

    // Panel visibility states
    val showQuickChat: Boolean = false,
    val showEmojiPicker: Boolean = false,

    // Chat settings
    val chatSettings: ChatSettings = ChatSettings(),

    // Emoji picker data
    val selectedEmojis: List<String> = defaultEmojis,

    // Error handling
    val error: String? = null
)

// The emoji picker's starting set, one per mood a player may want to show mid-match.
internal val defaultEmojis = listOf("😀", "😂", "😢", "😎", "😡", "👍", "🥱", "🔥")
