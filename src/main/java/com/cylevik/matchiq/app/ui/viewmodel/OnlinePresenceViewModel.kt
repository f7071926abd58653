/*
 * Keeps a screen-facing snapshot of who is online and marks the signed-in user as present. On
 * construction it publishes the current user's profile (name, avatar, level, league) to the
 * presence repository, then starts collectors on three repository flows that each copy their
 * values into one shared state flow. The public methods forward cleanup, offline and status
 * changes for the current user, and each returns at once when no user is signed in. Repository
 * failures are never written into state.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository
import com.cylevik.matchiq.app.data.repository.PresenceStatus
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnlinePresenceViewModel(
    private val onlinePresenceRepository: OnlinePresenceRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    
    /**
     * Single state shared by all collectors; each update replaces it with a copy, so a collector
     * changes only its own fields.
     */
    private val _state = MutableStateFlow(OnlinePresenceState())
    val state: StateFlow<OnlinePresenceState> = _state.asStateFlow()
    
    /**
     * Both calls only launch coroutines, so the presence write and the first flow emissions can
     * finish in any order.
     */
    init {
        startOnlinePresenceTracking()
        observeOnlineUsers()
    }
    
    private fun startOnlinePresenceTracking() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Get user details from UserRepository
            val userResult = userRepository.getUser(currentUser.uid)
            
            // A failed lookup or a null user leaves the current user unpublished, and the state
            // does not reflect it.
            userResult.fold(
                onSuccess = { user ->
                    if (user != null) {
                        user.calculateLevel()
                        // Name fallback: a blank username defers to displayName, and a null
                        // displayName to "Player"; for example, username "  " with displayName
                        // null publishes "Player".
                        val displayName = user.username.takeIf { it.isNotBlank() } ?: user.displayName ?: "Player"
                        val avatar = user.avatar
                        val level = user.calculateLevel()
                        val league = user.calculateCurrentLeague()
                        
                        onlinePresenceRepository.setUserOnline(
                            userId = currentUser.uid,
                            username = displayName,
                            avatar = avatar,
                            level = level,
                            league = league
                        ).fold(
                            onSuccess = {
                                // Successfully set online
                            },
                            onFailure = { exception ->
                                // Error handled silently
                                exception.message
                            }
                        )
                    }
                },
                onFailure = { exception ->
                    // Error handled silently
                    exception.message
                }
            )
        }
    }
    
    private fun observeOnlineUsers() {
        // Observe online users count
        viewModelScope.launch {
            // The count comes from its own flow, so it can differ from the size of onlineUsers.
            onlinePresenceRepository.getOnlineUsersCount().collect { count ->
                _state.value = _state.value.copy(onlineUsersCount = count)
            }
        }
        
        // Observe online users list and calculate status counts
        viewModelScope.launch {
            onlinePresenceRepository.getOnlineUsers().collect { users ->
                val inGameCount = users.count { it.status == PresenceStatus.IN_GAME }
                val searchingCount = users.count { it.status == PresenceStatus.SEARCHING }
                
                _state.value = _state.value.copy(
                    onlineUsers = users,
                    inGameCount = inGameCount,
                    searchingCount = searchingCount
                )
            }
        }
        
        // Observe current user's online status
        val currentUser = authRepository.getCurrentUser()
        // Without a signed-in user, isCurrentUserOnline keeps its initial value.
        if (currentUser != null) {
            viewModelScope.launch {
                onlinePresenceRepository.isUserOnline(currentUser.uid).collect { isOnline ->
                    _state.value = _state.value.copy(isCurrentUserOnline = isOnline)
                }
            }
        }
    }
    
    /**
     * Reloads nothing directly; updated lists arrive only through the flows collected above, if
     * the repository emits after cleanup.
     */
    fun refreshOnlineUsers() {
        viewModelScope.launch {
            // Clean up stale users
            onlinePresenceRepository.cleanupStaleUsers()
        }
    }
    
    fun setUserOffline() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared before it
        // completes.
        viewModelScope.launch {
            onlinePresenceRepository.setUserOffline(currentUser.uid)
        }
    }
    
    fun updateUserStatus(status: PresenceStatus) {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // The status is sent as its enum constant name, so IN_GAME is stored as "IN_GAME".
            onlinePresenceRepository.updateUserStatus(currentUser.uid, status.name)
        }
    }
}
