package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.cache.FriendsCache
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.FriendsRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FriendsViewModel(
    private val friendsRepository: FriendsRepository,
    private val authRepository: AuthRepository,
    private val achievementRepository: AchievementRepository,
    private val userRepository: UserRepository,
    private val friendsCache: FriendsCache
) : ViewModel() {

    private val _uiState = MutableStateFlow(FriendsUiState())
    val uiState: StateFlow<FriendsUiState> = _uiState.asStateFlow()

    // One-time event asking the host to refresh the user data
    private val _refreshUserDataEvent = MutableSharedFlow<Unit>()
    val refreshUserDataEvent = _refreshUserDataEvent.asSharedFlow()

    /**
     * Loading starts when the ViewModel is created. Without a signed-in user the state keeps its
     * defaults.
     */
    init {
        loadFriendsData()
    }

    fun sendFriendRequestByUsername(username: String) {
        // With no signed-in user, this returns without any state change or message.
        val currentUser = authRepository.getCurrentUser() ?: return
        val targetUsername = username.trim()

        viewModelScope.launch {
            // Here actionTargetId holds the trimmed username, not a uid as in the other actions.
            _uiState.update { it.copy(isActionInProgress = true, actionTargetId = targetUsername) }

            val userResult = friendsRepository.findUserByUsername(targetUsername)
            userResult.onSuccess { targetUser ->
                if (targetUser == null) {
                    _uiState.update { it.copy(isActionInProgress = false, actionTargetId = null, snackbar = AppSnackbarVisuals("User '$targetUsername' not found", SnackbarType.ERROR)) }
                    return@onSuccess
                }
                // Re-use logic from sendFriendRequest
                _uiState.update { currentState ->
                    val updatedList = currentState.searchResults.map { if (it.uid == targetUser.uid) it.copy(friendshipStatus = FriendshipUiStatus.REQUEST_SENT) else it }
                    currentState.copy(searchResults = updatedList)
                }

                val result = friendsRepository.sendFriendRequest(currentUser.uid, targetUser.uid)
                result.onSuccess {
                    friendsCache.onFriendRequestSent()
                    _uiState.update { it.copy(isActionInProgress = false, actionTargetId = null, snackbar = null) }
                    // Achievements are checked only after the request succeeded and the progress
                    // state has been cleared.
                    userRepository.getUser(currentUser.uid).getOrNull()?.let { achievementRepository.checkAndUnlockAchievements(it) }
                }.onFailure {
                    _uiState.update { currentState ->
                        val revertedList = currentState.searchResults.map { if (it.uid == targetUser.uid) it.copy(friendshipStatus = FriendshipUiStatus.CAN_ADD) else it }
                        currentState.copy(isActionInProgress = false, actionTargetId = null, searchResults = revertedList, snackbar = AppSnackbarVisuals(it.message ?: "Failed to send request", type = SnackbarType.ERROR))
                    }
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isActionInProgress = false, actionTargetId = null, snackbar = AppSnackbarVisuals(error.message ?: "Error finding user", type = SnackbarType.ERROR)) }
            }
        }
    }

    fun onSnackbarDismissed() {
        _uiState.update { it.copy(snackbar = null) }
    }


    fun clearSearchResults() {
        // Clears results and query but leaves isSearching as it is, so a search still running can
        // still fill results afterwards.
        _uiState.update { it.copy(searchResults = emptyList(), searchQuery = "") }
    }

    fun loadFriendsData() {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // The three loads run one after another. Each reports its own failure through Result
            // and a snackbar, so one failing load does not stop the next.
            try {
                loadFriends(currentUser.uid)
                loadIncomingRequests(currentUser.uid)
                loadOutgoingRequests(currentUser.uid)
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }


    /**
     * Searches for users based on the query and updates the UI state with the found results.
     * If the trimmed query is empty, it clears the search results.
     *
     * @param query The text to search for.
     */
    fun searchUsers(query: String) {
        val currentUser = authRepository.getCurrentUser() ?: return
        val cleanHandle = query.trim()
        // A blank query clears results and resets isSearching without calling the repository.
        if (cleanHandle.isEmpty()) {
            _uiState.update { it.copy(searchResults = emptyList(), searchQuery = "", isSearching = false) }
            return
        }
        // Set before launching so the searching indicator shows immediately, and the trimmed query
        // is what's stored.
        _uiState.update { it.copy(isSearching = true, searchQuery = cleanHandle) }

        viewModelScope.launch {
            val result = friendsRepository.searchUsers(cleanHandle, currentUser.uid)
            result.onSuccess { users ->
                _uiState.update { currentState ->
                    val currentFriendIds = currentState.friends.map { it.friendId }.toSet()
                    val updatedUsers = users.map { user ->
                        when {
                            currentFriendIds.contains(user.uid) -> user.copy(friendshipStatus = FriendshipUiStatus.ALREADY_FRIENDS)
                            currentState.outgoingRequestIds.contains(user.uid) -> user.copy(friendshipStatus = FriendshipUiStatus.REQUEST_SENT)
                            else -> user
                        }
                    }
                    currentState.copy(searchResults = updatedUsers, isSearching = false)
                }
            }.onFailure { error ->
                _uiState.update { it.copy(snackbar = AppSnackbarVisuals(error.message ?: "Failed to search users", type= SnackbarType.ERROR), isSearching = false) }
            }
        }
    }

    /**
     * Sends a friend request to the user with the specified ID.
     * It optimistically updates the UI to show an "Request Sent" state immediately for a responsive experience.
     * If the request fails, it reverts the search results and shows an error snackbar.
     *
     * @param toUserId The unique ID of the user to send the request to.
     */
    fun sendFriendRequest(toUserId: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // Optimistically update the UI
            _uiState.update {
                it.copy(
                    isActionInProgress = true,
                    actionTargetId = toUserId,
                    searchResults = it.searchResults.map { user ->
                        if (user.uid == toUserId) user.copy(friendshipStatus = FriendshipUiStatus.REQUEST_SENT) else user
                    },
                    recommendedFriends = it.recommendedFriends.map { user ->
                        if (user.uid == toUserId) user.copy(friendshipStatus = FriendshipUiStatus.REQUEST_SENT) else user
                    }
                )
            }

            val result = friendsRepository.sendFriendRequest(currentUser.uid, toUserId)
            result.onSuccess {
                // The cache is told about the new request before the UI clears its progress state.
                friendsCache.onFriendRequestSent()
                _uiState.update { it.copy(isActionInProgress = false, actionTargetId = null, snackbar = null) }
                userRepository.getUser(currentUser.uid).getOrNull()?.let { achievementRepository.checkAndUnlockAchievements(it) }
            }.onFailure {
                // Revert on failure
                _uiState.update { currentState ->
                    currentState.copy(
                        isActionInProgress = false,
                        actionTargetId = null,
                        searchResults = currentState.searchResults.map { user ->
                            if (user.uid == toUserId) user.copy(friendshipStatus = FriendshipUiStatus.CAN_ADD) else user
                        },
                        recommendedFriends = currentState.recommendedFriends.map { user ->
                            if (user.uid == toUserId) user.copy(friendshipStatus = FriendshipUiStatus.CAN_ADD) else user
                        },
                        snackbar = AppSnackbarVisuals(it.message ?: "Failed to send friend request", type = SnackbarType.ERROR)
                    )
                }
            }
        }
    }


    /**
     * Accepts an incoming friend request.
     * On success, it reloads all friend data, emits an event to request a user data refresh,
     * updates the search results UI and shows an "Accepted!" snackbar.
     *
     * @param requestId The ID of the friend request document to accept.
     */
    fun acceptFriendRequest(requestId: String) {
        val currentUser = authRepository.getCurrentUser() ?: return // Get current user once

        viewModelScope.launch {
            // Set action in progress state immediately for responsiveness
            _uiState.update {
                it.copy(isActionInProgress = true, actionTargetId = requestId)
            }

            // The requester id comes from the request list as it stands before the accept call. If
            // the request is not found, the id is null, no search result matches, and only the
            // snackbar and progress flags change.
            val originalRequesterId = _uiState.value.friendRequests.find { it.id == requestId }?.fromUserId

            val result = friendsRepository.acceptFriendRequest(requestId, currentUser.uid)
            result.onSuccess {
                // Handle cache updates and data reloading
                friendsCache.onFriendRequestAccepted()
                // This starts its own coroutine and returns without waiting, so the reload
                // finishes independently of the state update below.
                loadFriendsData()
                // This emit can suspend until the host collects it, so the search-result update
                // and snackbar below wait on that. With no collector it returns at once.
                _refreshUserDataEvent.emit(Unit)

                _uiState.update { currentState ->
                    // Update the searchResults list
                    val updatedList = currentState.searchResults.map { user ->
                        if (user.uid == originalRequesterId) {
                            user.copy(friendshipStatus = FriendshipUiStatus.ALREADY_FRIENDS)
                        } else {
                            user
                        }
                    }
                    currentState.copy(
                        searchResults = updatedList, // Updated list
                        isActionInProgress = false,
                        actionTargetId = null,
                        snackbar = AppSnackbarVisuals("Friend request accepted!", type = SnackbarType.ACCEPTED)
                    )
                }

            }.onFailure {
                // Handle failure state
                _uiState.update { currentState ->
                    // Reset action state and show error
                    currentState.copy(
                        isActionInProgress = false,
                        actionTargetId = null,
                        snackbar = AppSnackbarVisuals(it.message ?: "Failed to accept request", type = SnackbarType.ERROR)
                    )
                }
            }
        }
    }


    /**
     * Declines an incoming friend request.
     * On success, it removes the request from the UI list and shows a "Declined" snackbar.
     *
     * @param requestId The ID of the friend request document to decline.
     */
    fun declineFriendRequest(requestId: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // Set action in progress, but DO NOT show the 'Declined' snackbar yet
            _uiState.update { it.copy(isActionInProgress = true, actionTargetId = requestId) }

            val result = friendsRepository.declineFriendRequest(requestId, currentUser.uid)
            result.onSuccess {
                friendsCache.onFriendRequestDeclined()
                // The event is emitted before the state update, so the declined snackbar waits
                // until collectors have taken it.
                _refreshUserDataEvent.emit(Unit)

                _uiState.update { currentState ->
                    val updatedRequests = currentState.friendRequests.filterNot { it.id == requestId }
                    currentState.copy(
                        friendRequests = updatedRequests,
                        isActionInProgress = false,
                        actionTargetId = null,
                        // Set the snackbar here
                        snackbar = AppSnackbarVisuals("Friend request declined", SnackbarType.DECLINED)
                    )
                }
            }.onFailure {
                _uiState.update { currentState ->
                    currentState.copy(
                        isActionInProgress = false,
                        actionTargetId = null,
                        snackbar = AppSnackbarVisuals(it.message ?: "Failed to decline request", type = SnackbarType.ERROR)
                    )
                }
            }
        }
    }


    /**
     * Removes an existing friend connection.
     * On success, it removes the friend from the UI; on failure, it shows an error snackbar.
     *
     * @param friendId The user ID of the friend to remove.
     */
    fun removeFriend(friendId: String) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // Set action in progress state
            _uiState.update { it.copy(isActionInProgress = true, actionTargetId = friendId) }

            val result = friendsRepository.removeFriend(currentUser.uid, friendId)

            result.onSuccess {
                friendsCache.onFriendRemoved()
                // Success! Update the state atomically.
                _uiState.update { currentState ->
                    val updatedFriends = currentState.friends.filterNot { it.friendId == friendId }
                    val updatedSearchResults = currentState.searchResults.map { user ->
                        if (user.uid == friendId) user.copy(friendshipStatus = FriendshipUiStatus.CAN_ADD) else user
                    }
                    currentState.copy(
                        friends = updatedFriends,
                        searchResults = updatedSearchResults,
                        isActionInProgress = false,
                        actionTargetId = null,
                        snackbar = null // Explicitly clear snackbar on success
                    )
                }
            }.onFailure {
                // Failure! Show error.
                _uiState.update { currentState ->
                    currentState.copy(
                        isActionInProgress = false,
                        actionTargetId = null,
                        snackbar = AppSnackbarVisuals(it.message ?: "Failed to remove friend", type = SnackbarType.ERROR),                    )
                }
            }
        }
    }

    // Private Data-Loading Functions
    private suspend fun loadFriends(userId: String) {
        // 1. Check cache first
        friendsCache.getFriends()?.let {
            _uiState.update { s -> s.copy(friends = it) }
            // Recommendations are requested only after friends are in state, because their marking
            // and the repository filter read the friends list.
            loadRecommendedFriends()
            return
        }

        // 2. On cache miss, fetch from the repository
        val result = friendsRepository.getFriends(userId)
        result.onSuccess { friendsList ->
            // 3. Save to cache and update UI
            friendsCache.saveFriends(friendsList)
            _uiState.update { it.copy(friends = friendsList) }
            loadRecommendedFriends()
        }.onFailure { error ->
            _uiState.update { it.copy(snackbar = AppSnackbarVisuals(error.message ?: "Failed to load friends", type= SnackbarType.ERROR)) }
        }
    }

    private suspend fun loadIncomingRequests(userId: String) {
        // 1. Check the cache first
        friendsCache.getIncomingRequests()?.let {
            _uiState.update { s -> s.copy(friendRequests = it) }
            return
        }

        // 2. On cache miss, fetch from the repository
        val result = friendsRepository.getFriendRequests(userId)
        result.onSuccess { requests ->
            // 3. Save to cache and update UI
            friendsCache.saveIncomingRequests(requests)
            _uiState.update { it.copy(friendRequests = requests) }
        }.onFailure { error ->
            _uiState.update { it.copy(snackbar = AppSnackbarVisuals(error.message ?: "Failed to load friend requests", type= SnackbarType.ERROR)) }
        }
    }

    private suspend fun loadOutgoingRequests(userId: String) {
        // 1. Check the cache first
        friendsCache.getOutgoingRequestIds()?.let {
            // The cached set replaces outgoingRequestIds as is. A null cache value means a miss.
            _uiState.update { s -> s.copy(outgoingRequestIds = it) }
            return
        }

        // 2. On cache miss, fetch from the repository
        val result = friendsRepository.getOutgoingFriendRequests(userId)
        result.onSuccess { requests ->
            val ids = requests.map { it.toUserId }.toSet()
            // 3. Save to cache and update UI
            friendsCache.saveOutgoingRequestIds(ids)
            _uiState.update { it.copy(outgoingRequestIds = ids) }
        }.onFailure { error ->
            _uiState.update { it.copy(snackbar = AppSnackbarVisuals(error.message ?: "Failed to load outgoing requests", type= SnackbarType.ERROR)) }
        }
    }

    /**
     * Loads recommended friends. It first tries to fetch recommendations from the cache.
     * If the cache misses, it loads the current user's profile to determine their league, then asks
     * the repository for recommendations based on that league and the current friends.
     * The results are cached and the UI state is updated with the recommendations, marking existing
     * friends and pending requests accordingly.
     */
    fun loadRecommendedFriends() {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // Step 1: Try to get from the cache first.
            val cachedRecs = friendsCache.getRecommendations()
            if (cachedRecs != null) {
                // Cache hit! Use it and stop here.
                val currentFriendIds = _uiState.value.friends.map { it.friendId }.toSet()
                val outgoingIds = _uiState.value.outgoingRequestIds

                // Reuse the same logic to mark users as eligible
                val eligibleRecommendations = cachedRecs.shuffled().map { user ->
                    when {
                        currentFriendIds.contains(user.uid) -> user.copy(friendshipStatus = FriendshipUiStatus.ALREADY_FRIENDS)
                        outgoingIds.contains(user.uid) -> user.copy(friendshipStatus = FriendshipUiStatus.REQUEST_SENT)
                        else -> user
                    }
                }
                _uiState.update { it.copy(recommendedFriends = eligibleRecommendations) }
                return@launch
            }

            userRepository.getUser(currentUser.uid).onSuccess { user ->
                if (user == null) return@onSuccess
                val currentUserLeague = user.calculateCurrentLeague()
                val currentFriendIds = _uiState.value.friends.map { it.friendId }

                // Step 2: If cache was empty, fetch from the repository.
                friendsRepository.getRecommendedFriends(
                    userId = currentUser.uid,
                    league = currentUserLeague,
                    excludeIds = currentFriendIds
                ).onSuccess { recommendations ->
                    // Step 3: After a successful fetch, save the results to the cache.
                    friendsCache.saveRecommendations(recommendations)

                    // Step 4: Update the UI.
                    val currentFriendIds = _uiState.value.friends.map { it.friendId }.toSet()
                    val outgoingIds = _uiState.value.outgoingRequestIds

                    val eligibleRecommendations = recommendations.shuffled().map { user ->
                        when {
                            currentFriendIds.contains(user.uid) -> user.copy(friendshipStatus = FriendshipUiStatus.ALREADY_FRIENDS)
                            outgoingIds.contains(user.uid) -> user.copy(friendshipStatus = FriendshipUiStatus.REQUEST_SENT)
                            else -> user
                        }
                    }
                    _uiState.update { it.copy(recommendedFriends = eligibleRecommendations) }
                }.onFailure { error ->
                    _uiState.update { it.copy(snackbar = AppSnackbarVisuals(error.message ?: "Failed to load recommendations", type= SnackbarType.ERROR)) }
                }
            }.onFailure { error ->
                _uiState.update { it.copy(snackbar = AppSnackbarVisuals(error.message ?: "Could not load your profile", type= SnackbarType.ERROR)) }
            }
        }
    }
}
