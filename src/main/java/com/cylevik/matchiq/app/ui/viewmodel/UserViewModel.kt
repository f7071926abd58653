/*
 * Holds the signed-in user's screen state in one StateFlow and keeps it in step with
 * Firebase-backed repositories: profile and rank, hearts with a timed refill, daily reward and
 * challenge, recent matches, friend challenges, tournament subscriptions and notification
 * settings. Construction starts the install-referrer check, auth observation, profile load, daily
 * data, completed-match observation and notification scheduling, each in its own viewModelScope
 * coroutine. Most actions follow one pattern: read the signed-in uid, return silently if there is
 * none, launch a coroutine, call a repository and copy the result into _uiState. Long-running
 * collections sit in Job fields so a restart can cancel the previous collector, and one-shot
 * events go out through SharedFlows. The challengeActionInProgress flag keeps accept, reject and
 * dismiss of an incoming challenge from overlapping.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.model.Challenge
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.ChallengeRepository
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository
import com.cylevik.matchiq.app.data.repository.DailyRewardRepository
import com.cylevik.matchiq.app.data.repository.FriendsRepository
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository
import com.cylevik.matchiq.app.data.repository.LocalDataRepository
import com.cylevik.matchiq.app.data.repository.OnlinePresenceRepository
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository
import com.cylevik.matchiq.app.data.repository.ReferralRepository
import com.cylevik.matchiq.app.data.repository.TournamentSubscriptionRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.domain.notification.DailyNotificationManager
import com.cylevik.matchiq.app.domain.tournament.TournamentNotificationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * ViewModel for the signed-in user's profile, hearts, daily rewards and challenges,
 * friend challenges and notifications
 */
