/*
 * Runs a once-a-day solo challenge with three attempts per day, keeping per-day and all-time stats
 * in the user record from UserRepository and mirroring them into an observable UI state. Callers
 * pass DailySoloEvent values to sendEvent; they travel through a private event flow to a collector
 * that hands each one to a handler. Each handler runs in its own coroutine, reads or writes the
 * repository, updates _uiState and reports outcomes on results. A looping timer reloads the state
 * at each local midnight, and whether a day has rolled over is decided by isNewDay on the stored
 * stats.
 */
package com.cylevik.matchiq.app.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import com.cylevik.matchiq.app.data.model.DailySoloChallenge
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Manages the daily solo challenge: attempts, stats and results.
 */
class DailySoloChallengeManager(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val context: Context
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the event collector, the
     * midnight loop or the other handlers.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _uiState = MutableStateFlow(DailySoloUiState())
    val uiState: StateFlow<DailySoloUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until the collector from observeEvents takes the
     * event; sendEvent is the only producer.
     */
    private val _events = MutableSharedFlow<DailySoloEvent>()

    /**
     * With no replay, a result emitted while nobody collects results is dropped, so the UI must
     * already be subscribed to see it.
     */
    private val _results = MutableSharedFlow<DailySoloResult>()
    val results: SharedFlow<DailySoloResult> = _results.asSharedFlow()

    private val Context.dailySoloDataStore: DataStore<Preferences> by preferencesDataStore(name = "daily_solo_manager")

    private val ATTEMPTS_USED_KEY = intPreferencesKey("attempts_used")

    /**
     * observeEvents runs first so the collector exists before any sendEvent. loadDailySoloState
     * only launches work and returns at once, so the midnight timer starts without waiting for the
     * first load.
     */
    init {
        observeEvents()
        coroutineScope.launch {
            loadDailySoloState()
            startMidnightResetTimer()
        }
    }

    private fun observeEvents() {
        coroutineScope.launch {
            // collect never completes. Each handler launches its own coroutine, so a slow handler
            // does not block the next event, and two handlers can run at the same time.
            _events.collect { event ->
                when (event) {
                    is DailySoloEvent.LoadState -> loadDailySoloState()
                    is DailySoloEvent.StartAttempt -> handleStartAttempt()
                    is DailySoloEvent.AttemptCompleted ->
                        handleAttemptCompleted(event.correctAnswers, event.bestStreak, event.xpEarned)
                    is DailySoloEvent.WatchAdForRetry -> handleWatchAdForRetry()
                    is DailySoloEvent.AbandonAttempt -> handleAbandonAttempt()
                }
            }
        }
    }

    /**
     * Start a new attempt if any remain today
     */
    private fun handleStartAttempt() {
        coroutineScope.launch {
            try {
                val currentUser = authRepository.getCurrentUserId() ?: return@launch
                // This snapshot is used both for the limit check and for the state written below.
                // A change to dailySolo made between these steps is replaced by this copy.
                val currentState = _uiState.value.dailySolo

                // For example, attemptsUsed 3 with maxAttempts 3 is refused. The counter itself
                // only rises when an attempt is completed, not here.
                if (currentState.attemptsUsed >= currentState.maxAttempts) {
                    _results.emit(DailySoloResult.NoAttemptsRemaining)
                    return@launch
                }

                // Mark as in progress
                _uiState.update {
                    it.copy(dailySolo = currentState.copy(isAttemptInProgress = true))
                }

                userRepository.markDailySoloAttemptInProgress(currentUser, true)

                // The attempt number is 1-based: with attemptsUsed 1 it reports attempt 2.
                _results.emit(DailySoloResult.AttemptStarted(currentState.attemptsUsed + 1))

            } catch (e: Exception) {
                _results.emit(DailySoloResult.Error(e.message ?: "Failed to start"))
            }
        }
    }

    /**
     * Save the results of a completed attempt
     */
    private fun handleAttemptCompleted(correctAnswers: Int, bestStreak: Int, xpEarned: Int) {
        coroutineScope.launch {
            try {
                val userId = authRepository.getCurrentUserId() ?: return@launch
                // Stats are read fresh from the repository, not from _uiState, so the update
                // builds on the stored values.
                val user = userRepository.getUser(userId).getOrNull()
                    ?: throw IllegalStateException("Failed to load user")
                val stats = user.dailySoloStats

                // On a new day the daily counters restart from this single attempt. Yesterday's
                // todayTotalXP is folded into bestDayTotalXP first: best 120, yesterday 150,
                // earned 40 gives 150.
                val updatedStats = if (stats.isNewDay()) {
                    val effectiveBestDayXP = maxOf(stats.bestDayTotalXP, stats.todayTotalXP)
                    stats.copy(
                        attemptsUsedToday = 1,
                        todayBestScore = correctAnswers,
                        todayTotalXP = xpEarned,
                        lastAttemptDate = System.currentTimeMillis(),
                        allTimeBestScore = maxOf(stats.allTimeBestScore, correctAnswers),
                        allTimeBestStreak = maxOf(stats.allTimeBestStreak, bestStreak),
                        allTimeTotalXP = stats.allTimeTotalXP + xpEarned,
                        bestDayTotalXP = maxOf(effectiveBestDayXP, xpEarned),
                        totalAttemptsAllTime = stats.totalAttemptsAllTime + 1,
                        isAttemptInProgress = false
                    )
                } else {
                    // Same day: todayTotalXP 50 plus xpEarned 30 gives 80, and bestDayTotalXP
                    // becomes max(70, 80) = 80.
                    val newTodayTotalXP = stats.todayTotalXP + xpEarned
                    val newTodayBestScore = maxOf(stats.todayBestScore, correctAnswers)
                    // The count is capped at 3, so a completion at 3 keeps it at 3 and the
                    // remaining count below never goes negative.
                    val newAttemptsUsed = minOf(3, stats.attemptsUsedToday + 1)

                    stats.copy(
                        attemptsUsedToday = newAttemptsUsed,
                        todayBestScore = newTodayBestScore,
                        todayTotalXP = newTodayTotalXP,
                        lastAttemptDate = System.currentTimeMillis(),
                        allTimeBestScore = maxOf(stats.allTimeBestScore, correctAnswers),
                        allTimeBestStreak = maxOf(stats.allTimeBestStreak, bestStreak),
                        allTimeTotalXP = stats.allTimeTotalXP + xpEarned,
                        bestDayTotalXP = maxOf(stats.bestDayTotalXP, newTodayTotalXP),
                        totalAttemptsAllTime = stats.totalAttemptsAllTime + 1,
                        isAttemptInProgress = false
                    )
                }

                // The three writes run in this order. If one throws, the later ones are skipped
                // and an Error is emitted. The XP written is relative to user.xp as read above.
                userRepository.updateDailySoloStats(userId, updatedStats)
                userRepository.updateUserXP(userId, user.xp + xpEarned)
                userRepository.updateLastActivity(userId)

                // The UI copies the values that were just written; maxAttempts and timeUntilReset
                // keep their previous values.
                _uiState.update {
                    it.copy(
                        dailySolo = it.dailySolo.copy(
                            attemptsUsed = updatedStats.attemptsUsedToday,
                            todayBestScore = updatedStats.todayBestScore,
                            todayTotalXP = updatedStats.todayTotalXP,
                            allTimeBestScore = updatedStats.allTimeBestScore,
                            allTimeBestStreak = updatedStats.allTimeBestStreak,
                            bestDayTotalXP = updatedStats.bestDayTotalXP,
                            allTimeTotalXP = updatedStats.allTimeTotalXP,
                            isAttemptInProgress = false
                        )
                    )
                }

                // Remaining attempts are 3 minus the stored count: 2 used gives 1.
                _results.emit(
                    DailySoloResult.AttemptCompleted(
                        correctAnswers,
                        xpEarned,
                        3 - updatedStats.attemptsUsedToday
                    )
                )

            } catch (e: Exception) {
                _results.emit(DailySoloResult.Error(e.message ?: "Failed to save"))
            }
        }
    }

    /**
     * Handle watching an ad for a retry
     */
    private fun handleWatchAdForRetry() {
        // A retry through an ad only sets the in-progress flag, first in the repository and then
        // in the UI. It changes neither the attempt count nor the limit.
        coroutineScope.launch {
            try {
                val currentUser = authRepository.getCurrentUserId() ?: return@launch

                userRepository.markDailySoloAttemptInProgress(currentUser, true)

                _uiState.update {
                    it.copy(dailySolo = it.dailySolo.copy(isAttemptInProgress = true))
                }

                _results.emit(DailySoloResult.AdRetryGranted)

            } catch (e: Exception) {
                _results.emit(DailySoloResult.Error(e.message ?: "Failed"))
            }
        }
    }

    /**
     * Handle abandoned attempt
     */
    private fun handleAbandonAttempt() {
        coroutineScope.launch {
            try {
                val userId = authRepository.getCurrentUserId() ?: return@launch
                // getOrThrow turns a failed Result into an exception. The catch then emits an
                // Error and the UI flag stays set.
                userRepository.markDailySoloAttemptInProgress(userId, false).getOrThrow()

                _uiState.update {
                    it.copy(dailySolo = it.dailySolo.copy(isAttemptInProgress = false))
                }
            } catch (e: Exception) {
                _results.emit(DailySoloResult.Error(e.message ?: "Failed to abandon"))
            }
        }
    }

    /**
     * Load the daily solo state from the current user's stats
     */
    fun loadDailySoloState() {
        coroutineScope.launch {
            try {
                // isLoading is raised before any lookup, and each exit path below lowers it again,
                // together with an error message where one is set.
                _uiState.update { it.copy(isLoading = true) }

                val userId = authRepository.getCurrentUserId()
                // With no signed-in user, loading simply stops and no error is set.
                if (userId == null) {
                    _uiState.update { it.copy(isLoading = false) }
                    return@launch
                }

                val userResult = userRepository.getUser(userId)
                if (userResult.isFailure) {
                    _uiState.update {
                        it.copy(isLoading = false, error = "Failed to load data")
                    }
                    return@launch
                }

                val user = userResult.getOrNull() ?: return@launch
                val stats = user.dailySoloStats

                // On a new day only the displayed state is zeroed, and nothing is written here.
                // The stored reset happens on the next completion through the new-day branch of
                // handleAttemptCompleted.
                val detailedState = if (stats.isNewDay()) {
                    DailySoloStateData(
                        attemptsUsed = 0,
                        maxAttempts = 3,
                        todayBestScore = 0,
                        todayTotalXP = 0,
                        allTimeBestScore = stats.allTimeBestScore,
                        allTimeBestStreak = stats.allTimeBestStreak,
                        bestDayTotalXP = maxOf(stats.bestDayTotalXP, stats.todayTotalXP),
                        allTimeTotalXP = stats.allTimeTotalXP,
                        timeUntilReset = calculateTimeUntilMidnight(),
                        isAttemptInProgress = false
                    )
                } else {
                    // On the same day the stored values are shown as they are, including an
                    // attempt that was still marked in progress.
                    DailySoloStateData(
                        attemptsUsed = stats.attemptsUsedToday,
                        maxAttempts = 3,
                        todayBestScore = stats.todayBestScore,
                        todayTotalXP = stats.todayTotalXP,
                        allTimeBestScore = stats.allTimeBestScore,
                        allTimeBestStreak = stats.allTimeBestStreak,
                        bestDayTotalXP = stats.bestDayTotalXP,
                        allTimeTotalXP = stats.allTimeTotalXP,
                        timeUntilReset = calculateTimeUntilMidnight(),
                        isAttemptInProgress = stats.isAttemptInProgress
                    )
                }

                // A successful load clears any earlier error.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        dailySolo = detailedState,
                        error = null
                    )
                }

            } catch (e: Exception) {
                _uiState.update {
                    it.copy(isLoading = false, error = e.message)
                }
            }
        }
    }

    /**
     * Gives the time left until the next local midnight as a fixed string that is only refreshed
     * when the state is reloaded. At 22:30:15, 5,385,000 ms remain, which is 1 hour and 89 % 60 =
     * 29 minutes, so it returns "1h 29m" with seconds dropped.
     */
    private fun calculateTimeUntilMidnight(): String {
        val now = Calendar.getInstance()
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val millisUntilMidnight = midnight.timeInMillis - now.timeInMillis
        val hours = millisUntilMidnight / (1000 * 60 * 60)
        val minutes = (millisUntilMidnight / (1000 * 60)) % 60
        val result = "${hours}h ${minutes}m"
        return result
    }

    private fun startMidnightResetTimer() {
        coroutineScope.launch {
            // Each pass sleeps until the coming local midnight and then triggers a reload, so the
            // new-day branch of loadDailySoloState resets the displayed counters.
            while (true) {
                val now = Calendar.getInstance()
                val midnight = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                val millisUntilMidnight = midnight.timeInMillis - now.timeInMillis
                val minutesUntilMidnight = millisUntilMidnight / 1000 / 60

                delay(millisUntilMidnight)
                // loadDailySoloState launches and returns at once. The loop then recomputes from a
                // time after midnight, so the next wait is roughly a full day.
                loadDailySoloState()
            }
        }
    }

    /**
     * The emit is wrapped in a coroutine so that non-suspending callers such as UI handlers can
     * send events even though emit on _events suspends until it is collected.
     */
    fun sendEvent(event: DailySoloEvent) {
        coroutineScope.launch {
            _events.emit(event)
        }
    }
}
