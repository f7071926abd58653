package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.local.LeaderboardCache
import com.cylevik.matchiq.app.data.model.LeaderboardEntry
import com.cylevik.matchiq.app.data.model.LeaderboardType
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LeaderboardViewModel(
    private val leaderboardRepository: LeaderboardRepository,
    private val authRepository: AuthRepository,
    private val leaderboardCache: LeaderboardCache,
) : ViewModel() {

    private val MIN_REFRESH_INTERVAL_MS = 5000L // 5 seconds cooldown

    private var lastRefreshTime: Long = 0L

    private var leaderboardJob: Job? = null

    private val _entries = MutableStateFlow<List<LeaderboardEntry>>(emptyList())
    val entries: StateFlow<List<LeaderboardEntry>> = _entries.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _userRank = MutableStateFlow<Int?>(null)
    val userRank: StateFlow<Int?> = _userRank.asStateFlow()

    private val _isRankLoading = MutableStateFlow(false)
    val isRankLoading: StateFlow<Boolean> = _isRankLoading.asStateFlow()

    private val _lastUpdated = MutableStateFlow<Long?>(null)
    val lastUpdated: StateFlow<Long?> = _lastUpdated.asStateFlow()

    private val _selectedType = MutableStateFlow(LeaderboardType.ALL_TIME)
    val selectedType: StateFlow<LeaderboardType> = _selectedType.asStateFlow()

    // Track if we're showing cached data
    private val _isFromCache = MutableStateFlow(false)
    val isFromCache: StateFlow<Boolean> = _isFromCache.asStateFlow()

    val currentUserId: String? = authRepository.getCurrentUser()?.uid

    init {
        loadLeaderboard()
        loadUserRank()
    }

    /**
     * Load leaderboard with caching.
     *
     * @param type Leaderboard type
     * @param forceRefresh If true, bypass cache and fetch fresh data
     */
    fun loadLeaderboard(type: LeaderboardType = _selectedType.value, forceRefresh: Boolean = false) {
        leaderboardJob?.cancel()
        leaderboardJob = viewModelScope.launch {
            // Set before the cache lookup, so the type-based cache queries below use the new type
            // even on a cache hit.
            _selectedType.value = type

            // Try to get from cache first
            if (!forceRefresh) {
                val cached = leaderboardCache.getLeaderboard(type)
                if (cached != null) {
                    _entries.value = cached
                    _isFromCache.value = true
                    _isLoading.value = false
                    _error.value = null
                    // Stamps when the cached list was shown, not when it was fetched;
                    // onPullToRefresh measures freshness from this value.
                    _lastUpdated.value = System.currentTimeMillis()
                    return@launch
                }
            }

            _isLoading.value = true
            _error.value = null
            _isFromCache.value = false

            leaderboardRepository.getLeaderboard(type)
                .onSuccess { entries ->
                    _entries.value = entries
                    _lastUpdated.value = System.currentTimeMillis()

                    // Save to cache
                    leaderboardCache.saveLeaderboard(type, entries)
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to load leaderboard"
                }

            // Runs after success and failure alike.
            _isLoading.value = false
        }
    }

    /**
     * Load user's rank with caching.
     */
    fun loadUserRank(forceRefresh: Boolean = false) {
        // currentUserId is read once, at construction, so the lookup is repeated in case a user
        // signed in later. With no user, nothing is launched and the rank keeps its value.
        val userId = currentUserId ?: authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            // Try to get from cache first
            if (!forceRefresh) {
                val cached = leaderboardCache.getUserRank()
                if (cached != null) {
                    _userRank.value = cached
                    _isRankLoading.value = false
                    return@launch
                }
            }

            _isRankLoading.value = true

            // A failure is ignored, so the previous rank stays and no error is set.
            leaderboardRepository.getUserRank(userId)
                .onSuccess { rank ->
                    _userRank.value = rank
                    // Save to cache
                    leaderboardCache.saveUserRank(rank)
                }

            _isRankLoading.value = false
        }
    }

    /**
     * Clear all cached data.
     */
    fun clearAllCaches() {
        leaderboardCache.clearAllCaches()
    }

    fun clearError() {
        _error.value = null
    }

    /**
     * Force refresh - bypasses cache.
     */
    fun forceRefresh() {
        // These start two independent coroutines, and either may finish first.
        loadLeaderboard(forceRefresh = true)
        loadUserRank(forceRefresh = true)
    }

    /**
     * Handle pull-to-refresh with debouncing.
     * Prevents spam by enforcing a minimum interval between refreshes.
     * If data is still fresh (< 5 min), shows cached data briefly without network call.
     */
    fun onPullToRefresh() {
        val currentTime = System.currentTimeMillis()

        // Check if enough time has passed since last refresh
        if (currentTime - lastRefreshTime < MIN_REFRESH_INTERVAL_MS) {
            // Too soon - ignore this refresh request
            return
        }

        // Set before the fresh-or-stale choice, so a pull that only animates still starts the 5 s
        // cooldown. The initial 0 lets the first pull through.
        lastRefreshTime = currentTime

        // If data is still fresh (< 5 minutes), show loading briefly and use cache
        val lastUpdate = _lastUpdated.value ?: 0L
        // 300_000 ms is five minutes. With no update yet, lastUpdate is 0, so the data never
        // counts as fresh.
        val isDataFresh = (currentTime - lastUpdate) < 300_000L

        // The network is skipped only when both conditions hold, so data loaded from the network
        // is always refetched on pull.
        if (isDataFresh && _isFromCache.value) {
            // Show a brief loading animation even though we have fresh data
            _isLoading.value = true
            viewModelScope.launch {
                delay(800) // Brief delay for visual feedback
                _isLoading.value = false
                // The timestamp is left as is, so the five-minute window keeps counting from the
                // last load and a later pull reaches the network.
            }
        } else {
            // Data is stale, force refresh from network
            forceRefresh()
        }
    }

    /**
     * Get time since last update as a formatted string.
     */
    fun getTimeSinceUpdate(): String {
        return leaderboardCache.getTimeSinceUpdate(_selectedType.value)
    }

    /**
     * Get time until cache expires in milliseconds.
     */
    fun getTimeUntilExpiry(): Long {
        return leaderboardCache.getTimeUntilExpiry(_selectedType.value)
    }

    fun retry() {
        // Reloads only the leaderboard, not the rank.
        loadLeaderboard(forceRefresh = true)
    }
}
