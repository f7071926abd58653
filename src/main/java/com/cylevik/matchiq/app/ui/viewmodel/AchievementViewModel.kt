package com.cylevik.matchiq.app.ui.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.data.model.AchievementType
import com.cylevik.matchiq.app.data.model.UserAchievement
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Presentation helper for a single achievement including its current progress.
 *
 * This class wraps the [Achievement] data model and the corresponding [UserAchievement]
 * document for the current user to provide a single object that can be easily consumed
 * by the UI layer (progress bars, completion checkmarks, etc.).
 *
 * @property achievement Global achievement definition.
 * @property userAchievement User's progress document, `null` if the user has never progressed this achievement.
 * @property progress Current raw progress value (number of relevant events).
 * @property isCompleted `true` if the achievement is already unlocked.
 * @property progressPercentage Computed 0–100 percentage for rendering progress bars.
 * @property remainingProgress How many more events are required to unlock the achievement.
 *
 * @see Achievement
 * @see UserAchievement
 */
data class AchievementWithProgress(
    val achievement: Achievement,
    val userAchievement: UserAchievement?,
    val progress: Int = 0,
    val isCompleted: Boolean = false,
    val progressPercentage: Float = 0f,
    val remainingProgress: Int = 0
)

/**
 * Immutable snapshot of the UI state for the Achievements screen.
 *
 * Contains collections of achievements grouped by completion status and convenience
 * flags for loading / error handling.
 * @property userAchievements every [UserAchievement] object for current user
 * @property allAchievements canonical catalogue of all [Achievement]s (locked + unlocked)
 * @property lockedAchievements Go thru the locked achievements list to display
 * @property inProgressAchievements Go thru the in progress achievements list to display
 * @property recentlyUnlocked Go thru the most recent completed achievements list to display
 * @property totalAchievements  counts for quick display
 * @property completedCount the number of completed achievements
 * @property completionPercentage A 0–100 value showing how many achievements the user has unlocked out of all possible achievements.
 * @property isLoading `true` while achievements are being loaded
 * @property error An error shown to the user fetching achievement data
 * @property showUnlockAnimation Flag used by the UI layer to show a "New achievement!" celebratory animation
 * @property latestUnlocked the most recently completed achievement (if any).
 *
 * @see AchievementWithProgress
 */
data class AchievementUiState(
    val allAchievements: List<Achievement> = emptyList(),
    val userAchievements: List<UserAchievement> = emptyList(),
    val completedAchievements: List<AchievementWithProgress> = emptyList(),
    val inProgressAchievements: List<AchievementWithProgress> = emptyList(),
    val lockedAchievements: List<AchievementWithProgress> = emptyList(),
    val recentlyUnlocked: List<Achievement> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val totalAchievements: Int = 0,
    val completedCount: Int = 0,
    val completionPercentage: Float = 0f,
    val showUnlockAnimation: Boolean = false,
    val latestUnlocked: Achievement? = null,
)

/**
 * ViewModel responsible for:
 * 1. Loading achievements from the repositories.
 * 2. Detecting new unlocks and building reward notifications.
 * 3. Updating in-game currency/boosters through [UserRepository].
 * 4. Exposing UI state streams for the Achievement screen and related composables.
 *
 * @property achievementRepository Achievement data layer
 * @property authRepository Authentication, user identity and account management
 * @property userRepository User repository
 *
 * @see AchievementUiState
 * @see AchievementRepository
 */
