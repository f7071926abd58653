/*
 * Drives a match chat screen by keeping one ChatUiState in a StateFlow that the UI observes, while
 * each action launches a coroutine in viewModelScope that calls ChatRepository and then replaces
 * the state with a modified copy. initializeChat has to run first, because it stores the match id
 * that later sends read and starts three independent loads whose results can land in any order.
 * Sending and reacting look up the signed-in user through AuthRepository and fetch the profile
 * from UserRepository for the display name. cleanup resets both the id and the state, so a later
 * initializeChat with the same id loads again.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.ChatMessage
import com.cylevik.matchiq.app.data.model.ChatMessageType
import com.cylevik.matchiq.app.data.model.ChatReaction
import com.cylevik.matchiq.app.data.model.ChatSettings
import com.cylevik.matchiq.app.data.model.QuickChatCategory
import com.cylevik.matchiq.app.data.model.QuickChatMessage
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.ChatRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Every update copies the current value, so fields that one coroutine does not touch keep what
     * other coroutines wrote.
     */
    private val _uiState = MutableStateFlow(ChatUiState())
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * Empty until initializeChat runs; send coroutines read it when they build the message, not
     * when they are launched.
     */
    private var currentMatchId: String = ""

    fun initializeChat(matchId: String) {
        // A repeat call with the same id does nothing, while a different id reloads everything
        // without clearing the old state first.
        if (currentMatchId == matchId) return // Already initialized

        currentMatchId = matchId

        // Each loader launches its own coroutine, so none of them waits for the others.
        loadChatSettings()
        loadQuickChatMessages()
        loadMessageHistory()
    }

    private fun loadMessageHistory() {
        viewModelScope.launch {
            // A one-time fetch whose list replaces messages wholesale; on failure the state is
            // left as it was.
            val result = chatRepository.getMatchChatHistory(currentMatchId)

            if (result.isSuccess) {
                val sortedMessages = result.getOrThrow()

                _uiState.value = _uiState.value.copy(
                    messages = sortedMessages
                )

            }
        }
    }

    private fun loadQuickChatMessages() {
        viewModelScope.launch {
            val result = chatRepository.getQuickChatMessages()
            if (result.isSuccess) {
                _uiState.value = _uiState.value.copy(
                    quickChatMessages = result.getOrThrow()
                )
            }
        }
    }

    private fun loadChatSettings() {
        // With no signed-in user, nothing is launched and the settings stay at their defaults.
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            val result = chatRepository.getChatSettings(currentUser.uid)
            if (result.isSuccess) {
                val settings = result.getOrThrow()
                _uiState.value = _uiState.value.copy(chatSettings = settings)
            }
        }
    }

    fun sendEmoji(emoji: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // A failed or null profile lookup silently drops the emoji, with no error set.
            val userResult = userRepository.getUser(currentUser.uid)
            if (userResult.isFailure) return@launch
            val user = userResult.getOrNull() ?: return@launch

            val message = ChatMessage(
                matchId = currentMatchId,
                senderId = currentUser.uid,
                senderUsername = user.username?.takeIf { it.isNotBlank() }
                    ?: user.displayName
                    ?: "Player",
                senderAvatar = user.avatar,
                message = emoji,
                type = ChatMessageType.EMOJI
            )

            val result = chatRepository.sendQuickChatMessage(message)
            if (result.isSuccess) {
                // The picker closes only on success, and the sent message is not appended to
                // messages here.
                _uiState.value = _uiState.value.copy(showEmojiPicker = false)

            }
        }
    }

    fun sendQuickChat(quickChat: QuickChatMessage) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {

            // Usage is recorded before the user lookup and its result is ignored, so the count
            // rises even if the send later fails.
            chatRepository.updateQuickChatUsage(quickChat.id)

            val userResult = userRepository.getUser(currentUser.uid)
            if (userResult.isFailure) return@launch
            val user = userResult.getOrNull() ?: return@launch

            val message = ChatMessage(
                matchId = currentMatchId,
                senderId = currentUser.uid,
                senderUsername = user.username?.takeIf { it.isNotBlank() }
                    ?: user.displayName
                    ?: "Player",
                senderAvatar = user.avatar,
                message = quickChat.text,
                type = ChatMessageType.QUICK_CHAT
            )

            val result = chatRepository.sendQuickChatMessage(message)
            if (result.isSuccess) {
                _uiState.value = _uiState.value.copy(showQuickChat = false)

            }
        }
    }

    fun addReaction(messageId: String, emoji: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {

            val userResult = userRepository.getUser(currentUser.uid)

            if (userResult.isFailure) {
                return@launch
            }

            val user = userResult.getOrNull()
                ?: return@launch

            // A blank username such as "  " is skipped in favour of displayName, and "Player" is
            // used when both are unusable.
            val username =
                user.username?.takeIf { it.isNotBlank() }
                    ?: user.displayName
                    ?: "Player"

            val reaction = ChatReaction(
                messageId = messageId,
                userId = currentUser.uid,
                username = username,
                emoji = emoji
            )

            val result = chatRepository.addReaction(reaction)

            // Success changes no state; only failures are inspected.
            result.exceptionOrNull()?.let { error ->

                val alreadyReacted =
                    error.message?.contains(
                        "already reacted",
                        ignoreCase = false
                    ) == true

                if (alreadyReacted) {
                    // Turns a second tap into a toggle-off; removeReaction launches its own
                    // coroutine.
                    removeReaction(messageId, emoji)
                } else {
                    _uiState.value =
                        _uiState.value.copy(
                            error = error.message
                        )
                }
            }
        }
    }

    fun removeReaction(messageId: String, emoji: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // The result is ignored, so a failed removal leaves no trace in the state.
            chatRepository.removeReaction(messageId, currentUser.uid, emoji)
        }
    }

    fun deleteMessage(messageId: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            val result = chatRepository.deleteMessage(messageId, currentUser.uid)

            // Only failures are surfaced; the message list is not changed here.
            result.exceptionOrNull()?.let { error ->
                _uiState.value = _uiState.value.copy(
                    error = error.message
                )
            }
        }
    }

    fun reportMessage(messageId: String, reason: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            val result = chatRepository.reportMessage(messageId, currentUser.uid, reason)
            if (result.isSuccess) {
                // The success notice travels through the error field, so it shows wherever errors
                // appear and clearError dismisses it.
                _uiState.value = _uiState.value.copy(
                    error = "Message reported successfully"
                )
            }
        }
    }

    fun updateChatSettings(settings: ChatSettings) {
        viewModelScope.launch {
            val result = chatRepository.updateChatSettings(settings)
            if (result.isSuccess) {
                // The state takes the passed-in settings only after the repository accepts them.
                _uiState.value = _uiState.value.copy(chatSettings = settings)
            }
        }
    }

    fun toggleEmojiPicker() {
        // The two panels are mutually exclusive, so opening either one closes the other.
        _uiState.value = _uiState.value.copy(
            showQuickChat = false,
            showEmojiPicker = !_uiState.value.showEmojiPicker
        )
    }

    fun toggleQuickChat() {
        _uiState.value = _uiState.value.copy(
            showQuickChat = !_uiState.value.showQuickChat,
            showEmojiPicker = false
        )
    }

    fun getQuickChatByCategory(): Map<QuickChatCategory, List<QuickChatMessage>> {
        // Order within each category follows the list, and categories with no messages are absent
        // from the map.
        return _uiState.value.quickChatMessages.groupBy { it.category }
    }

    fun getReactionCount(message: ChatMessage, emoji: String): Int {
        // Counts across all users, so two users reacting with the same emoji gives 2.
        return message.reactions.count { it.emoji == emoji }
    }

    fun hasUserReacted(message: ChatMessage, emoji: String): Boolean {
        // With no signed-in user this is false even if reactions exist.
        val currentUser = authRepository.getCurrentUser() ?: return false
        return message.reactions.any { it.userId == currentUser.uid && it.emoji == emoji }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun cleanup() {
        // Clearing the id lets a following initializeChat with the same match pass the
        // early-return check.
        currentMatchId = ""
        _uiState.value = ChatUiState()
    }
}