class UserViewModel(
    internal val userRepository: UserRepository,
    internal val authRepository: AuthRepository,
    private val dailyChallengeRepository: DailyChallengeRepository,
    private val dailyRewardRepository: DailyRewardRepository,
    private val onlinePresenceRepository: OnlinePresenceRepository,
    private val friendsRepository: FriendsRepository,
    private val leaderboardRepository: LeaderboardRepository,
    private val quizBattleRepository: QuizBattleRepository,
    private val challengeRepository: ChallengeRepository,
    private val referralRepository: ReferralRepository,
    private val localDataRepository: LocalDataRepository,
    private val tournamentNotificationManager: TournamentNotificationManager,
    private val tournamentSubscriptionRepository: TournamentSubscriptionRepository,
    internal val dailyNotificationManager: DailyNotificationManager
) : ViewModel() {

    // ========== UI State ==========
    internal val _uiState = MutableStateFlow(UserUiState())
    /**
     * Every method writes through _uiState with copy or update. The field is internal, so code
     * elsewhere in the module, such as the handler and collector objects built with this instance,
     * can reach it.
     */
    val uiState: StateFlow<UserUiState> = _uiState.asStateFlow()

    // ========== Events ==========
    internal val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    /**
     * Created with no replay and no buffer. An event emitted while nothing collects is lost, and
     * emit suspends until every active collector has taken it, so it has to be called from a
     * coroutine, as acceptIncomingChallenge does.
     */
    val navigationEvent: SharedFlow<NavigationEvent> = _navigationEvent.asSharedFlow()

    /**
     * Carries the number of coins just granted by claimDailyReward and has the same no-replay
     * behaviour as navigationEvent.
     */
    private val _userRewardClaimedEvent = MutableSharedFlow<Int>() // For coins claimed
    val userRewardClaimedEvent: SharedFlow<Int> = _userRewardClaimedEvent.asSharedFlow()

    // ========== Jobs ==========
    internal var recentActivityJob: Job? = null
    /**
     * These hold the long-running collections. The start functions for recent activity, completed
     * matches, both challenge listeners and heart regeneration cancel the stored job before
     * launching a new one, so each of those has one collector at a time; refillHearts also cancels
     * heartRegenJob.
     */
    internal var outgoingChallengesJob: Job? = null
    internal var incomingChallengesJob: Job? = null
    internal var userObservationJob: Job? = null
    internal var completedMatchesJob: Job? = null
    internal var heartRegenJob: Job? = null

    // Notification settings
    private val _notificationsEnabled = MutableStateFlow(true)
    /**
     * Starts as true and stays true until loadNotificationPreference reads the stored setting. The
     * test-notification senders check it before scheduling.
     */
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled.asStateFlow()

    // Initialize
    init {
        // Each call returns after launching its own coroutine, or at once when no user is signed
        // in. These steps therefore run concurrently and finish in whatever order their
        // repositories reply.
        checkInstallReferrer()
        observeAuthState()
        loadCurrentUser()
        refreshData()
        observeCompletedMatches()
        setupDailyNotifications()
    }

    // ========== Auth Management ==========

    private fun observeAuthState() {
        viewModelScope.launch {
            // collectLatest cancels the handler for the previous auth value when a new one arrives,
            // so a quick account switch never applies the old user's data.
            authRepository.getAuthStateFlow().collectLatest(AuthStateHandler(this@UserViewModel))
        }
    }

    /**
     * Loads the profile and rank once into userData and user. Unlike loadCurrentUser, it keeps any
     * earlier errorMessage, sets neither the edit fields nor the challenge listeners, and on a
     * rank failure falls back to rank 0 without reporting an error.
     */
    private fun loadUserData() {
        val currentUserAuth = authRepository.getCurrentUser() ?: return
        // isLoading is raised before the coroutine starts so progress shows at once. Each branch
        // clears it except the missing-profile branch, which leaves that to createNewUser's
        // failure handler or the reload it triggers.
        _uiState.value = _uiState.value.copy(isLoading = true)

        viewModelScope.launch {
            userRepository.getUser(currentUserAuth.uid).fold(
                onSuccess = { user ->
                    if (user == null) {
                        createNewUser(currentUserAuth.uid)
                    } else {
                        userRepository.getUserRank(currentUserAuth.uid).fold(
                            onSuccess = { rank ->
                                val userData = UserData.fromUser(user, rank)
                                _uiState.value = _uiState.value.copy(
                                    userData = userData,
                                    user = user,
                                    isLoading = false
                                )
                            },
                            onFailure = {
                                val userData = UserData.fromUser(user, 0)
                                _uiState.value = _uiState.value.copy(
                                    userData = userData,
                                    user = user,
                                    isLoading = false
                                )
                            }
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = error.message
                    )
                }
            )
        }
    }

    internal fun createNewUser(userId: String) {
        viewModelScope.launch {
            // The auth user is read again inside the coroutine; if nobody is signed in by then, no
            // profile is created.
            val user = authRepository.getCurrentUser() ?: return@launch

            // The display name is lowercased, runs of whitespace become "_", and other characters
            // outside a-z, 0-9 and "_" are removed. "  Quiz Fan 99! " becomes "quiz_fan_99". A
            // null display name falls back to the e-mail name, then "user".
            val username = (user.displayName ?: user.email?.substringBefore("@") ?: "user")
                .trim()
                .lowercase()
                .replace("\\s+".toRegex(), "_")
                .replace("[^a-z0-9_]+".toRegex(), "")
                .ifEmpty { "user" }

            // This is the referral code saved by checkInstallReferrer, or null when none was
            // found. It becomes referredBy on the new profile.
            val pendingReferralCode = localDataRepository.getPendingReferralCode()

            val result = userRepository.createUserProfile(
                uid = user.uid,
                email = user.email,
                username = username,
                avatarId = "default_avatar",
                isAdmin = false,
                referredBy = pendingReferralCode
            )

            // Success leads back to loadCurrentUser, which reads the new profile, computes its
            // rank and starts the challenge listeners.
            result.fold(
                onSuccess = {
                    // ✅ clear only after successful creation
                    if (pendingReferralCode != null) {
                        localDataRepository.clearPendingReferralCode()
                    }

                    loadCurrentUser()
                },
                onFailure = { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = error.message
                            ?: "Couldn't create your profile"
                    )
                }
            )
        }
    }

    // ========== User Data Loading ==========

    internal fun startObservingUser(userId: String) {
        // Collects live profile changes for this uid. Errors go to handleStartObservingUserError
        // with the collector's scope, and each emitted profile goes to a UserProfileCollector
        // built for the same uid.
        userObservationJob = viewModelScope.launch {
            userRepository.observeUser(userId)
                .catch { error -> handleStartObservingUserError(this, error) }
                .collect(UserProfileCollector(this@UserViewModel, userId))
        }
    }

    // ========== Data Refresh ==========

    fun refreshData() {
        // Does nothing when signed out. Otherwise it reloads the recent-match list together with
        // the daily reward, daily challenge and friend count.
        val userId = authRepository.getCurrentUser()?.uid ?: return
        loadRecentActivity(userId)
        loadDailyData(userId)
    }

    internal fun loadRecentActivity(userId: String) {
        // A blank uid starts nothing and leaves any running history collection in place.
        if (userId.isBlank()) return

        // Cancelling first means a later call, such as the refresh after a reward claim, replaces
        // the history collector instead of adding another one.
        recentActivityJob?.cancel()
        recentActivityJob = viewModelScope.launch {
            // limit = 5 keeps only the five entries the repository returns for history. Errors
            // other than cancellation clear the list.
            quizBattleRepository.observeUserMatchHistory(
                userId = userId,
                limit = 5
            )
                .catch(RecentActivityErrorHandler(this@UserViewModel))
                .collect(RecentActivityCollector(this@UserViewModel, userId))
        }
    }

    internal fun loadDailyData(userId: String) {
        // The three loads run one after another in a single coroutine, so a slow reply delays the
        // later ones, and each load writes only its own fields. The challenge reward is claimable
        // only when the challenge is completed and not yet claimed; for example, completed = true
        // with rewardClaimed = false gives true.
        viewModelScope.launch {
            // Load daily challenge
            dailyChallengeRepository.getTodayChallenge(userId).onSuccess { challenge ->
                _uiState.value = _uiState.value.copy(
                    dailyChallenge = challenge,
                    canClaimChallengeReward = challenge.completed && !challenge.rewardClaimed
                )
            }

            // Load daily reward
            dailyRewardRepository.getTodayReward(userId).onSuccess { reward ->
                _uiState.update {
                    // canClaimDailyReward is the negation of reward.claimed, so a reward with
                    // claimed = false makes the claim available.
                    it.copy(
                        dailyReward = reward,
                        canClaimDailyReward = !reward.claimed
                    )
                }
            }.onFailure { error ->
                _uiState.update {
                    // A failed load clears dailyReward, which makes claimDailyReward return early,
                    // while canClaimDailyReward keeps its previous value. A failed friends load
                    // leaves friendsCount unchanged.
                    it.copy(dailyReward = null)
                }
            }

            // Load friends count
            friendsRepository.getFriends(userId).onSuccess { friends ->
                _uiState.value = _uiState.value.copy(friendsCount = friends.size)
            }
        }
    }

    /**
     * Watches the player's finished matches from construction onward. A stream error is swallowed
     * and ends the collection without touching state, and nothing here restarts it.
     */
    private fun observeCompletedMatches() {
        val playerId = authRepository.getCurrentUser()?.uid ?: return

        completedMatchesJob?.cancel()
        completedMatchesJob = viewModelScope.launch {
            userRepository.observeCompletedMatches(playerId)
                .catch { }
                .collect(CompletedMatchesCollector(this@UserViewModel))
        }
    }

    // ========== Daily Features ==========

    fun claimDailyReward() {
        // The guards require a signed-in user, a loaded profile, and today's reward loaded and not
        // yet claimed. If any is missing, the method returns without feedback.
        val userId = authRepository.getCurrentUser()?.uid ?: return
        val user = _uiState.value.user ?: return
        val reward = _uiState.value.dailyReward ?: return

        if (reward.claimed) return

        // The claim is recorded first and the coins and boosters are granted second, using the
        // amounts returned by the claim rather than the cached reward. Local state changes only
        // after both calls succeed.
        viewModelScope.launch {
            // 1️⃣ Mark reward as claimed in repository
            dailyRewardRepository.claimDailyReward(userId)
                .onSuccess { claimedReward ->
                    val coinsToAdd = claimedReward.coins

                    // 2️⃣ Add coins and boosters via UserRepository
                    val addResult = userRepository.addRewards(
                        uid = userId,
                        coins = coinsToAdd,
                        fiftyFiftyBoosters = claimedReward.fiftyFiftyBoosters,
                        twoXpBoosters = claimedReward.twoXpBoosters
                    )

                    // claimedAt is the device time of this local update. The event then carries
                    // the coin count, and refreshData reloads the repository's view of the reward.
                    addResult.onSuccess {
                        // 3️⃣ Update local reward state
                        val updatedReward = claimedReward.copy(
                            claimed = true,
                            claimedAt = System.currentTimeMillis()
                        )
                        _uiState.update {
                            it.copy(
                                dailyReward = updatedReward,
                                canClaimDailyReward = false
                            )
                        }
                        // 4️⃣ Emit event for UI
                        _userRewardClaimedEvent.emit(coinsToAdd)
                        // 5️⃣ Refresh daily data
                        refreshData()
                    }.onFailure { e ->
                        _uiState.update {
                            it.copy(errorMessage = "Failed to grant rewards: ${e.message}")
                        }
                    }

                }.onFailure { error ->
                    _uiState.update {
                        // A failed claim changes nothing locally apart from the message. The
                        // message text names the stage: this one is for the claim, the one above
                        // for the grant.
                        it.copy(errorMessage = "Failed to claim reward: ${error.message}")
                    }
                }
        }
    }

    // ========== Heart System ==========

    fun userHeart() {
        // Spends one heart. It returns when no profile or uid is loaded and does nothing at zero
        // hearts.
        val user = _uiState.value.user ?: return
        val userId = user.uid ?: return
        val currentHearts = _uiState.value.hearts

        if (currentHearts > 0) {
            val newHearts = currentHearts - 1

            // Update UI immediately
            _uiState.update {
                it.copy(
                    hearts = newHearts
                )
            }

            // Update database
            viewModelScope.launch {
                // The UI count drops first and the write follows. If userHeartUpdate throws, the
                // count returns to its earlier value; for example, 2 is shown as 1 and then
                // restored to 2.
                runCatching { userHeartUpdate(currentHearts, userId, newHearts) }
                    .onFailure { error ->
                        // Rollback on failure
                        _uiState.update { it.copy(hearts = currentHearts) }
                    }
            }
        }
    }

    // ========== Notification Management ==========

    /**
     * Setup daily mission and reward notifications for the signed-in user
     */
    fun setupDailyNotifications() {
        // Schedules both mission and reward reminders for the signed-in user. Exceptions are
        // caught and dropped, leaving state unchanged.
        val userId = authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            try {
                dailyNotificationManager.setupDailyNotifications(
                    userId = userId,
                    enableMissions = true,
                    enableRewards = true
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Cancel all daily notifications of the signed-in user
     */
    fun cancelDailyNotifications() {
        // Cancels every daily reminder for the signed-in user, catching and dropping exceptions.
        val userId = authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            try {
                dailyNotificationManager.cancelAllDailyNotifications(userId)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Load notification preference from database
     */
    internal suspend fun loadNotificationPreference(userId: String) {
        try {
            // Reads the notificationsEnabled field of users/{userId}. A missing field or any
            // failure counts as enabled.
            val userDoc = Firebase.firestore.collection("users").document(userId).get().await()
            val enabled = userDoc.getBoolean("notificationsEnabled") ?: true
            _notificationsEnabled.value = enabled
        } catch (e: Exception) {
            _notificationsEnabled.value = true
        }
    }

    /**
     * Enable or disable notifications
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        // The StateFlow changes only after the Firestore update completes, so a failed write
        // leaves the setting at its old value. Scheduling or cancelling then follows the new
        // value, and each of those calls launches its own coroutine.
        viewModelScope.launch {
            try {
                val userId = authRepository.getCurrentUser()?.uid ?: return@launch

                // Update database
                Firebase.firestore.collection("users").document(userId)
                    .update("notificationsEnabled", enabled)
                    .await()

                // Update UI state
                _notificationsEnabled.value = enabled

                // Setup or cancel notifications
                if (enabled) {
                    setupDailyNotifications()
                } else {
                    cancelDailyNotifications()
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Test daily mission notification
     */
    fun testDailyMissionNotification(delaySeconds: Int = 10) {
        // Does nothing when signed out, when notifications are off, or when no profile is loaded
        // at the moment the coroutine runs.
        val userId = authRepository.getCurrentUser()?.uid ?: return

        // Check if notifications are enabled
        if (!_notificationsEnabled.value) {
            return
        }

        viewModelScope.launch {
            try {
                sendTestDailyMissionNotification(delaySeconds, _uiState.value.user ?: return@launch)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Test daily reward notification
     */
    fun testDailyRewardNotification(delaySeconds: Int = 10) {
        // Uses the same gates as the mission test: signed in, notifications on, and a profile
        // loaded inside the coroutine.
        val userId = authRepository.getCurrentUser()?.uid ?: return

        // Check if notifications are enabled
        if (!_notificationsEnabled.value) {
            return
        }

        viewModelScope.launch {
            try {
                sendTestDailyRewardNotification(delaySeconds, _uiState.value.user ?: return@launch)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Test tournament notification
     */
    fun testTournamentNotification(delaySeconds: Int = 10) {
        // Uses the same gates as the other test senders, except that no loaded profile is needed.
        if (authRepository.getCurrentUser() == null) return

        if (!_notificationsEnabled.value) return
        viewModelScope.launch {
            try {
                sendTestTournamentNotification(delaySeconds)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the cached profile from state, not the auth user. It is null until a load succeeds.
     */
    fun getCurrentUser(): User? {
        return _uiState.value.user
    }

    fun notifyChallengeProgress(
        matchId: String,
        isCorrect: Boolean,
        dailyChallengeViewModel: DailyChallengeViewModel,
        battleMode: BattleMode
    ) {
        // Forwards the answer for this match to the given DailyChallengeViewModel. This view model
        // keeps no challenge progress of its own.
        dailyChallengeViewModel.updateChallengeProgress(
            matchId,
            isCorrect,
            battleMode
        )
    }

    /**
     * Sets hearts to MAX_HEARTS at once, and returns early when no profile or uid is loaded.
     */
    fun refillHearts() {
        val user = _uiState.value.user ?: return
        val userId = user.uid ?: return

        // The countdown is cleared and stopped before the write, and the write's result is ignored.
        _uiState.update {
            it.copy(
                hearts = MAX_HEARTS,
                nextHeartInSeconds = -1
            )
        }

        // Stopping the regeneration loop keeps it from adding hearts or rewriting the countdown
        // after the refill.
        heartRegenJob?.cancel()

        viewModelScope.launch {
            userRepository.updateUserHearts(userId, MAX_HEARTS)
        }
    }

    /**
     * This is the main profile load. It shows loading and clears the previous error, then reads
     * the profile. A missing profile goes to createNewUser; an existing one is stored with its
     * rank, edit permission and days until the next edit, and both challenge listeners are
     * restarted.
     */
    fun loadCurrentUser() {
        val userId = authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)

            userRepository.getUser(userId).fold(
                onSuccess = { user ->
                    if (user == null) {
                        createNewUser(userId)
                    } else {
                        // A rank failure still publishes the profile with rank 0 and the error
                        // text, so the screen shows data and a message together, and both
                        // listeners start either way.
                        userRepository.getUserRank(userId).fold(
                            onSuccess = { rank ->
                                val userData = UserData.fromUser(user, rank)
                                _uiState.value = _uiState.value.copy(
                                    isLoading = false,
                                    user = user,
                                    userData = userData,
                                    canEditProfile = user.canEditProfile(),
                                    daysUntilNextEdit = user.getDaysUntilNextEdit()
                                )
                                startListeningForIncomingChallenges(userId)
                                startListeningForOutgoingChallenges(userId)
                            },
                            onFailure = { error ->
                                val userData = UserData.fromUser(user, 0)
                                _uiState.value = _uiState.value.copy(
                                    isLoading = false,
                                    user = user,
                                    userData = userData,
                                    errorMessage = error.message ?: "Couldn't fetch user rank",
                                    canEditProfile = user.canEditProfile(),
                                    daysUntilNextEdit = user.getDaysUntilNextEdit()
                                )
                                startListeningForIncomingChallenges(userId)
                                startListeningForOutgoingChallenges(userId)
                            }
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = error.message ?: "Couldn't load your profile"
                    )
                }
            )
        }
    }

    /**
     * Bot count for the given hour of day, raised at peak hours and on weekends
     */
    internal fun calculateBotCount(
        categoryName: String,
        onlineUsers: Int
    ): Int {
        // Simplified bot count calculation
        val baseBots = Random.nextInt(35, 45) // 35-44 bots base
        // Peak is true when onlineUsers is at most 2 or at least 18, and false from 3 to 17.
        val isPeakHours = !(onlineUsers < 18 && onlineUsers > 2)
        // Weekend is judged by the device's default calendar and time zone.
        val isWeekend = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let {
            it == Calendar.SATURDAY || it == Calendar.SUNDAY
        }

        // With a base of 40, peak on a weekend gives 64, peak alone gives 56, weekend alone gives
        // 48, and otherwise the result is 40. toInt truncates any fraction, so a base of 37 at
        // peak gives 51 rather than 51.8.
        return when {
            isPeakHours && isWeekend -> (baseBots * 1.6f).toInt()
            isPeakHours -> (baseBots * 1.4f).toInt()
            isWeekend -> (baseBots * 1.2f).toInt()
            else -> baseBots
        }
    }

    /**
     * Shows an incoming friend challenge only if its sender is online at that moment. A null
     * emission clears it, while a challenge from an offline sender leaves the current value as it
     * was. Stream errors are dropped and end the collection.
     */
    internal fun startListeningForIncomingChallenges(userId: String) {
        incomingChallengesJob?.cancel()
        incomingChallengesJob = viewModelScope.launch {
            challengeRepository.listenForIncomingChallenges(userId)
                .catch { error ->
                }
                .collect { challenge ->
                    if (challenge != null) {
                        onlinePresenceRepository.isUserOnlineNow(challenge.challengerId).let { isOnlineNow ->
                            if (isOnlineNow) {
                                _uiState.update { it.copy(incomingChallenge = challenge) }
                            }
                        }
                    } else {
                        _uiState.update { it.copy(incomingChallenge = null) }
                    }
                }
        }
    }

    /**
     * Watches challenges sent by this user. When one arrives whose challengerId equals this uid,
     * its id is stored in navigatedChallengeId. Stream errors end the collection silently.
     */
    fun startListeningForOutgoingChallenges(userId: String) {
        if (userId.isBlank()) return

        outgoingChallengesJob?.cancel()
        outgoingChallengesJob = viewModelScope.launch {
            challengeRepository.listenToOutgoingChallengeUpdates(userId)
                .catch { error ->
                }
                .collect { challenge ->
                    challenge?.let {
                        if (it.challengerId == userId) {
                            _uiState.update { state -> state.copy(navigatedChallengeId = it.challengeId) }
                        }
                    }
                }
        }
    }

    /**
     * Runs the heart countdown while the loaded profile has fewer than MAX_HEARTS. Once a second
     * it publishes the seconds left until the next heart. At expiry it adds one heart, restarts
     * the period from now and writes the hearts and timestamp.
     */
    internal fun startOrUpdateHeartRegeneration() {
        heartRegenJob?.cancel()
        val user = _uiState.value.user ?: return

        if (user.hearts < MAX_HEARTS) {
            heartRegenJob = viewModelScope.launch {
                var lastRegenTime = user.lastHeartRegenTimestamp
                while (true) {
                    // For example, with the last regen at time T, at T + 1,790,500 ms remaining is
                    // 9,500 and the UI shows 9 through integer division. A heart is due once
                    // remaining is zero or below.
                    val remaining = lastRegenTime + HEART_REGEN_TIME_MS - System.currentTimeMillis()
                    _uiState.update {
                        it.copy(
                            nextHeartInSeconds = remaining / 1000
                        )
                    }

                    // Each expiry grants one heart and restarts the period from the current time.
                    // If the app was away for 90 minutes, the first pass still adds a single
                    // heart.
                    if (remaining <= 0) {
                        // The count is read from state rather than the captured profile, so hearts
                        // spent meanwhile through userHeart are taken into account.
                        val currentHearts = _uiState.value.hearts
                        if (currentHearts < MAX_HEARTS) {
                            val newHearts = currentHearts + 1
                            _uiState.update {
                                it.copy(
                                    hearts = newHearts
                                )
                            }

                            // Reset regeneration timer
                            lastRegenTime = System.currentTimeMillis()
                            // The new timestamp is kept in the stored profile, so a later restart
                            // of this function continues from that moment.
                            val newUser = user.copy(
                                lastHeartRegenTimestamp = lastRegenTime
                            )
                            _uiState.update { it.copy(user = newUser) }

                            // Update database
                            val userId = authRepository.getCurrentUser()?.uid
                            if (userId != null) {
                                userRepository.updateUserHeartsAndTimestamp(userId, newHearts, lastRegenTime)
                            }
                        } else {
                            break // Stop regeneration if full
                        }
                    }

                    // This is the one-second tick; cancelling heartRegenJob takes effect here.
                    delay(1000)
                }
            }
        } else {
            // -1 means no countdown is running, the same value refillHearts uses.
            _uiState.update {
                it.copy(
                    nextHeartInSeconds = -1
                )
            }
        }
    }

    fun clearError() {
        _uiState.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * Fetches one challenge. A failed lookup is returned as null, the same as a missing challenge.
     */
    suspend fun getChallenge(challengeId: String): Challenge? =
        challengeRepository.getChallenge(challengeId).getOrNull()

    fun clearNavigatedChallenge() {
        _uiState.value = _uiState.value.copy(
            navigatedChallengeId = null
        )
    }

    fun dismissIncomingChallenge() {
        // The dismissal is ignored while an accept or reject is running, so that action's outcome
        // is not hidden.
        if (_uiState.value.challengeActionInProgress) return
        _uiState.value = _uiState.value.copy(
            incomingChallenge = null,
            navigatedChallengeId = null
        )
    }

    /**
     * Guards run in this order: profile loaded, enough coins for a positive entry fee (otherwise
     * the challenge is auto-rejected), a non-blank id, and a signed-in auth user. For example, a
     * fee of 50 with 30 coins clears the offer and rejects it, while a null or zero fee skips the
     * coin check.
     */
    fun acceptIncomingChallenge() {
        val challenge = _uiState.value.incomingChallenge ?: return
        val localUser = _uiState.value.user
        if (localUser == null) {
            _uiState.update { it.copy(incomingChallenge = null, errorMessage = "Your user profile isn't loaded.") }
            return
        }

        val currentCoins = localUser.coins
        if (challenge.entryFee != null && challenge.entryFee > 0 && currentCoins < challenge.entryFee) {
            _uiState.update { it.copy(incomingChallenge = null, errorMessage = "You don't have enough coins to accept this challenge.") }
            viewModelScope.launch { challengeRepository.rejectChallenge(challenge.challengeId, localUser.uid) }
            return
        }

        val challengeId = challenge.challengeId
        if (challengeId.isBlank()) {
            _uiState.update { it.copy(incomingChallenge = null, errorMessage = "Error: Challenge ID is missing.") }
            return
        }

        val currentUser = authRepository.getCurrentUser() ?: run {
            _uiState.update { it.copy(incomingChallenge = null, errorMessage = "You need to be logged in.") }
            return
        }

        val accepterName = when {
            // The name shown to the opponent is the profile display name, else the username, else
            // the auth display name, else Player.
            !localUser.displayName.isNullOrBlank() -> localUser.displayName
            !localUser.username.isNullOrBlank() -> localUser.username
            !currentUser.displayName.isNullOrBlank() -> currentUser.displayName
            else -> "Player"
        }
        val accepterAvatar = localUser.avatar

        // The busy check comes after validation, so an invalid or unaffordable offer is cleared
        // even while another action runs. The flag is set before launching, which blocks a second
        // tap.
        if (_uiState.value.challengeActionInProgress) return
        _uiState.value = _uiState.value.copy(challengeActionInProgress = true)

        viewModelScope.launch {
            try {
                // The sender's presence is checked again just before accepting. If the sender is
                // offline, the challenge is rejected and state is cleared only when that reject
                // succeeds; the finally block still resets the flag on this early return.
                val isOnline = onlinePresenceRepository.isUserOnlineNow(challenge.challengerId)
                if (!isOnline) {
                    challengeRepository.rejectChallenge(challenge.challengeId, currentUser.uid).onSuccess {
                        _uiState.update {
                            it.copy(
                                errorMessage = "${challenge.challengerDisplayName} is offline. Try again later.",
                                incomingChallenge = null,
                                challengeActionInProgress = false
                            )
                        }
                    }
                    return@launch
                }

                // On success the offer is cleared and navigatedChallengeId records it. A
                // ToQuizBattle event then carries both players, category and difficulty with
                // General and Medium as defaults, a fee of 0 when none is set, the challenge id
                // and the FRIEND_CHALLENGE mode.
                challengeRepository.acceptChallenge(challengeId, currentUser.uid, accepterName, accepterAvatar).fold(
                    onSuccess = {
                        _uiState.value = _uiState.value.copy(incomingChallenge = null, navigatedChallengeId = challenge.challengeId)

                        _navigationEvent.emit(
                            NavigationEvent.ToQuizBattle(
                                currentUser.uid,
                                accepterName,
                                challenge.challengerId, // Opponent ID
                                challenge.challengerDisplayName, // Opponent Name
                                challenge.categoryName ?: "General",
                                challenge.difficulty ?: "Medium",
                                challenge.entryFee ?: 0,
                                challengeId,
                                "FRIEND_CHALLENGE"
                            )
                        )

                    },
                    onFailure = { error ->
                        _uiState.value = _uiState.value.copy(errorMessage = error.message ?: "Failed to accept challenge")
                    }
                )
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled; any other exception
                // becomes an error message.
                if (e is CancellationException) throw e
                _uiState.value = _uiState.value.copy(errorMessage = "Error accepting challenge: ${e.message}")
            } finally {
                // Runs on every path, including the offline return and cancellation, so the busy
                // flag is always cleared.
                _uiState.value = _uiState.value.copy(challengeActionInProgress = false)
            }
        }
    }

    /**
     * Follows the same pattern as accept but without the presence and fee checks. The offer is
     * cleared only when the reject succeeds, and the busy flag prevents overlap.
     */
    fun rejectIncomingChallenge() {
        val challenge = _uiState.value.incomingChallenge ?: return
        val challengeId = challenge.challengeId

        if (challengeId.isNullOrBlank()) {
            _uiState.update { it.copy(incomingChallenge = null, errorMessage = "Error: Challenge ID is missing.") }
            return
        }

        val rejecterId = authRepository.getCurrentUser()?.uid ?: run {
            _uiState.update { it.copy(incomingChallenge = null, errorMessage = "User not authenticated.") }
            return
        }

        if (_uiState.value.challengeActionInProgress) return
        _uiState.value = _uiState.value.copy(challengeActionInProgress = true)

        viewModelScope.launch {
            try {
                challengeRepository.rejectChallenge(challengeId, rejecterId).fold(
                    onSuccess = { _uiState.value = _uiState.value.copy(incomingChallenge = null) },
                    onFailure = { error ->
                        _uiState.value = _uiState.value.copy(errorMessage = error.message ?: "Failed to reject challenge")
                    }
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _uiState.value = _uiState.value.copy(errorMessage = "Error rejecting challenge: ${e.message}")
            } finally {
                _uiState.value = _uiState.value.copy(challengeActionInProgress = false)
            }
        }
    }

    /**
     * Register for tournament notification
     */
    fun registerForTournamentNotification(tournamentId: String, tournamentName: String, startTime: Long) {
        // The tournament is marked subscribed in state before any work, so the UI changes at once.
        // A failed schedule or an exception removes it again.
        val userId = authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isLoading = true, subscribedTournamentIds = it.subscribedTournamentIds + tournamentId) }

                val scheduleResult = tournamentNotificationManager.subscribeToTournamentNotification(
                    userId = userId,
                    tournamentId = tournamentId,
                    tournamentName = tournamentName,
                    notificationTime = startTime
                )

                // Only the scheduling result is checked here. The subscription and profile writes
                // below run only after scheduling succeeded.
                if (scheduleResult.isFailure) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            subscribedTournamentIds = it.subscribedTournamentIds - tournamentId
                        )
                    }
                    return@launch
                }

                tournamentSubscriptionRepository.subscribeTournament(
                    userId = userId,
                    tournamentId = tournamentId
                )

                // Besides the subscription store, the user's profile records the tournament id as
                // well.
                userRepository.updateSubscribedTournaments(
                    userId = userId,
                    tournamentId = tournamentId
                )

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        subscribedTournamentIds = it.subscribedTournamentIds + tournamentId
                    )
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        subscribedTournamentIds = it.subscribedTournamentIds - tournamentId
                    )
                }
            }
        }
    }

    /**
     * Unregister from tournament notification
     */
    fun unregisterFromTournamentNotification(tournamentId: String) {
        // Cancels the scheduled reminder and removes the subscription, then drops the id from
        // state. On an exception, only isLoading is cleared and the id stays marked.
        val userId = authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            try {
                _uiState.update { it.copy(isLoading = true) }

                tournamentNotificationManager.unsubscribeFromTournamentNotification(
                    userId, tournamentId
                )

              tournamentSubscriptionRepository.unsubscribeTournament(
                    userId, tournamentId
                )

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        subscribedTournamentIds = it.subscribedTournamentIds - tournamentId
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Publishes presence from a fresh profile read rather than cached state. The username falls
     * back to the display name, then Player, and a missing profile or failed read publishes
     * nothing.
     */
    fun markUserOnline() {
        val userId = authRepository.getCurrentUser()?.uid ?: return

        viewModelScope.launch {
            userRepository.getUser(userId).fold(
                onSuccess = { user ->
                    user?.let {
                        val username = it.username.takeIf { u -> u.isNotBlank() }
                            ?: it.displayName
                            ?: "Player"

                        onlinePresenceRepository.setUserOnline(
                            userId = userId,
                            username = username,
                            avatar = it.avatar,
                            level = it.calculateLevel(),
                            league = it.calculateCurrentLeague()
                        )
                    }
                },
                onFailure = {
                }
            )
        }
    }

    /**
     * Replaces any running online-count collector; each count goes to an OnlineUsersCollector
     * bound to this view model.
     */
    internal fun observeOnlineUsers() {
        onlinePresenceJob?.cancel()
        onlinePresenceJob = viewModelScope.launch {
            onlinePresenceRepository.getOnlineUsersCount()
                .collect(OnlineUsersCollector(this@UserViewModel))
        }
    }
    /**
     * Stops the online count and shows zero online players.
     */
    fun stopObservingOnlinePresence() {
        onlinePresenceJob?.cancel()
        onlinePresenceJob = null
        _uiState.value = uiState.value.copy(onlinePlayers = 0)
    }

    /**
     * This initialiser runs after the init block, because initialisers and init blocks run in
     * declaration order. A job stored here during construction would therefore be reset to null.
     */
    private var onlinePresenceJob: Job? = null

    /**
     * Reads the install referrer once per install and keeps it as a pending referral code
     */
    private fun checkInstallReferrer() {
        // Only check once per install
        if (localDataRepository.isInstallReferrerChecked()) {
            return
        }


        // The checked flag is set in finally, so a failed lookup or an empty code still uses up
        // the one check for this install. Only a non-blank code is saved for createNewUser.
        viewModelScope.launch {
            try {
                val referralCode = referralRepository.getInstallReferrer()
                if (!referralCode.isNullOrBlank()) {
                    localDataRepository.savePendingReferralCode(referralCode)
                }
            } catch (e: Exception) {
            } finally {
                localDataRepository.markInstallReferrerChecked()
            }
        }
    }

    companion object {
        /**
         * Hearts are capped at 3, and each regenerated heart takes 30 minutes, which is 1,800,000
         * ms.
         */
        private const val MAX_HEARTS = 3
        internal val HEART_REGEN_TIME_MS = TimeUnit.MINUTES.toMillis(30L)
    }
}
