/*
 * Keeps the daily challenge and the daily solo counters in one observable UI state, driven by
 * events that sendEvent queues into an unbounded channel. A single collector started in init
 * passes each event to handleEvent in arrival order. Claims and solo attempts finish before the
 * next event is taken, while loads and match updates launch their own coroutines and return at
 * once. Every handler writes _uiState and reports outcomes on results; a successful claim also
 * emits on rewardClaimed. Challenge data comes from DailyChallengeRepository, rewards from a
 * backend callable, and solo attempts are tracked only in memory.
 */
package com.cylevik.matchiq.app.manager

import android.util.Log
import com.google.firebase.functions.FirebaseFunctions
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeEvent
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeResult
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeState
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState
import com.cylevik.matchiq.app.ui.viewmodel.state.DailySoloState
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * Construction starts background work right away through the init block, so the repositories and
 * functions must be usable when the constructor runs.
 */
class DailyChallengeManager(
    private val dailyChallengeRepository: DailyChallengeRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val achievementRepository: AchievementRepository,
    private val functions: FirebaseFunctions
) {

    /**
     * With SupervisorJob, a failed launched coroutine does not cancel the event collector or the
     * other background jobs on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds match IDs that have been applied or are being applied. It is a concurrent set because
     * it is read outside updateMutex in updateChallengeProgress and isMatchProcessed.
     */
    private val processedMatches = ConcurrentHashMap.newKeySet<String>()
    private val claimRewardMutex = Mutex()
    /**
     * Set while loadChallenge has a load running. A second load request during that time is
     * dropped, not queued.
     */
    private val isInitializingChallenge = AtomicBoolean(false)
    /**
     * Serializes the read-modify-write of dailySolo between starting and completing solo attempts.
     */
    private val dailySoloMutex = Mutex()
    /**
     * Serializes match progress updates, so the duplicate re-check and the repository write happen
     * for one match at a time.
     */
    private val updateMutex = Mutex()

    private val _uiState = MutableStateFlow(DailyChallengeUiState())
    val uiState: StateFlow<DailyChallengeUiState> = _uiState.asStateFlow()

    /**
     * The channel is unbounded, so an event sent before the collector started in init is kept
     * until that collector takes it. Events are handled one at a time, in order, by that collector.
     */
    private val _events = Channel<DailyChallengeEvent>(Channel.UNLIMITED)

    /**
     * This flow has no replay and no buffer, so a result emitted while nothing is collecting is
     * lost. Emit suspends the caller until the current collectors take the value.
     */
    private val _results = MutableSharedFlow<DailyChallengeResult>()
    val results: SharedFlow<DailyChallengeResult> = _results.asSharedFlow()

    // Event channel for reward-claimed feedback
    private val _rewardClaimed = MutableSharedFlow<RewardClaimedEvent>()
    val rewardClaimed: SharedFlow<RewardClaimedEvent> = _rewardClaimed.asSharedFlow()

    /**
     * Works from the device's default time zone and drops seconds. For example, at 21:35:20 the
     * gap is 2h 24m 40s, giving "2h 24m". At 23:59:30 both parts are 0, giving "< 1m".
     */
    private fun calculateTimeUntilMidnight(): String {
        val now = Calendar.getInstance()
        val midnight = Calendar.getInstance().apply {
            // Moving to the next day and then zeroing the time fields gives the start of tomorrow.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val diff = midnight.timeInMillis - now.timeInMillis
        // Integer division truncates: 8,680,000 ms gives 2 hours, and the remaining 1,480,000 ms
        // gives 24 minutes.
        val hours = (diff / (1000 * 60 * 60)).toInt()
        val minutes = ((diff % (1000 * 60 * 60)) / (1000 * 60)).toInt()

        return when {
            hours > 0 -> "${hours}h ${minutes}m"
            minutes > 0 -> "${minutes}m"
            else -> "< 1m"
        }
    }

    /**
     * Runs for ManualClaimRequested. handleEvent awaits it, so later events stay in the channel
     * until the backend call returns.
     */
    private suspend fun claimRewardInternal() {
        val challenge = _uiState.value.challenge
        if (challenge == null) {
            _results.emit(DailyChallengeResult.Error("No challenge to claim."))
            return
        }

        // A claim already in flight returns silently with no result. An already claimed reward is
        // reported before an unfinished challenge.
        if (_uiState.value.isClaimingReward || !challenge.completed || challenge.rewardClaimed) {
            if (challenge.rewardClaimed) {
                _results.emit(DailyChallengeResult.Error("Reward already claimed."))
            } else if (!challenge.completed) {
                _results.emit(DailyChallengeResult.Error("Challenge not yet completed."))
            }
            return
        }

        // Set before the network call so the UI can show progress. It is cleared on both the
        // success path and the error path.
        _uiState.update { it.copy(isClaimingReward = true) }

        try {
            // Claim rewards through the backend function.
            val functionResult = functions
                .getHttpsCallable("claimDailyChallengeReward")
                .call()
                .await()

            @Suppress("UNCHECKED_CAST")
            val data = functionResult.data as? Map<String, Any>
            val rewards = data?.get("rewards") as? Map<String, Any>
            val isPremium = data?.get("isPremium") as? Boolean ?: false

            // Extract reward details from the backend response.
            // Numbers may arrive as any Number type, so convert them to Int.
            val coinReward = (rewards?.get("coinReward") as? Number)?.toInt() ?: 0
            val xpReward = (rewards?.get("xpReward") as? Number)?.toInt() ?: 0
            val fiftyFiftyReward = (rewards?.get("fiftyFiftyBoosters") as? Number)?.toInt() ?: 0
            val twoXpReward = (rewards?.get("twoXpBoosters") as? Number)?.toInt() ?: 0

            // The claimed flag is set on the local copy only; the challenge is not reloaded from
            // the repository.
            val updatedChallenge = challenge.copy(rewardClaimed = true)

            _uiState.update { it.copy(
                state = DailyChallengeState.Success(updatedChallenge),
                isClaimingReward = false
            ) }

            // Emit a structured reward-claimed event
            _rewardClaimed.emit(
                RewardClaimedEvent(
                    coins = coinReward,
                    xp = xpReward,
                    fiftyFiftyBoosters = fiftyFiftyReward,
                    twoXpBoosters = twoXpReward,
                    isPremium = isPremium
                )
            )
            // Only the coin amount goes onto results; the full breakdown is on rewardClaimed.
            _results.emit(DailyChallengeResult.ChallengeCompleted(coinReward))

            // Check for achievements after claiming the reward.
            triggerAchievementCheck()

        } catch (e: Exception) {
            // On failure the whole state becomes Error and replaces the Success state. A later
            // ClearError event reloads it.
            val errorMessage = e.message ?: "Failed to claim reward"
            _uiState.update { it.copy(
                state = DailyChallengeState.Error(errorMessage),
                isClaimingReward = false
            ) }
            _results.emit(DailyChallengeResult.Error(errorMessage))
        }
    }

    /**
     * Does nothing unless the state is Error. The reload itself replaces the error with fresh data
     * or a new error.
     */
    private fun clearError() {
        if (_uiState.value.state is DailyChallengeState.Error) {
            // Reload challenge data when clearing error
            loadChallenge()
        }
    }

    /**
     * Updates counters in memory only and does not check maxAttempts. For example, attempts 1,
     * best 40 and XP 100 plus a score of 55 with 30 XP become attempts 2, best 55 and XP 130, with
     * lastAttemptScore set to 55.
     */
    private suspend fun handleDailySoloAttemptCompleted(score: Int, xpEarned: Int) {
        if (authRepository.getCurrentUser() == null) {
            _results.emit(DailyChallengeResult.Error("User not authenticated"))
            return
        }

        dailySoloMutex.withLock {
            try {
                val currentDailySolo = _uiState.value.dailySolo
                val newAttemptsUsed = currentDailySolo.attemptsUsed + 1
                val newBestScore = maxOf(currentDailySolo.todayBestScore, score)
                val newTotalXP = currentDailySolo.todayTotalXP + xpEarned

                // Update UI state via MVI loop
                val updatedDailySolo = currentDailySolo.copy(
                    attemptsUsed = newAttemptsUsed,
                    todayBestScore = newBestScore,
                    todayTotalXP = newTotalXP,
                    timeUntilReset = calculateTimeUntilMidnight(),
                    lastAttemptScore = score
                )

                _uiState.update { it.copy(
                    dailySolo = updatedDailySolo
                ) }
                _results.emit(DailyChallengeResult.Success)

            } catch (e: Exception) {
                _results.emit(DailyChallengeResult.Error("Failed to save attempt"))
            }
        }
    }

    /**
     * Claim and solo handlers suspend until done. The challenge load, match progress and solo
     * state load handlers launch work and return right away, so those results may arrive after
     * later events are handled.
     */
    private suspend fun handleEvent(event: DailyChallengeEvent) {
        when (event) {
            is DailyChallengeEvent.LoadChallenge -> loadChallenge()
            is DailyChallengeEvent.MatchCompleted -> updateChallengeProgress(
                event.matchId,
                event.isWin,
                event.battleMode
            )
            is DailyChallengeEvent.ClearError -> clearError()
            is DailyChallengeEvent.ManualClaimRequested -> claimRewardInternal()
            is DailyChallengeEvent.StartDailySoloAttempt -> handleStartDailySoloAttempt()
            is DailyChallengeEvent.DailySoloAttemptCompleted -> handleDailySoloAttemptCompleted(event.score, event.xpEarned)
            is DailyChallengeEvent.LoadDailySoloState -> loadDailySoloState()
        }
    }

    /**
     * Only checks the limit and announces the next attempt number; it does not reserve an attempt.
     * With maxAttempts 3, attemptsUsed 1 yields DailySoloAttemptStarted(2), and attemptsUsed 3
     * yields an error.
     */
    private suspend fun handleStartDailySoloAttempt() {
        dailySoloMutex.withLock {
            val dailySolo = _uiState.value.dailySolo

            if (dailySolo.attemptsUsed >= dailySolo.maxAttempts) {
                _results.emit(DailyChallengeResult.Error("No attempts remaining"))
                // withLock is inline, so this return leaves the method and releases the lock.
                return
            }

            // The actual UI state update will be handled when the attempt is completed.
            _results.emit(DailyChallengeResult.DailySoloAttemptStarted(dailySolo.attemptsUsed + 1))
        }
    }

    private fun loadChallenge() {
        // Claims the loading flag atomically, so only one caller proceeds while a load is running.
        if (!isInitializingChallenge.compareAndSet(false, true)) return

        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            _uiState.update { it.copy(
                state = DailyChallengeState.Error("User not authenticated")
            ) }
            // The flag must be reset on this early exit, or every later load would be skipped.
            isInitializingChallenge.set(false)
            return
        }

        scope.launch {
            try {
                // A refresh keeps showing the existing challenge instead of flipping back to
                // Loading.
                if (_uiState.value.state !is DailyChallengeState.Success) {
                    _uiState.update { it.copy(state = DailyChallengeState.Loading) }
                }

                val result = dailyChallengeRepository.getTodayChallenge(currentUser.uid)
                result.onSuccess { challenge ->
                    _uiState.update { it.copy(
                        state = DailyChallengeState.Success(challenge),
                        // Clear any stale reward-claiming flag on a fresh load.
                        isClaimingReward = false,
                        progressPercentage = if (challenge.goal > 0) (challenge.consecutiveWins.toFloat() / challenge.goal).coerceIn(
                            0f,
                            1f
                        ) else 0f,
                        progressText = "${challenge.consecutiveWins}/${challenge.goal}",
                        currentWins = challenge.consecutiveWins,
                        totalRequired = challenge.goal
                    ) }
                    _results.emit(DailyChallengeResult.Success)
                }.onFailure { error ->
                    val errorMessage = error.message ?: "Failed to load challenge"
                    _uiState.update { it.copy(
                        state = DailyChallengeState.Error(errorMessage),
                        isClaimingReward = false
                    ) }
                    _results.emit(DailyChallengeResult.Error(errorMessage))
                }
            } finally {
                // Runs after success, failure, a throw or cancellation, so the next load can
                // proceed.
                isInitializingChallenge.set(false)
            }
        }
    }

    /**
     * Has no data source. Each call resets the counters to zero with 3 attempts, discarding
     * attempts recorded earlier in this session.
     */
    private fun loadDailySoloState() {
        if (authRepository.getCurrentUser() == null) return

        scope.launch {
            try {
                // Since this feature relies on updating from local events,
                // we initialize it and then apply attempt completions/refreshes.
                _uiState.update { it.copy(
                    dailySolo = it.dailySolo.copy(isLoading = true)
                ) }

                val dailySoloState = DailySoloState(
                    attemptsUsed = 0,
                    maxAttempts = 3,
                    todayBestScore = 0,
                    todayTotalXP = 0,
                    timeUntilReset = calculateTimeUntilMidnight(),
                    lastAttemptScore = 0,
                    isLoading = false
                )
                _uiState.update { it.copy(
                    dailySolo = dailySoloState
                ) }
                _results.emit(DailyChallengeResult.DailySoloStateLoaded(dailySoloState))

            } catch (e: Exception) {
                _uiState.update { it.copy(
                    dailySolo = it.dailySolo.copy(isLoading = false)
                ) }
                _results.emit(DailyChallengeResult.Error("Failed to load Daily Solo state"))
            }
        }
    }

    /**
     * Triggers an achievement check in the background.
     */
    private fun triggerAchievementCheck() {
        // Runs detached from the claim, so the claim does not wait for the achievement check, and
        // a failure here is only logged.
        scope.launch {
            val currentUser = authRepository.getCurrentUser() ?: return@launch
            userRepository.getUser(currentUser.uid).onSuccess { user ->
                user?.let {
                    achievementRepository.checkAndUnlockAchievements(it)
                } ?: run {
                    Log.e("DailyChallengeManager", "Failed to get user for achievement check, user data was null.")
                }
            }.onFailure { error ->
                Log.e("DailyChallengeManager", "Failed to fetch user for achievement check: ${error.message}")
            }
        }
    }

    /**
     * The check outside the mutex cheaply drops known duplicates before a coroutine is launched.
     */
    private fun updateChallengeProgress(matchId: String, isWin: Boolean, mode: BattleMode) {
        val currentUser = authRepository.getCurrentUser() ?: return
        if (processedMatches.contains(matchId)) {
            return // Match already processed
        }

        scope.launch {
            updateMutex.withLock {
                // Re-check inside mutex — another coroutine may have processed it while waiting
                if (processedMatches.contains(matchId)) {
                    return@launch
                }
                // The ID is added before the repository call, so a duplicate arriving while the
                // call is pending is rejected.
                processedMatches.add(matchId)

                val result = dailyChallengeRepository.updateChallengeProgress(
                    currentUser.uid,
                    matchId,
                    isWin,
                    mode
                )

                result
                    .onSuccess { challenge ->
                        // Only notify completion when reward is NOT claimed.
                        // Guard against repeated completion callbacks by only updating lastCompletedMatchId when:
                        // - challenge.completed is true AND rewardClaimed is false
                        // - completedAt is non-zero and either this is the first completion
                        //   or different from the previously seen completedAt.
                        val prevCompletedAt = _uiState.value.challenge?.completedAt
                        val newCompletedAt = challenge.completedAt

                        // For example, a previous completedAt of 0 and a new nonzero value T
                        // counts as fresh. A previous value of T with a new value of T does not,
                        // so lastCompletedMatchId keeps its old value.
                        val isFreshCompletion = challenge.completed &&
                            !challenge.rewardClaimed &&
                            newCompletedAt != 0L &&
                            (prevCompletedAt == null || prevCompletedAt == 0L || prevCompletedAt != newCompletedAt)

                        _uiState.update { it.copy(
                            state = DailyChallengeState.Success(challenge),
                            lastCompletedMatchId = if (isFreshCompletion) matchId else it.lastCompletedMatchId,
                            progressPercentage = if (challenge.goal > 0) (challenge.consecutiveWins.toFloat() / challenge.goal).coerceIn(
                                0f,
                                1f
                            ) else 0f,
                            progressText = "${challenge.consecutiveWins}/${challenge.goal}",
                            currentWins = challenge.consecutiveWins,
                            totalRequired = challenge.goal
                        ) }
                        _results.emit(
                            DailyChallengeResult.ProgressUpdated(
                                challenge.consecutiveWins,
                                challenge.goal
                            )
                        )
                    }
                    .onFailure { error ->
                        // allow the match to be retried
                        processedMatches.remove(matchId)
                        val errorMessage = error.message ?: "Failed to update progress"
                        _uiState.update { it.copy(state = DailyChallengeState.Error(errorMessage)) }
                        _results.emit(DailyChallengeResult.Error(errorMessage))
                    }
            }
        }
    }

    fun getProgressText(): String = _uiState.value.progressText

    /**
     * Reads the challenge from the current UI state. It is false before a challenge has loaded.
     */
    fun isCompleted(): Boolean = _uiState.value.challenge?.completed == true

    /**
     * Returns whether the given matchId has already been applied to this challenge.
     */
    fun isMatchProcessed(matchId: String): Boolean {
        return processedMatches.contains(matchId)
    }

    /**
     * trySend on an unbounded channel does not suspend, so this can be called from non-suspending
     * code.
     */
    fun sendEvent(event: DailyChallengeEvent) {
        // Sending to the unbounded channel keeps callers from suspending while the collector is
        // busy with a previous event.
        _events.trySend(event)
    }

    init {
        // The collector is launched before the loads below. Those loads run directly rather than
        // through the channel.
        scope.launch {
            _events.receiveAsFlow().collect { event ->
                handleEvent(event)
            }
        }
        loadChallenge()
        loadDailySoloState()
    }
}
