/*
 * Runs the client side of a quiz-battle matchmaking screen. It checks the signed-in user, joins a
 * Firebase-backed queue keyed by category and entry fee, and publishes all progress through one
 * MatchmakingUiState flow plus a one-shot event flow. A successful join starts several jobs side
 * by side: a one-second search timer, a queue-length observer, a match listener, a bot preloader
 * and a randomized timeout that can turn the search into a bot match. Two flags stop a late real
 * match from overriding a bot match or a cancelled search. leaveQueue tears everything down and
 * resets the state, and requeue chains leaveQueue with startMatchmaking.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.cylevik.matchiq.app.data.bot.BotRepository
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.RewardType
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.MatchmakingRepository
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import java.util.UUID
import kotlin.random.Random

/**
 * Holds matchmaking state for one screen; all coroutines run in viewModelScope, so they end when
 * the ViewModel is cleared. The bot and quiz-battle repositories are internal so code in the same
 * module can reach them.
 */
class MatchmakingViewModel(
    private val matchmakingRepository: MatchmakingRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    internal val quizBattleRepository: QuizBattleRepository,
    internal val botRepository: BotRepository
) : ViewModel() {

    // Bot preloading
    internal var preloadJob: Job? = null
    /**
     * Filled by the preload job; the timeout path waits up to three seconds for it, and both that
     * path's finally block and leaveQueue clear it so a later attempt cannot reuse an old bot.
     */
    internal var preloadedBot: User? = null
    /**
     * Set from the fresh user fetched in startMatchmaking; the bot fallback needs it for player1
     * and the bot session, and calls showTimeoutError when it is null.
     */
    private var cachedUser: User? = null
    /**
     * Reset to false at each startMatchmaking, so each attempt can deduct the entry fee once.
     */
    private val hasDeductedEntryFee = mutableStateOf(false)

    private var currentMatchmakingPlayerId: String = ""
    private var currentUserId: String = ""
    /**
     * The playerId returned by the queue join; the timeout path passes it to attemptBotMatch and
     * leaveQueue passes it to removePlayerDirectly.
     */
    private var currentPlayerId: String = ""
    /**
     * Written on each join and read later by the timeout path and leaveQueue, so it must be set
     * before those run.
     */
    private var currentQueueKey: String = ""
    private var searchJob: Job? = null
    private var timerJob: Job? = null
    private var matchListenerJob: Job? = null
    private var queueLengthJob: Job? = null
    private var timeoutJob: Job? = null
    /**
     * The reference and listener are kept as a pair so the listener can be detached when it is
     * replaced or when the ViewModel is cleared.
     */
    private var opponentDisconnectRef: com.google.firebase.database.DatabaseReference? = null
    private var opponentDisconnectListener: com.google.firebase.database.ValueEventListener? = null
    private var matchmakingStartTime: Long = 0L

    /**
     * Both flags are reset at the start of each attempt. hasTimedOut is set once the bot fallback
     * is committed, and hasCancelledMatchmaking is set by leaveQueue; handleMatchFound ignores
     * results while either is true.
     */
    private var hasTimedOut = false
    private var hasCancelledMatchmaking = false

    /**
     * The single source of screen state; every method writes through copy or update, so fields not
     * named in a write keep their values.
     */
    internal val _uiState = MutableStateFlow(MatchmakingUiState())
    val uiState: StateFlow<MatchmakingUiState> = _uiState.asStateFlow()

    // Event bus
    private val _matchmakingEvents = MutableSharedFlow<MatchmakingEvent>()
    /**
     * Created with no replay or buffer: an emit with no collector is dropped, and with a collector
     * the emit suspends until that collector takes the event.
     */
    val matchmakingEvents: SharedFlow<MatchmakingEvent> = _matchmakingEvents

    // =========================
    // EVENT MODELS
    // =========================

    sealed class MatchmakingEvent {
        /**
         * Also emitted when the user record is missing or cannot be loaded, not only for a low
         * balance.
         */
        data class InsufficientCoins(val message: String) : MatchmakingEvent()
        /**
         * showTimeoutError emits this with the fixed text "Timeout"; the dialog text shown to the
         * user is held in the UI state.
         */
        data class Timeout(val message: String) : MatchmakingEvent()
    }

    // =========================
    // CENTRALIZED MATCH FOUND
    // =========================
    internal fun handleMatchFound(found: MatchmakingResult.MatchFound) {
        // Once the bot fallback has committed or the user has left, a real match that arrives late
        // is dropped so it cannot overwrite the bot match or the reset state.
        if (hasTimedOut || hasCancelledMatchmaking) return

        // This local value shadows the currentUserId field and reads the signed-in uid directly
        // from FirebaseAuth.
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid

        // The opponent is whichever player is not us: if player1.userId equals our uid the
        // opponent is player2, and in every other case it is player1.
        val opponent = if (found.player1.userId == currentUserId) found.player2 else found.player1

        // Setting isSearching to false also ends the search timer loop after its current tick.
        _uiState.value = _uiState.value.copy(
            isSearching = false,
            matchFound = true,
            status = "Match found!",
            opponentUsername = opponent.username,
            opponentUserId = opponent.userId,
            matchId = found.matchId,
            countdown = 3,
            showCountdown = true,
            isInQueue = false,
            matchResult = found
        )

        addDiagnostic("Match found: ${found.matchId}")
        // The countdown and the match listener start together; the listener only waits for
        // questions to appear.
        startMatchCountdown()
        listenToMatchUpdates(found.matchId)
    }

    private fun listenForMatch(userId: String, queueKey: String) {
        // Cancelling the previous collector keeps at most one match listener running.
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            matchmakingRepository.listenForMatch(userId, queueKey)
                .catch {
                    // catch ends the flow, and nothing retries it, so after an error this job
                    // receives no further match results.
                    _uiState.value = _uiState.value.copy(
                        status = "Error: ${it.message}"
                    )
                }
                .collect { result ->
                    when (result) {
                        is MatchmakingResult.MatchFound -> handleMatchFound(result)
                        is MatchmakingResult.Cancelled -> {
                            // A Cancelled result only stops searching; isInQueue and the running
                            // jobs are left as they are.
                            _uiState.value = _uiState.value.copy(
                                status = "Timeout: No opponent found",
                                isSearching = false
                            )
                        }
                        else -> {}
                    }
                }
        }
    }

    // =========================
    // MATCH UPDATES
    // =========================
    private fun listenToMatchUpdates(matchId: String) {
        // Replaces any earlier match listener so only one match is watched.
        matchListenerJob?.cancel()

        matchListenerJob = viewModelScope.launch {
            matchmakingRepository.listenToMatch(matchId)
                .catch {
                    _uiState.value = _uiState.value.copy(
                        status = "Failed to load match: ${it.message}"
                    )
                }
                .collect { match ->
                    if (match?.questions?.isNotEmpty() == true) {
                        // The job cancels itself once the match has questions; the cancellation
                        // takes effect at the collector's next suspension, and no state is written
                        // here.
                        matchListenerJob?.cancel()
                    }
                }
        }
    }

    // =========================
    // QUEUE LENGTH
    // =========================
    private fun observeQueueLength(queueKey: String) {
        // Restarting replaces the observer from a previous queue key.
        queueLengthJob?.cancel()

        queueLengthJob = viewModelScope.launch {
            matchmakingRepository
                .observeQueueLength(queueKey)
                .retryWhen { cause, attempt ->
                    delay(minOf(2000L * (attempt + 1), 10000L))
                    true
                }
                .collect {
                    // The count from the repository is shown as it is, with no change.
                    _uiState.value = _uiState.value.copy(playersInQueue = it)
                }
        }
    }

    /**
     * Starts leaving first, which sets hasCancelledMatchmaking and cancels timeoutJob. The rest
     * runs without suspending, and its follow-up work is launched in viewModelScope, so it still
     * runs when the caller is the timeout job that was just cancelled.
     */
    internal fun showTimeoutError() {
        val leaveJob = leaveQueue()
        addDiagnostic("Timed out without an opponent")
        // The dialog is shown at once, but leaveQueue's final reset sets showTimeoutDialog to
        // false and clears the message, so the coroutine below sets them again.
        _uiState.value = _uiState.value.copy(
            status = "Timeout: No opponent found",
            isSearching = false,
            matchFound = false,
            showCountdown = false,
            isInQueue = false,
            matchResult = null,
            showTimeoutDialog = true,
            timeoutDialogMessage = "Unable to find opponent. Please try again."
        )

        // emit suspends and this method is not a suspend function, so the event is sent from its
        // own coroutine.
        viewModelScope.launch {
            _matchmakingEvents.emit(MatchmakingEvent.Timeout("Timeout"))
        }
        viewModelScope.launch {
            // Waiting for the leave to finish makes this write come after leaveQueue's reset, so
            // the dialog survives.
            leaveJob.join()
            _uiState.update {
                it.copy(
                    showTimeoutDialog = true,
                    timeoutDialogMessage = "Unable to find opponent. Please try again."
                )
            }
        }
    }

    private fun startBotPreloading(
        difficulty: QuestionDifficulty,
        category: QuestionCategory
    ) {
        // Only one preload runs at a time; a failed fetch leaves preloadedBot null, and the
        // timeout path then fetches a bot directly.
        preloadJob?.cancel()
        preloadJob = viewModelScope.launch {
            preloadedBot = botRepository.getBotForDifficulty(difficulty, category).getOrNull()
        }
    }

    /**
     * Counts 3, 2, 1 at one-second steps; about three seconds in, it hides the countdown and shows
     * "Match starting!".
     */
    private fun startMatchCountdown() {
        viewModelScope.launch {
            for (i in 3 downTo 1) {
                // The first step writes 3 again, over the value set by the caller.
                _uiState.value = _uiState.value.copy(countdown = i)
                delay(1000)
            }
            _uiState.value = _uiState.value.copy(
                status = "Match starting!",
                showCountdown = false
            )
            delay(1000)
        }
    }

    // =========================
    // START MATCHMAKING
    // =========================
    fun startMatchmaking(
        category: QuestionCategory = _uiState.value.selectedCategory,
        difficulty: QuestionDifficulty = _uiState.value.selectedDifficulty,
        entryFee: Int = _uiState.value.selectedEntryFee
    ) {

        // Re-entry guard: a call made while a search is running does nothing.
        if (_uiState.value.isSearching) {
            return
        }

        // Without a signed-in user, only the error is set and no coroutine is launched.
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser == null) {
            _uiState.value = _uiState.value.copy(error = "Not authenticated")
            return
        }

        // Clearing these flags lets handleMatchFound accept results again and lets deductEntryFee
        // charge again for this attempt.
        hasCancelledMatchmaking = false
        hasTimedOut = false
        hasDeductedEntryFee.value = false

        viewModelScope.launch {

            // isJoiningQueue stays true until the join succeeds or fails.
            _uiState.value = _uiState.value.copy(
                status = "Checking coin balance...",
                selectedCategory = category,
                selectedEntryFee = entryFee,
                error = null,
                isJoiningQueue = true
            )

            // Always fetch a fresh user
            val userResult = userRepository.getUser(currentUser.uid)

            // onSuccess and onFailure are inline, so the suspend emit and return@launch work
            // inside them.
            userResult.onSuccess { freshUser ->

                if (freshUser == null) {
                    // A missing user record is reported both in the state and as an
                    // InsufficientCoins event.
                    _uiState.value = _uiState.value.copy(
                        isSearching = false,
                        error = "User not found",
                        isJoiningQueue = false
                    )
                    _matchmakingEvents.emit(
                        MatchmakingEvent.InsufficientCoins("User account not found")
                    )
                    return@launch
                }

                // Continue with matchmaking
                cachedUser = freshUser

                // The difficulty used for the queue and the bot preload is derived here from the
                // user and category; it replaces the selected difficulty in the state.
                val finalBattleDifficulty = freshUser.getFinalBattleDifficulty(category)
                _uiState.value = _uiState.value.copy(
                    selectedDifficulty = finalBattleDifficulty
                )
                _uiState.value = _uiState.value.copy(
                    currentCoins = freshUser.coins
                )

                // Called inside the same coroutine, so the join runs after the fresh user has been
                // loaded.
                joinMatchmakingQueue(freshUser, category, finalBattleDifficulty, entryFee)

            }.onFailure { error ->
                _uiState.value = _uiState.value.copy(
                    isSearching = false,
                    error = error.message ?: "Failed to load user data",
                    isJoiningQueue = false
                )
                // A load failure is reported to the UI as a coin-check failure event.
                _matchmakingEvents.emit(
                    MatchmakingEvent.InsufficientCoins("Failed to check coin balance. Please try again.")
                )
            }
        }
    }

    private suspend fun joinMatchmakingQueue(
        user: User,
        category: QuestionCategory,
        difficulty: QuestionDifficulty,
        entryFee: Int
    ) {
        // The key joins the category's enum name and the fee with an underscore, for example a
        // category named X with fee 50 gives X_50. Players with the same category and fee share a
        // queue whatever their difficulty.
        val queueKey = "${category.name}_$entryFee"
        currentQueueKey = queueKey

        // The username falls back from a blank username to displayName and then to "Player"; toInt
        // drops any fraction of the win rate.
        val result = matchmakingRepository.joinMatchmakingQueue(
            userId = user.uid,
            username = user.username.ifBlank { user.displayName ?: "Player" },
            avatar = user.avatar,
            level = user.level,
            league = user.league,
            winRate = user.getWinRate().toInt(),
            preferredDifficulty = difficulty,
            queueKey = queueKey
        )

        // The returned playerId identifies this queue entry in later bot-match and removal calls.
        result.onSuccess { playerId ->

            currentMatchmakingPlayerId = playerId
            addDiagnostic("Joined $queueKey as $playerId")
            currentUserId = user.uid
            currentPlayerId = playerId

            // isSearching must be true before the timers start, because the search timer loop and
            // the timeout check both read it.
            _uiState.value = _uiState.value.copy(
                isSearching = true,
                searchTime = 0,
                status = "Finding opponent...",
                isJoiningQueue = false,
                isInQueue = true
            )

            // Preloading starts before the 3–5 s timeout so that a bot is usually ready when the
            // fallback fires.
            startBotPreloading(difficulty, category)

            startSearchTimer()
            startTimeoutTimer()

            observeQueueLength(queueKey)

            // The match listener starts last, after the queue state and timers are in place.
            listenForMatch(user.uid, queueKey)

            matchmakingStartTime = System.currentTimeMillis()

        }.onFailure {
            addDiagnostic("Join failed: ${it.message}")
            _uiState.value = _uiState.value.copy(
                error = it.message ?: "Failed to join queue",
                isJoiningQueue = false
            )
        }
    }

    /**
     * The loop checks isSearching before each one-second wait. If searching stops during a wait,
     * the counter still gains one more second.
     */
    private fun startSearchTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (_uiState.value.isSearching) {
                delay(1000)
                _uiState.value = _uiState.value.copy(
                    searchTime = _uiState.value.searchTime + 1
                )
            }
        }
    }

    // =========================
    // TIMEOUT SYSTEM
    // =========================
    private fun startTimeoutTimer() {
        // A new attempt replaces any pending timeout.
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            // Random.nextLong excludes its upper bound, so the wait is between 3000 and 5000 ms
            // inclusive.
            delay(getRandomBotTimeout())

            // A real match, a Cancelled result or a leave has already cleared isSearching, so no
            // bot is needed.
            if (!_uiState.value.isSearching) return@launch

            // The repository decides whether this player may get a bot; a failed call counts as
            // no. In that case the job ends and the search goes on with only the real-match
            // listener.
            val shouldAttemptBot =
                matchmakingRepository.attemptBotMatch(currentQueueKey, currentPlayerId)
                    .getOrDefault(false)

            if (!shouldAttemptBot) return@launch

            // Set before the first suspension, so a real match arriving from now on is ignored by
            // handleMatchFound.
            hasTimedOut = true

            try {
                // The elvis form both runs showTimeoutError and ends the coroutine.
                val firebaseUser = authRepository.getCurrentUser()
                    ?: return@launch showTimeoutError()

                val user = cachedUser
                    ?: return@launch showTimeoutError()

                // Wait briefly for the preloaded bot, otherwise fetch one directly
                val bot = withTimeoutOrNull(3000) {
                    preloadJob?.join()
                    preloadedBot
                } ?: run {
                    // Uses the difficulty stored in the state, which startMatchmaking set to the
                    // derived difficulty.
                    val result = botRepository.getBotForDifficulty(
                        _uiState.value.selectedDifficulty,
                        uiState.value.selectedCategory
                    )

                    if (result.isFailure) {
                        showTimeoutError()
                        return@launch
                    }

                    // Cannot throw here, because the failure case returned above.
                    result.getOrThrow()
                }

                // --- PLAYER MAPPING ---
                val player1 = MatchmakingPlayer(
                    userId = firebaseUser.uid,
                    username = user.username.ifBlank { user.displayName ?: "Player" },
                    playerId = UUID.randomUUID().toString(),
                    isMatched = true,
                    joinedAt = System.currentTimeMillis(),
                    avatar = user.avatar,
                    level = user.level,
                    league = user.league,
                    winRate = user.getWinRate().toInt(),
                    preferredDifficulty = _uiState.value.selectedDifficulty
                )

                val player2 = MatchmakingPlayer(
                    userId = bot.uid,
                    username = bot.username,
                    playerId = UUID.randomUUID().toString(),
                    isMatched = true,
                    joinedAt = System.currentTimeMillis(),
                    avatar = bot.avatar,
                    level = bot.level,
                    league = bot.league,
                    winRate = bot.getWinRate().toInt(),
                    preferredDifficulty = _uiState.value.selectedDifficulty
                )

                // The BOT_ prefix sets bot match ids apart from ids that come from the repository.
                val matchId = "BOT_${UUID.randomUUID()}"
                addDiagnostic("Bot fallback: ${bot.username} in $matchId")

                val match = MatchmakingResult.MatchFound(
                    matchId = matchId,
                    player1 = player1,
                    player2 = player2,
                    category = uiState.value.selectedCategory,
                    difficulty = _uiState.value.selectedDifficulty,
                    entryFee = _uiState.value.selectedEntryFee
                )

                // Mirrors the state written by handleMatchFound, but no match listener is started
                // for a bot match.
                _uiState.value = _uiState.value.copy(
                    isSearching = false,
                    matchFound = true,
                    status = "Match found!",
                    opponentUsername = bot.username,
                    opponentUserId = bot.uid,
                    matchId = matchId,
                    countdown = 3,
                    showCountdown = true,
                    isInQueue = false,
                    matchResult = match
                )

                // Stops the timer at once instead of waiting for its loop to notice that
                // isSearching is false.
                stopSearchTimer()
                startMatchCountdown()

                // Launched as a separate job in viewModelScope, so it is not stopped when
                // leaveQueue cancels timeoutJob.
                viewModelScope.launch {
                    quizBattleRepository.startBotMatchSession(
                        matchId = matchId,
                        currentUser = user,
                        bot = bot,
                        category = _uiState.value.selectedCategory,
                        difficulty = _uiState.value.selectedDifficulty,
                        entryFee = _uiState.value.selectedEntryFee
                    )
                }

            } catch (e: CancellationException) {
                // Rethrowing lets a cancellation, for example from leaveQueue, end the job instead
                // of being treated as a failure that would show the timeout dialog.
                throw e
            } catch (e: Exception) {
                showTimeoutError()
            } finally {
                // Runs on every exit path, including cancellation.
                preloadedBot = null
            }
        }
    }

    // =========================
    // STOP ALL JOBS
    // =========================
    private fun stopAllJobs() {
        // Does not cover timeoutJob or preloadJob; leaveQueue cancels those separately.
        searchJob?.cancel()
        timerJob?.cancel()
        matchListenerJob?.cancel()
        queueLengthJob?.cancel()

        searchJob = null
        timerJob = null
        matchListenerJob = null
        queueLengthJob = null
    }

    internal fun stopSearchTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Passing no error clears any existing error, because error defaults to null.
     */
    internal fun updateStatus(status: String, error: String? = null) {
        _uiState.value = _uiState.value.copy(
            status = status,
            error = error
        )
    }

    /**
     * Reads the balance, subtracts the fee and writes the result back. On a missing user or a
     * failed write the flag is reset, so a later call can try again.
     */
    fun deductEntryFee(userId: String, entryFee: Int) {
        // Only one successful call per attempt deducts. The flag is set before the launch so a quick
        // second call is also blocked.
        if (hasDeductedEntryFee.value) return
        hasDeductedEntryFee.value = true

        viewModelScope.launch {
            val result = userRepository.getUser(userId)
            val user = result.getOrNull() ?: run {
                hasDeductedEntryFee.value = false
                return@launch
            }
            // The balance never goes below zero: for example, 30 coins with a fee of 50 gives 0.
            val newCoins = (user.coins - entryFee).coerceAtLeast(0)
            if (userRepository.updateCoins(userId, newCoins).isFailure) {
                hasDeductedEntryFee.value = false
                return@launch
            }
            _uiState.value = _uiState.value.copy(currentCoins = newCoins)
        }
    }

    fun dismissCoinGrantDialog() {
        _uiState.update { it.copy(coinGrantResult = null) }
    }

    fun dismissNotEnoughCoinsDialog() {
        _uiState.value = _uiState.value.copy(showNotEnoughCoinsDialog = false)
    }

    /**
     * A new random rewardId is made for each call, and the repository returns the resulting
     * balance, which replaces currentCoins.
     */
    fun grantCoinsAfterAd() {
        viewModelScope.launch {
            _uiState.update { it.copy(isGrantingCoins = true, coinGrantResult = null) }
            val firebaseUser = authRepository.getCurrentUser()
            if (firebaseUser == null || firebaseUser.uid == null) {
                _uiState.update {
                    it.copy(
                        error = "User not found.",
                        isGrantingCoins = false
                    )
                }
                return@launch
            }

            val rewardId = UUID.randomUUID().toString()
            // The amount is used only in the AdReward shown to the UI; it is not passed to the
            // repository.
            val rewardAmount = 10

            val result = userRepository.grantCoinRewardForAd(firebaseUser.uid, rewardId)

            result.onSuccess { newBalance ->
                _uiState.update {
                    it.copy(
                        currentCoins = newBalance,
                        coinGrantResult = AdReward(
                            type = RewardType.COINS,
                            amount = rewardAmount,
                            timestamp = System.currentTimeMillis()
                        ),
                        isGrantingCoins = false
                    )
                }
            }
            // A failure sets the error and clears the busy flag, leaving coinGrantResult null.
            result.onFailure { error ->
                _uiState.update {
                    it.copy(
                        error = "Failed to grant coins: ${error.message}",
                        isGrantingCoins = false
                    )
                }
            }
        }
    }

    // =========================
    // LEAVE QUEUE (also clears disconnect_flags)
    // =========================
    fun leaveQueue(): Job {
        // Set synchronously, so handleMatchFound starts ignoring results before the launched
        // cleanup runs.
        hasCancelledMatchmaking = true // block the timeout path immediately
        timeoutJob?.cancel()
        // Returns the job so callers such as showTimeoutError and requeue can wait for the leave
        // to finish.
        return viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                status = "Leaving queue...",
                isLeavingQueue = true
            )

            try {
                val currentUser = authRepository.getCurrentUser()
                val userId = currentUser?.uid.orEmpty()

                if (userId.isNotBlank()) {
                    try {
                        // Cancels the pending onDisconnect write for this user's flag before the
                        // queue entry is removed.
                        FirebaseDatabase.getInstance()
                            .getReference("disconnect_flags")
                            .child(userId)
                            .onDisconnect()
                            .cancel()
                            .await()
                    } catch (e: Exception) {
                        // Best effort; keep leaving the queue
                    }
                }

                // An entry known to be in the queue is removed by queue key and playerId;
                // otherwise the repository is asked to leave by userId.
                if (_uiState.value.isInQueue) {
                    matchmakingRepository.removePlayerDirectly(currentQueueKey, currentPlayerId)
                } else {
                    matchmakingRepository.leaveQueue(currentQueueKey, userId)
                }

                if (userId.isNotBlank()) {
                    try {
                        // Deletes the user's flag after the queue cleanup; a failure here does not
                        // stop the leave.
                        FirebaseDatabase.getInstance()
                            .getReference("disconnect_flags")
                            .child(userId)
                            .removeValue()
                            .await()
                    } catch (e: Exception) {
                        // Best effort; keep leaving the queue
                    }
                }

                // Local jobs and the preloaded bot are cleared only after the remote cleanup above
                // has been attempted.
                stopAllJobs()
                preloadJob?.cancel()
                preloadJob = null
                preloadedBot = null

                // Resets the search fields, but keeps selectedCategory, selectedDifficulty,
                // selectedEntryFee, currentCoins and diagnostics.
                _uiState.value = uiState.value.copy(
                    isSearching = false,
                    searchTime = 0,
                    status = "Ready to find opponent",
                    matchFound = false,
                    opponentUsername = "",
                    opponentUserId = "",
                    matchId = "",
                    error = null,
                    isJoiningQueue = false,
                    isLeavingQueue = false,
                    playersInQueue = 0,
                    countdown = 0,
                    showCountdown = false,
                    isInQueue = false,
                    queueStatus = QueueStatus.IDLE,
                    matchResult = null,
                    showTimeoutDialog = false,
                    timeoutDialogMessage = null
                )

                cachedUser = null
                cachedUser = null

            } catch (e: Exception) {
                // On failure, only the error and isLeavingQueue change; the other state fields
                // keep their values.
                _uiState.value = _uiState.value.copy(
                    error = "Failed to leave queue: ${e.message}",
                    isLeavingQueue = false
                )
            }
        }
    }

    /**
     * Detaches any earlier listener first, so only one opponent is watched. The callback runs on
     * every change where the flag reads true, so it can fire more than once, and a missing value
     * counts as not disconnected.
     */
    fun listenForOpponentDisconnect(opponentUserId: String, onOpponentDisconnected: () -> Unit) {
        opponentDisconnectListener?.let { opponentDisconnectRef?.removeEventListener(it) }
        val ref = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("disconnect_flags").child(opponentUserId)
        opponentDisconnectRef = ref
        opponentDisconnectListener = ref.addValueEventListener(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                val disconnected = snapshot.getValue(Boolean::class.java) ?: false
                if (disconnected) {
                    onOpponentDisconnected()
                }
            }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
    }

    /**
     * Only the Firebase listener needs removing here; viewModelScope cancels the coroutines
     * itself.
     */
    override fun onCleared() {
        opponentDisconnectListener?.let { opponentDisconnectRef?.removeEventListener(it) }
        super.onCleared()
    }

    fun showNotEnoughCoinsDialog() {
        _uiState.update {
            it.copy(showNotEnoughCoinsDialog = true)
        }
    }

    // =========================
    // REQUEUE (debug overlay)
    // =========================
    /**
     * Leaves the current queue and, once the leave has finished, joins again with the given
     * settings. isRequeueing stays set until the new join has been started.
     */
    fun requeue(
        category: QuestionCategory = _uiState.value.selectedCategory,
        difficulty: QuestionDifficulty = _uiState.value.selectedDifficulty,
        entryFee: Int = _uiState.value.selectedEntryFee
    ) {
        // Blocks overlapping requeues while one is still leaving or rejoining.
        if (_uiState.value.isRequeueing) return
        _uiState.update { it.copy(isRequeueing = true) }
        addDiagnostic("Requeue ${category.name}_$entryFee")
        viewModelScope.launch {
            // Joining the leave first means isSearching is false again when startMatchmaking runs,
            // so its re-entry guard does not return early.
            leaveQueue().join()
            // startMatchmaking returns as soon as its coroutine is launched, so the flag is
            // cleared while the user fetch and queue join may still be running.
            startMatchmaking(category, difficulty, entryFee)
            _uiState.update { it.copy(isRequeueing = false) }
        }
    }

    /**
     * Adds a timestamped line to the diagnostics list shown by the debug overlay, keeping the
     * newest 50.
     */
    private fun addDiagnostic(line: String) {
        // Timestamps use a 24-hour clock in the device time zone, for example 14:05:09 Joined X_50
        // as p1.
        val time = java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(java.util.Date())
        // takeLast keeps the newest 50 lines: adding the 51st line drops the oldest one.
        _uiState.update { it.copy(diagnostics = (it.diagnostics + "$time $line").takeLast(50)) }
    }

    companion object {
        /**
         * Gives the 3000 to 5000 ms wait used by the timeout before a bot match is tried.
         */
        private fun getRandomBotTimeout(): Long = Random.nextLong(3000L, 5001L)
    }
}