class AchievementViewModel(
    private val achievementRepository: AchievementRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AchievementUiState())
    val uiState: StateFlow<AchievementUiState> = _uiState.asStateFlow()
    
    // Track if we have new achievements for notification badge
    private val _newAchievementsCount = MutableStateFlow(0)
    val newAchievementsCount: StateFlow<Int> = _newAchievementsCount.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created, so screens get data without calling
     * loadAchievements first.
     */
    init {
        loadAchievements()
    }
    
    /**
     * Applies the provided reward amounts to the authenticated user's profile.
     * Rewards are added to the user's balances in the repository and an error
     * is surfaced to the UI state when the update fails.
     *
     * @param userId id of user to add rewards to as a [String].
     * @param coins number of coins to add to the users account as a [Int].
     * @param fiftyFifty the amount (integer) of 50-50 boosters to add to the user's inventory
     * @param twoXp the amount (integer) of 2x XP boosters to add to the user's inventory
     * @see addRewards repositories rewards system
     */
    private fun applyAchievedRewards(userId: String, coins: Int, fiftyFifty: Int, twoXp: Int) {
        // A blank id returns silently, with no repository call and no error.
        if (userId.isBlank()) return
        // The reward write runs in its own coroutine, so the handler returns without waiting for
        // it. A failure only shows up later as an error in the UI state.
        viewModelScope.launch {
            val changeResult = userRepository.addRewards(
                uid = userId,
                coins = coins,
                fiftyFiftyBoosters = fiftyFifty,
                twoXpBoosters = twoXp
            )
            if (changeResult.isSuccess) {
                Log.i("AchievementViewModel", "Successfully applied rewards for user $userId.")
            } else {
                // When the exception has no message, the string template prints "null".
                _uiState.value = _uiState.value.copy(error = "Failed to apply rewards: ${changeResult.exceptionOrNull()?.message}")
            }
        }
    }
    
    /**
     * Handles achievements that were completed but not yet "notified".
     *
     * 1. Filters the supplied list to those with `completed == true && notified == false`.
     * 2. Ensures the in-memory [AchievementUiState.allAchievements] cache is loaded.
     * 3. Updates the UI to show the most recent unlock and counts rewards.
     * 4. Applies aggregated rewards to the user profile.
     *
     * @param newlyCompleted A [List] of every [userAchievement] of user, so we can easily
     * check what state the achievements are in
     * @param userId The current [authRepository] of current logged in user as a [String]
     * @see UserAchievement for visibility and completion information about achievement progress
     * @see applyAchievedRewards for modifying users rewards and items
     */
    private suspend fun handleNewlyUnlockedAchievements(newlyCompleted: List<UserAchievement>, userId: String) {
        val unnotifiedNewlyCompleted = newlyCompleted.filter { it.completed && !it.notified }

        if (unnotifiedNewlyCompleted.isEmpty()) return

        val newlyCompletedIds = unnotifiedNewlyCompleted.map { it.achievementId }
        // Definitions are fetched only when the cached list is empty. After any successful load,
        // the cached catalogue is reused as is.
        if (_uiState.value.allAchievements.isEmpty()) {
            val allAchievementsResult = achievementRepository.getAllAchievements()
            if (allAchievementsResult.isSuccess) {
                _uiState.value = _uiState.value.copy(allAchievements = allAchievementsResult.getOrThrow())
            } else {
                _uiState.value = _uiState.value.copy(error = "Could not fetch achievement definitions for reward handling.")
                // Without definitions the rewards cannot be computed, so nothing is shown or
                // applied for this batch.
                return
            }
        }

        // Iterating the definitions keeps catalogue order, so recentlyUnlocked and latestUnlocked
        // follow the catalogue's order, not the order of the user documents. Ids with no matching
        // definition are dropped and earn no reward.
        val fullNewlyUnlockedAchievements = _uiState.value.allAchievements.filter { achievementDefinition ->
            // Keep only the definitions whose user progress is completed but not yet notified
            newlyCompletedIds.contains(achievementDefinition.id)
        }

        if (fullNewlyUnlockedAchievements.isNotEmpty()) {
            // recentlyUnlocked is replaced, not appended to. The animation flag stays true until
            // dismissUnlockAnimation clears it.
            _uiState.value = _uiState.value.copy(
                recentlyUnlocked = fullNewlyUnlockedAchievements,
                showUnlockAnimation = true,
                latestUnlocked = fullNewlyUnlockedAchievements.firstOrNull()
            )

            var totalCoins = 0
            var totalFiftyFifty = 0
            var totalTwoXp = 0

            fullNewlyUnlockedAchievements.forEach { achievement ->
                totalCoins += achievement.rewardCoins
                totalFiftyFifty += achievement.rewardFiftyFiftyBoosters
                totalTwoXp += achievement.rewardTwoXpBoosters
            }

            // The repository is only called when at least one total is positive. For example, two
            // unlocks worth 50 and 0 coins and no boosters add up to a single addRewards call with
            // 50 coins.
            if (totalCoins > 0 || totalFiftyFifty > 0 || totalTwoXp > 0) {
                applyAchievedRewards(userId, totalCoins, totalFiftyFifty, totalTwoXp)
            }
        } else {
            Log.d("AchievementViewModel", "handleNewlyUnlockedAchievements: No full achievement definitions found for newly unlocked IDs: $newlyCompletedIds. This might happen if allAchievements in UI state is stale or empty.")
        }
    }

    /**
     * Combines global [achievements] and user documents ([userAchievements]) into UI-ready
     * [AchievementWithProgress] objects and updates [_uiState].
     *
     * @param achievements A [List] of global [Achievement] definitions.
     * @param userAchievements A [List] of user's [UserAchievement] documents.
     */
    private fun processAchievements(
        achievements: List<Achievement>,
        userAchievements: List<UserAchievement>
    ) {
        // If two documents share an achievementId, associateBy keeps the last one.
        val userAchievementMap = userAchievements.associateBy { it.achievementId }
        
        // Calculate new achievements count
        val newUnseenCount = userAchievements.count { it.completed && !it.notified }
        // This counter is overwritten from the user documents on every load. Local decrements
        // therefore last only until the next load, unless the repository has marked the documents
        // notified.
        _newAchievementsCount.value = newUnseenCount
        
        val achievementsWithProgress = achievements.map { achievement ->
            val userAchievement = userAchievementMap[achievement.id]
            val progress = userAchievement?.progress ?: 0
            val isCompleted = userAchievement?.completed ?: false
            
            // A requirement of zero or less cannot be divided by, so the percentage falls back to
            // 100 or 0 depending on completion. For example, progress 3 of requirement 10 gives
            // 30f.
            val progressPercentage = if (achievement.requirement > 0) {
                (progress.toFloat() / achievement.requirement.toFloat()) * 100f
            } else {
                if (isCompleted) 100f else 0f
            }
            
            // Overshoot is clamped, so progress 12 of requirement 10 gives 0 remaining, and 120f
            // is capped to 100f below.
            val remainingProgress = (achievement.requirement - progress).coerceAtLeast(0)
            
            AchievementWithProgress(
                achievement = achievement,
                userAchievement = userAchievement,
                progress = progress,
                isCompleted = isCompleted,
                progressPercentage = progressPercentage.coerceAtMost(100f),
                remainingProgress = remainingProgress
            )
        }

        // The three buckets are disjoint: completed wins whatever the progress is. Other methods
        // concatenate them and rely on each achievement appearing at most once.
        val completedAchievements = achievementsWithProgress.filter { it.isCompleted }
        val inProgressAchievements = achievementsWithProgress.filter { !it.isCompleted && it.progress > 0 }
        val lockedAchievements = achievementsWithProgress.filter { !it.isCompleted && it.progress == 0 }

        val totalCount = achievements.size
        val completedCount = completedAchievements.size
        // The percentage is computed over the catalogue size, not over the user documents. For
        // example, 3 completed of 12 gives 25f.
        val percentage = if (totalCount > 0) (completedCount.toFloat() / totalCount.toFloat()) * 100f else 0f

        _uiState.value = _uiState.value.copy(
            isLoading = false,
            allAchievements = achievements, // Store the full list of achievement definitions
            userAchievements = userAchievements,
            completedAchievements = completedAchievements,
            inProgressAchievements = inProgressAchievements,
            lockedAchievements = lockedAchievements,
            totalAchievements = totalCount,
            completedCount = completedCount,
            completionPercentage = percentage
        )
    }

    /**
     * Triggers a re-evaluation of all achievements through the repository after a match and then
     * refreshes the local UI state while also handling any newly unlocked items.
     */
    fun checkAchievementsAfterMatch() {
        // With no signed-in user this returns silently, without setting an error.
        val currentAuthUser = authRepository.getCurrentUser() ?: return
        // No need to set isLoading to true here, as loadAchievements also does

        viewModelScope.launch {
            val userResult = userRepository.getUser(currentAuthUser.uid)
            if (userResult.isFailure) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to get user data: ${userResult.exceptionOrNull()?.message}"
                )
                return@launch
            }
            // A successful Result can still hold null, which gets its own message.
            val appUser = userResult.getOrNull()
            if (appUser == null) {
                 _uiState.value = _uiState.value.copy(
                    error = "Could not fetch user data for post-match achievement check."
                )
                return@launch
            }

            val recheckResult = achievementRepository.recheckAchievementsAfterMatch(appUser)

            if (recheckResult.isSuccess) {
                val achievementsFromRecheck = recheckResult.getOrThrow() // List<UserAchievement>
                val newlyCompletedFlags = achievementsFromRecheck.filter { it.completed && !it.notified }

                if (newlyCompletedFlags.isNotEmpty()) {
                    // handleNewlyUnlockedAchievements is a suspend call, so its state update
                    // finishes before loadAchievements starts. processAchievements never touches
                    // recentlyUnlocked, showUnlockAnimation or latestUnlocked, so the unlock set
                    // here survives the reload.
                    handleNewlyUnlockedAchievements(achievementsFromRecheck, appUser.uid)
                }
                // Always load achievements after recheckAchievementsAfterMatch to reflect any progress
                // or completion changes, even if no full unlock modal is shown.
                loadAchievements()
            } else {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update achievements after match: ${recheckResult.exceptionOrNull()?.message}"
                )
            }
        }
    }

    /**
     * Loads both global achievements and the current user's progress documents from
     * repositories, then delegates to [processAchievements] for UI projection.
     */
    fun loadAchievements() {
        // With no signed-in user nothing happens, and isLoading is left as it was.
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Every load clears the previous error and sets isLoading before either repository
            // call.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            try {
                // Get all achievements and user achievements
                val allAchievementsResult = achievementRepository.getAllAchievements()
                val userAchievementsResult = achievementRepository.getUserAchievements(currentUser.uid)
                
                // If either call fails, no lists are replaced; the previously loaded state stays
                // on screen with a generic message.
                if (allAchievementsResult.isFailure || userAchievementsResult.isFailure) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "Failed to load achievements"
                    )
                    return@launch
                }
                
                val allAchievements = allAchievementsResult.getOrThrow()
                val userAchievements = userAchievementsResult.getOrThrow()
                
                processAchievements(allAchievements, userAchievements)
                
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error occurred"
                )
            }
        }
    }

    /**
     * Asks the repository to check and unlock achievements for the current user,
     * handles any new unlocks and reloads the achievement state.
     */
    fun checkForNewAchievements() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Get the actual user object to check achievements
            val userResult = userRepository.getUser(currentUser.uid)
            if (userResult.isFailure) {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to get user data: ${userResult.exceptionOrNull()?.message}"
                )
                return@launch
            }
            
            val user = userResult.getOrNull()
            if (user == null) {
                _uiState.value = _uiState.value.copy(
                    error = "Could not fetch user data to check achievements."
                )
                return@launch
            }
            
            val result = achievementRepository.checkAndUnlockAchievements(user)
            if (result.isSuccess) {
                val newlyCompleted = result.getOrThrow()
                
                // Check if any new achievements were unlocked
                val unnotifiedNewlyCompleted = newlyCompleted.filter { it.completed && !it.notified }
                if (unnotifiedNewlyCompleted.isNotEmpty()) {
                    // The whole list is passed rather than the filtered one, because the handler
                    // applies the same completed-and-not-notified filter itself. The filter above
                    // only decides whether the handler is called.
                    handleNewlyUnlockedAchievements(newlyCompleted, user.uid) // Pass all achievement states; the handler filters them itself
                }
                
                // Reload all achievements data from the repository to update the UI state fully
                loadAchievements()
            } else {
                _uiState.value = _uiState.value.copy(
                    error = "Failed to update achievements: ${result.exceptionOrNull()?.message}"
                )
            }
        }
    }

    /**
     * Find out if an achievement is completed based on its ID.
     *
     * @param achievementId The [achievementId] is "Proof" the current user completed that achievement
     * @return A [Boolean] representing the state of the achievement.
     */
    fun hasAchievement(achievementId: String): Boolean {
        // This reads the current snapshot, so it returns false until a load has completed.
        return _uiState.value.completedAchievements.any { it.achievement.id == achievementId }
    }

    /**
     * Return a progress snapshot for a single achievement.
     *
     * @param achievementId An [achievementId] of a single [Achievement]
     * @return The matching [AchievementWithProgress], or `null` if none is found
     */
    fun getAchievementProgress(achievementId: String): AchievementWithProgress? {
        val currentState = _uiState.value
        // The concatenation order is completed, then in progress, then locked. Because the buckets
        // are disjoint, find returns the single match or null.
        return (currentState.completedAchievements + currentState.inProgressAchievements + currentState.lockedAchievements)
            .find { it.achievement.id == achievementId }
    }

    /**
     * Groups achievements by their category and filters out categories that have no achievements.
     *
     * @return A [List] of [AchievementCategory]
     * @see groupBy For getting all achievements in a list separated by their respective category
     * @see AchievementCategory UI component class for listing achievements by category
     */
    fun getAchievementsByCategory(): List<AchievementCategory> {
        val currentState = _uiState.value
        val allAchievements = currentState.completedAchievements + currentState.inProgressAchievements + currentState.lockedAchievements
        
        return allAchievements
            .groupBy { it.achievement.category }
            .map { (category, achievements) ->
                AchievementCategory(
                    name = category,
                    achievements = achievements.sortedWith(
                        compareByDescending<AchievementWithProgress> { it.isCompleted }
                            .thenByDescending { it.progressPercentage }
                    ),
                    completedCount = achievements.count { it.isCompleted },
                    totalCount = achievements.size,
                    completionPercentage = if (achievements.isNotEmpty()) {
                        // The count is converted to Float before dividing, so 2 of 8 gives 25f
                        // rather than integer 0.
                        achievements.count { it.isCompleted }.toFloat() / achievements.size * 100f
                    } else 0f
                )
            }
            .sortedBy { it.name }
    }

    /**
     * Returns a list of [AchievementWithProgress] filtered by a specific [AchievementType].
     *
     * @param type The [AchievementType] to filter by (e.g. [AchievementType.SPEED]).
     * @return A [List] of [AchievementWithProgress] that match the provided type,
     * sorted by completion status and progress percentage.
     * @see AchievementType for different types of achievements
     * @see AchievementWithProgress for achievement details
     */
    fun getAchievementsByType(type: AchievementType): List<AchievementWithProgress> {
        val currentState = _uiState.value
        val allAchievements = currentState.completedAchievements + currentState.inProgressAchievements + currentState.lockedAchievements
        
        return allAchievements
            .filter { it.achievement.type == type }
            .sortedWith(
                compareByDescending<AchievementWithProgress> { it.isCompleted }
                    .thenByDescending { it.progressPercentage }
            )
    }
    
    /**
     * Dismisses the unlock animation by setting [AchievementUiState.showUnlockAnimation] to `false`
     * and clearing [AchievementUiState.latestUnlocked].
     *
     * @see showUnlockAnimation in [_uiState] For whether to dismiss animation or not
     * @see latestUnlocked for most recent unlocked achievement
     */
    fun dismissUnlockAnimation() {
        // recentlyUnlocked is left intact here; clearRecentlyUnlocked resets it separately.
        _uiState.value = _uiState.value.copy(
            showUnlockAnimation = false,
            latestUnlocked = null
        )
    }
    
    /**
     * Returns the completion timestamp (epoch millis) of an achievement if it has been completed by the user.
     *
     * @param achievementId The [String]-formatted ID of a single [UserAchievement] that is completed
     * @return A [Long] value represented by [completedAt] (in epoch milliseconds) if found, otherwise `null`.
     * @see completedAt for getting progress status of a [UserAchievement]
     */
    fun getAchievementCompletionDate(achievementId: String): Long? {
        val completedAchievement = _uiState.value.userAchievements
            .find { it.achievementId == achievementId && it.completed }
        // This returns null both for an unknown id and for an achievement that is not completed.
        return completedAchievement?.completedAt
    }
    
    /**
     * Search and filter achievements by query string
     */
    fun searchAchievements(query: String): List<AchievementWithProgress> {
        val currentState = _uiState.value
        val allAchievements = currentState.completedAchievements + currentState.inProgressAchievements + currentState.lockedAchievements
        
        // A blank or whitespace-only query returns everything. Both branches share the same
        // ordering, with the name as the final tie-break.
        return if (query.isBlank()) {
            allAchievements.sortedWith(
                compareByDescending<AchievementWithProgress> { it.isCompleted }
                    .thenByDescending { it.progressPercentage }
                    .thenBy { it.achievement.name }
            )
    } else {
            // A match in the name, description or category counts, ignoring case.
            allAchievements
                .filter { achievementWithProgress ->
                    achievementWithProgress.achievement.name.contains(query, ignoreCase = true) ||
                    achievementWithProgress.achievement.description.contains(query, ignoreCase = true) ||
                    achievementWithProgress.achievement.category.contains(query, ignoreCase = true)
                }
                .sortedWith(
                    compareByDescending<AchievementWithProgress> { it.isCompleted }
                        .thenByDescending { it.progressPercentage }
                        .thenBy { it.achievement.name }
                )
        }
    }

    /**
     * Clears error messages from [AchievementUiState]
     * by only copying field that doesn't have value of error
     *
     * @see error for current error message
     * @see copy For updating [AchievementUiState] with constructor
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Resets the [recentlyUnlocked] list to empty and
     * updates state in [_uiState] with changes.
     *
     * @see recentlyUnlocked in [AchievementUiState] for list of recent unlocks
     *
     */
    fun clearRecentlyUnlocked() {
        _uiState.value = _uiState.value.copy(recentlyUnlocked = emptyList())
    }

    /**
     * Provides statistics about the current user's achievement.
     *
     * @return A [AchievementStats] filled with counters and percentage completed.
     * @see AchievementStats for [Int] values to display stats
     */
    fun getAchievementStats(): AchievementStats {
        val currentState = _uiState.value
        return AchievementStats(
            totalAchievements = currentState.totalAchievements,
            completedCount = currentState.completedCount,
            inProgressCount = currentState.inProgressAchievements.size,
            lockedCount = currentState.lockedAchievements.size,
            completionPercentage = currentState.completionPercentage
        )
    }

    /**
     * Returns a list of filtered and sorted [AchievementWithProgress] items,
     * based on completion criteria
     *
     * @return A [List] of [achievements] with a requirement of at least 100
     * and status completed, sorted by name
     * @see filter for filtering by certain criteria (100 requirement to get rare achievements)
     * @see sortedBy for sorting list by name
     */
    fun getRareAchievements(): List<AchievementWithProgress> {
        val currentState = _uiState.value
        // This is built from the raw lists rather than the buckets. Only progress and completion
        // are filled; percentage and remaining keep their defaults of 0f and 0.
        return currentState.allAchievements.mapNotNull { achievement ->
            val userAchievement = currentState.userAchievements.find { it.achievementId == achievement.id }
            // Achievements without a user document are left out, so they can never count as rare.
            if (userAchievement != null) {
                AchievementWithProgress(
                    achievement = achievement,
                    userAchievement = userAchievement,
                    progress = userAchievement.progress,
                    isCompleted = userAchievement.completed
                )
            } else null
        }
        .filter { 
            // Consider achievements with requirements >= 100 as rare
            it.achievement.requirement >= 100 && it.isCompleted
        }
        .sortedBy { it.achievement.name }
    }

    /**
     * Determines the next best achievement the user can realistically unlock,
     * based on current progress and total requirement.
     *
     * @return The next [AchievementWithProgress] goal or `null` if no further achievements are possible.
     * @see maxByOrNull for finding max percentage from In Progress achievements
     * @see minByOrNull for finding the lowest requirement among Locked achievements
     */
    fun getNextAchievementToUnlock(): AchievementWithProgress? {
        val currentState = _uiState.value

        // Items whose percentage reached 100 without being completed are skipped. If nothing in
        // progress qualifies, the locked achievement with the smallest requirement is used, and
        // null results when both are empty.
        return currentState.inProgressAchievements
            .filter { it.progressPercentage < 100f }
            .maxByOrNull { it.progressPercentage }
            ?: currentState.lockedAchievements
                .minByOrNull { it.achievement.requirement }
    }

    /**
     * Updates the progress for a specific [AchievementType] and persists changes
     * via [AchievementRepository]. Re-evaluates unlock conditions and refreshes
     * state when any progress was changed.
     *
     * Only **Speed** achievements are updated here (higher value = better).
     *
     * @param type The achievement type to update.
     * @param newProgress The latest progress value (will be ignored if not better than current).
     *
     * @see AchievementType for changing current achievement type progress
     */
    fun updateAchievementProgress(type: AchievementType, newProgress: Int) {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // This reads the cached state. Before the first load completes, the list is empty and
            // nothing is written.
            val achievementsOfType = _uiState.value.allAchievements.filter { it.type == type }
            var achievementsChanged = false
            
            achievementsOfType.forEach { achievement ->
                val userAchievement = _uiState.value.userAchievements.find { 
                    it.achievementId == achievement.id 
                }
                
                val currentProgress = userAchievement?.progress ?: 0
                val wasCompleted = userAchievement?.completed ?: false
                
                // Only SPEED progress is updated here, and only when the new value is higher
                val shouldUpdate = when(type) {
                    // Only SPEED ever yields true, so every other type leaves the repository
                    // untouched.
                    AchievementType.SPEED -> newProgress > currentProgress // Higher score is better for speed
                    else -> false
                }
                
                // Completed achievements are never rewritten, so their stored progress stays
                // frozen even when a higher value arrives.
                if (shouldUpdate && !wasCompleted) {
                    val progressToSet = newProgress
                    // Completion is decided here from the new value. For example, a requirement of
                    // 50 with newProgress 55 is written as completed.
                    val isNowCompleted = progressToSet >= achievement.requirement
                    
                    val updateResult = achievementRepository.updateUserAchievementProgress(
                        userId = currentUser.uid,
                        achievementId = achievement.id,
                        newProgress = progressToSet,
                        isCompleted = isNowCompleted
                    )
                    
                    if (updateResult.isSuccess) {
                        // One successful write is enough to trigger the refresh. Failed writes are
                        // ignored without an error.
                        achievementsChanged = true
                    }
                }
            }
            
            if (achievementsChanged) {
                // Both calls launch their own coroutines, so their repository work and state
                // updates are not ordered relative to each other.
                loadAchievements() // Refresh UI
                checkForNewAchievements() // Check if this unlocks anything new
            }
        }
    }
    
    /**
     * Refreshes the number of unseen (completed but not-notified) achievements.
     * Falls back to zero when the count cannot be fetched.
     */
    fun refreshNewAchievementsCount() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Any exception from the repository is shown as zero unseen achievements.
            val count = try {
                achievementRepository.getNewAchievementsCount(currentUser.uid)
            } catch (e: Exception) {
                0
            }
            
            _newAchievementsCount.value = count
        }
    }
    
    /**
     * Marks all completed achievements as notified in the repository and,
     * on success, resets [_newAchievementsCount] to zero.
     *
     * @see markAllCompletedAsNotified in [AchievementRepository] for user that viewed achievements.
     */
    fun markAchievementsAsSeen() {
        // When the local counter is already zero, no repository call is made, even if documents
        // are still unnotified.
        if (_newAchievementsCount.value == 0) return
        val currentUser = authRepository.getCurrentUser() ?: return
        viewModelScope.launch {
            val result = achievementRepository.markAllCompletedAsNotified(currentUser.uid)
            if (result.isSuccess) {
                // The counter is reset only after the repository confirms the write.
                _newAchievementsCount.value = 0
            }
        }
    }
    
    /**
     * Decrements[_newAchievementsCount] value by 1.
     * Used when marking a single achievement as unlocked and seen.
     *
     * @see _newAchievementsCount for changing its value
     */
    fun decrementNewAchievementsCount() {
        val currentCount = _newAchievementsCount.value
        // The counter never drops below zero.
        if (currentCount > 0) {
            _newAchievementsCount.value = currentCount - 1
        }
    }
    
    /**
     * Public API to refresh entire achievement screen (achievements & stats)
     *
     * @see loadAchievements
     */
    fun refreshAchievements() {
        loadAchievements()
    }
}

/**
 * Represents a single achievement category.
 *
 * @property name Human-readable category label as stored in [Achievement.category].
 * @property achievements All achievements that belong to the category.
 * @property completedCount Convenience count of completed items within the category.
 * @property totalCount Total number of items in the category
 * @property completionPercentage Percentage (0–100) of completed achievements in the category.
 * @see AchievementWithProgress for progress of each achievement
 * @see groupBy for getting list of All achievements filtered by category
 */
data class AchievementCategory(
    val name: String,
    val achievements: List<AchievementWithProgress>,
    val completedCount: Int,
    val totalCount: Int,
    val completionPercentage: Float
)

/**
 * Aggregated statistics about a user's progress across all achievements.
 *
 * All fields are computed by the ViewModel and are ready to render.
 */
data class AchievementStats(
    val totalAchievements: Int,
    val completedCount: Int,
    val inProgressCount: Int,
    val lockedCount: Int,
    val completionPercentage: Float
)
