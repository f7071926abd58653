/*
 * Drives a profile screen by exposing the signed-in user, their rank and their achievement
 * progress as read-only StateFlows, each backed by a private mutable one. Construction reads the
 * current auth user once and, if there is one, starts two long-lived collectors: one on the user
 * document and one on the user's achievement records. The achievement collector starts only after
 * the full list of definitions has loaded. Each achievement emission rebuilds a flat sorted list
 * and per-type tier groups, then launches a check that may unlock achievements and reports
 * progress and XP to Play Games through whatever Activity was last passed to setActivity. Claiming
 * adds rewards first and then marks the record notified, with a per-id guard against repeated
 * claims.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.data.model.AchievementTier
import com.cylevik.matchiq.app.data.model.AchievementType
import com.cylevik.matchiq.app.data.model.GroupedAchievement
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserAchievement
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.manager.PlayGamesAchievementManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val achievementRepository: AchievementRepository,
    private val playGamesManager: PlayGamesAchievementManager
) : ViewModel() {

    /**
     * Used only as the argument to playGamesManager calls. It is null until setActivity runs and
     * is passed on unchanged, null included.
     */
    private var currentActivity: Activity? = null

    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user.asStateFlow()

    private val _userRank = MutableStateFlow(0)
    val userRank: StateFlow<Int> = _userRank.asStateFlow()

    private val _displayableAchievements = MutableStateFlow<List<DisplayableAchievementItem>>(emptyList())
    val displayableAchievements: StateFlow<List<DisplayableAchievementItem>> = _displayableAchievements.asStateFlow()

    /**
     * Starts true so the screen shows loading before any flow emits. Several coroutines set and
     * clear it independently, so whichever finishes last decides the value. After a successful
     * achievement load, only the background check clears it.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _updateSuccess = MutableStateFlow(false)
    val updateSuccess: StateFlow<Boolean> = _updateSuccess.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _canEditProfile = MutableStateFlow(true)
    val canEditProfile: StateFlow<Boolean> = _canEditProfile.asStateFlow()

    /**
     * Filled once, when the definitions load. Until then, processAndDisplayAchievements maps over
     * an empty list and publishes empty lists.
     */
    private var allAchievementDefinitions: List<Achievement> = emptyList()

    /**
     * Null until the first achievement emission. It is kept so a profile emission can rebuild the
     * groups with fresh daily solo stats without waiting for the achievement flow.
     */
    private var latestUserAchievements: List<UserAchievement>? = null

    /**
     * Holds the ids of claims in flight. Set.add returns false for an id already present, which
     * rejects a second tap before the first claim finishes. The check and the finally block both
     * run in viewModelScope.
     */
    private val claimingAchievementIds = mutableSetOf<String>()



    private val _groupedAchievements = MutableStateFlow<List<GroupedAchievement>>(emptyList())
    val groupedAchievements: StateFlow<List<GroupedAchievement>> = _groupedAchievements.asStateFlow()

    /**
     * Without an auth user, no collector starts and the error is shown at once. _user then stays
     * null, so refreshProfile and claims do nothing.
     */
    init {
        val userId = authRepository.getCurrentUser()?.uid
        if (userId == null) {
            _errorMessage.value = "User not authenticated."
            _isLoading.value = false
        } else {
            observeUserProfile(userId)
            observeAchievements(userId)
        }
    }

    private fun observeUserProfile(userId: String) {
        viewModelScope.launch {
            // If the stored document is null, a User is built from the auth account's uid, email
            // and display name. A thrown error ends this collection, and no later profile updates
            // arrive after it.
            userRepository.observeUser(userId)
                .catch { e -> _errorMessage.value = "Failed to load user profile: ${e.message}" }
                .collectLatest { firestoreUser ->
                    val userToDisplay = firestoreUser ?: User(uid = userId, email = authRepository.getCurrentUser()?.email, displayName = authRepository.getCurrentUser()?.displayName)
                    _user.value = userToDisplay
                    _canEditProfile.value = userToDisplay.canEditProfile()
                    // Groups are rebuilt here because getUserProgressForType reads _user for the
                    // daily solo types. This is skipped before any achievement records have
                    // arrived.
                    latestUserAchievements?.let { processAndDisplayAchievements(it) }
                    // The rank is fetched again on every profile emission, each time in a new
                    // coroutine.
                    loadUserRank(userId)
                }
        }
    }

    /**
     * If the definitions fail to load, no achievement collector starts and only the error message
     * is set.
     */
    private fun observeAchievements(userId: String) {
        viewModelScope.launch {
            _isLoading.value = true

            val definitionsResult = achievementRepository.getAllAchievements()

            definitionsResult.onSuccess { definitions ->
                allAchievementDefinitions = definitions

                achievementRepository.observeUserAchievements(userId)
                    .catch {
                        _errorMessage.value = "Failed to load achievement progress."
                        _isLoading.value = false
                    }
                    .collectLatest { userAchievements ->

                        latestUserAchievements = userAchievements
                        // The lists are published before the check runs. Every emission, the first
                        // included, launches another background check.
                        processAndDisplayAchievements(userAchievements)
                        runBackgroundAchievementCheck(userId)
                    }
            }.onFailure {
                _errorMessage.value = "Could not load achievement definitions."
                _isLoading.value = false
            }
        }
    }

    /**
     * Every definition appears exactly once, paired with its record or with null if there is none.
     * If records share an achievementId, associateBy keeps the last one. The sort puts newly
     * unlocked items first, then completed ones, then orders by name: a completed "Zed" comes
     * before an unstarted "Alpha".
     */
    private fun processAndDisplayAchievements(userAchievements: List<UserAchievement>) {
        val userAchievementMap = userAchievements.associateBy { it.achievementId }

        val displayableList = allAchievementDefinitions
            .map { definition -> DisplayableAchievementItem(definition, userAchievementMap[definition.id]) }
            .sortedWith(
                compareByDescending<DisplayableAchievementItem> { it.isNewlyUnlockedOnProfile }
                    .thenByDescending { it.userStatus?.completed ?: false }
                    .thenBy { it.definition.name }
            )
        _displayableAchievements.value = displayableList

        val groupedList = createGroupedAchievements(allAchievementDefinitions, userAchievementMap)
        _groupedAchievements.value = groupedList
    }

    private fun createGroupedAchievements(
        definitions: List<Achievement>,
        userAchievementMap: Map<String, UserAchievement>
    ): List<GroupedAchievement> {

        // Definitions are bucketed by type in order of first appearance, since mutableMapOf keeps
        // insertion order. The final sort decides the shown order.
        val definitionsByType = mutableMapOf<AchievementType, MutableList<Achievement>>()
        definitions.forEach { achievement ->
            definitionsByType.getOrPut(achievement.type) { mutableListOf() }.add(achievement)
        }

        val groupedAchievements = mutableListOf<GroupedAchievement>()

        definitionsByType.forEach { (type, achievementList) ->
            if (achievementList.isNotEmpty()) {
                // Tiers run from easiest to hardest. Requirements 50, 10, 100 become 10, 50, 100,
                // so index 0 is the lowest tier.
                val sortedTiers = achievementList.sortedBy { it.requirement }

                val userProgress = getUserProgressForType(type, userAchievementMap, sortedTiers)

                val tiers = sortedTiers.map { achievement ->
                    AchievementTier(
                        achievementId = achievement.id,
                        requirement = achievement.requirement,
                        description = achievement.description,
                        rewardCoins = achievement.rewardCoins,
                        rewardFiftyFiftyBoosters = achievement.rewardFiftyFiftyBoosters,
                        rewardTwoXpBoosters = achievement.rewardTwoXpBoosters,
                        userStatus = userAchievementMap[achievement.id]
                    )
                }

                // With tiers [completed, completed, not completed], completedTiers is 2 and
                // nextUnlockedTierIndex is 2. When every tier is completed, indexOfFirst gives -1.
                val completedTiers = tiers.count { it.userStatus?.completed == true }
                val nextUnlockedTierIndex = tiers.indexOfFirst { it.userStatus?.completed != true }
                // A tier is unclaimed when it is completed but its record is not yet notified.
                // This matches the check in claimRewardsAndMarkNotified.
                val hasUnclaimedRewards = tiers.any { it.userStatus?.completed == true && !it.userStatus.notified }

                // The icon comes from the first tier not yet completed, or from the top tier once
                // all tiers are done.
                val iconResourceId = if (nextUnlockedTierIndex >= 0) {
                    (sortedTiers.getOrNull(nextUnlockedTierIndex) ?: sortedTiers.last()).icon
                } else {
                    sortedTiers.last().icon
                }

                // currentTierIndex becomes tiers.size when every tier is done. For example, three
                // completed tiers give 3, one past the last index.
                groupedAchievements.add(
                    GroupedAchievement(
                        id = "${type.name.lowercase()}_group",
                        displayName = getGroupDisplayName(type),
                        type = type,
                        icon = iconResourceId,
                        tiers = tiers,
                        userProgress = userProgress,
                        completedTiers = completedTiers,
                        totalTiers = tiers.size,
                        currentTierIndex = if (nextUnlockedTierIndex >= 0) nextUnlockedTierIndex else tiers.size,
                        hasUnclaimedRewards = hasUnclaimedRewards
                    )
                )
            }
        }

        // Groups with rewards waiting come first, then groups with more completed tiers, then
        // groups ordered by name.
        return groupedAchievements.sortedWith(
            compareByDescending<GroupedAchievement> { it.hasUnclaimedRewards }
                .thenByDescending { it.completedTiers }
                .thenBy { it.displayName }
        )
    }

    /**
     * The when is exhaustive, so a new AchievementType value does not compile until it is given a
     * name here.
     */
    private fun getGroupDisplayName(type: AchievementType): String {
        return when (type) {
            AchievementType.GAMES_PLAYED -> "Games Played"
            AchievementType.WINS -> "Victory Master"
            AchievementType.STREAK -> "Win Streak"
            AchievementType.COINS -> "Coin Collector"
            AchievementType.XP -> "XP Grinder"
            AchievementType.PERFECT_GAMES -> "Flawless Warrior"
            AchievementType.DAILY_SOLO_STREAK -> "Solo Streaker"
            AchievementType.DAILY_SOLO_COMPLETED -> "Solo Warrior"
            AchievementType.DAILY_SOLO_SCORE -> "Solo Scorer"
            AchievementType.FRIENDS -> "Social Butterfly"
            AchievementType.DAILY_CHALLENGES -> "Daily Champion"
            AchievementType.CATEGORY_MASTER -> "Knowledge Master"
            AchievementType.SPEED -> "Speed Demon"
            AchievementType.ACCURACY -> "Precision Expert"
        }
    }

    private fun getUserProgressForType(
        type: AchievementType,
        userAchievementMap: Map<String, UserAchievement>,
        tiers: List<Achievement>
    ): Int {
        // The stored progress for a type is the highest progress among its tiers' records. If no
        // tier has a record, it is 0.
        val progressValues = tiers.mapNotNull { tier ->
            userAchievementMap[tier.id]?.progress
        }

        val firestoreProgress = progressValues.maxOrNull() ?: 0

        // Until the profile flow has emitted, the user is null and only the stored achievement
        // progress is used. Both observers start together in init, so early groupings can show
        // lower progress for daily solo types until the profile emits and the groups are rebuilt.
        val currentUser = _user.value ?: return firestoreProgress

        // The three daily solo types also take the user's own stats into account. For example,
        // stored progress 4 and allTimeBestStreak 7 give 7.
        return when (type) {
            AchievementType.DAILY_SOLO_STREAK -> maxOf(firestoreProgress, currentUser.dailySoloStats.allTimeBestStreak)
            AchievementType.DAILY_SOLO_SCORE -> maxOf(firestoreProgress, currentUser.dailySoloStats.allTimeBestScore)
            AchievementType.DAILY_SOLO_COMPLETED -> maxOf(firestoreProgress, currentUser.dailySoloStats.totalAttemptsAllTime)
            else -> firestoreProgress
        }
    }

    /**
     * This check reads a fresh copy of the user rather than _user. If that read fails, loading is
     * cleared and nothing is reported.
     */
    private fun runBackgroundAchievementCheck(userId: String) {
        viewModelScope.launch {
            _isLoading.value = true

            val freshUser = userRepository.getUser(userId).getOrNull()
            if (freshUser == null) {
                Log.e("ProfileViewModel", "runBackgroundCheck: Failed to get fresh user for check.")
                _isLoading.value = false
                return@launch
            }

            // For each newly unlocked record, the value sent to Play Games comes from the fresh
            // user's stat field that matches its id. Any other id sends the record's own progress.
            achievementRepository.checkAndUnlockAchievements(freshUser).onSuccess { newlyUnlocked ->


                newlyUnlocked.forEach { achievement ->

                    val progressValue = when (achievement.achievementId) {
                        // Daily solo achievements
                        "solo_streak_starter", "solo_streak_master", "solo_streak_god" ->
                            freshUser.dailySoloStats.allTimeBestStreak

                        "solo_scorer", "solo_master_scorer", "solo_god_scorer" ->
                            freshUser.dailySoloStats.allTimeBestScore

                        "daily_solo_beginner", "daily_solo_champion", "daily_solo_veteran" ->
                            freshUser.dailySoloStats.totalAttemptsAllTime

                        // Standard achievements
                        "quiz_master", "champion" -> freshUser.totalWins
                        "streak_legend", "unstoppable" -> freshUser.bestWinStreak
                        "veteran", "grindlord", "grinder" -> freshUser.totalMatches
                        "wealthy", "coin_collector" -> freshUser.coins
                        "level_up", "xp_grandmaster" -> freshUser.xp
                        else -> achievement.progress // Fallback
                    }

                    playGamesManager.setAchievementProgress(currentActivity, achievement.achievementId, progressValue)
                }

                // XP is submitted whenever the check succeeds, even when nothing was newly
                // unlocked.
                playGamesManager.submitXPScore(currentActivity, freshUser.xp.toLong())
            }
            // This runs after both a successful and a failed check.
            _isLoading.value = false
        }
    }

    /**
     * On failure, the previous rank stays in place, which is 0 if none has loaded yet.
     */
    private fun loadUserRank(userId: String) {
        viewModelScope.launch {
            userRepository.getUserRank(userId)
                .onSuccess { _userRank.value = it }
                .onFailure { /* Non-critical error */ }
        }
    }

    fun updateProfile(username: String, avatar: String) {
        val userId = authRepository.getCurrentUser()?.uid ?: return
        viewModelScope.launch {
            _isLoading.value = true
            val onlyReferral = _user.value?.referralCode
            userRepository.updateUserProfile(userId, username, avatar, onlyReferral)
                .onSuccess {
                    runBackgroundAchievementCheck(it.uid)
                    _updateSuccess.value = true
                }
                .onFailure { _errorMessage.value = it.message }
            _isLoading.value = false
        }
    }
    /**
     * Rewards are added before the record is marked notified. Any failure in either step ends in
     * one error message, and a failure in the second step does not reverse the first.
     */
    fun claimRewardsAndMarkNotified(achievementToClaim: DisplayableAchievementItem) {
        val currentUserId = _user.value?.uid ?: return
        val achievementDef = achievementToClaim.definition
        val userStatus = achievementToClaim.userStatus

        // Claiming only works for a completed, not yet notified item that is not already being
        // claimed; any other item is ignored. The first two parts match hasUnclaimedRewards.
        if (userStatus?.completed == true && !userStatus.notified && claimingAchievementIds.add(achievementDef.id)) {
            viewModelScope.launch {
                _isLoading.value = true
                try {
                    val rewardResult = userRepository.addRewards(
                        uid = currentUserId,
                        coins = achievementDef.rewardCoins,
                        fiftyFiftyBoosters = achievementDef.rewardFiftyFiftyBoosters,
                        twoXpBoosters = achievementDef.rewardTwoXpBoosters
                    )
                    // A failed Result is rethrown so a single catch reports both steps. The
                    // generic exception is used only when exceptionOrNull returns null.
                    if (rewardResult.isFailure) {
                        throw rewardResult.exceptionOrNull() ?: Exception("Failed to grant rewards")
                    }

                    val notifiedResult = achievementRepository.markUserAchievementAsNotified(
                        userId = currentUserId,
                        achievementId = achievementDef.id
                    )
                    if (notifiedResult.isFailure) {
                        throw notifiedResult.exceptionOrNull() ?: Exception("Failed to mark as notified")
                    }
                } catch (e: Exception) {
                    _errorMessage.value = "Failed to claim rewards: ${e.message}"
                } finally {
                    // Releasing the id here lets a failed claim be tried again. A successful claim
                    // is not repeated, because the notified flag then blocks it.
                    claimingAchievementIds.remove(achievementDef.id)
                    _isLoading.value = false
                }
            }
        }
    }

    /**
     * Both this and clearError reset one-shot values once the UI has consumed them.
     */
    fun resetUpdateSuccess() { _updateSuccess.value = false }

    fun clearError() { _errorMessage.value = null }

    /**
     * The reference stays held until it is replaced, including by null.
     */
    fun setActivity(activity: Activity?) {
        currentActivity = activity
    }

    /**
     * This does nothing before the profile has loaded. It reruns only the unlock check, while both
     * collectors keep running.
     */
    fun refreshProfile() {
        val userId = _user.value?.uid ?: return
        runBackgroundAchievementCheck(userId)
    }
}
