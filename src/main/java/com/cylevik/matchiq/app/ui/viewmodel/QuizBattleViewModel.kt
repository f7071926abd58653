/*
 * Drives one head-to-head quiz battle for the signed-in player, from start to results. A battle
 * starts from matchmaking or from a friend-challenge route. listenToBattle then follows the battle
 * node, its emotes and the user record. updateStateFromBattle turns each snapshot into screen
 * state and also starts the heartbeat, advances answered questions and refreshes translations. The
 * screen drives the timer, answers, boosters and emotes, which write through the repositories and
 * the single state flow. Completion helpers stop the jobs, re-read the battle, apply rewards once
 * and schedule removal; two file-level values are shared by all instances.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.functions.FirebaseFunctions
import com.cylevik.matchiq.app.data.bot.BotStatsGenerator
import com.cylevik.matchiq.app.data.local.LeaderboardCache
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.EmoteMessage
import com.cylevik.matchiq.app.data.model.EmoteType
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.QuizBattle
import com.cylevik.matchiq.app.data.model.RewardType
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.toMatchStatus
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.FriendsRepository
import com.cylevik.matchiq.app.data.repository.PracticeRepository
import com.cylevik.matchiq.app.data.repository.QuizBattleRepository
import com.cylevik.matchiq.app.data.repository.TranslationRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.data.repository.cleanupAfterDelay
import com.cylevik.matchiq.app.data.repository.launchRefillAfterBattle
import com.cylevik.matchiq.app.data.repository.listenToBattle
import com.cylevik.matchiq.app.manager.DailyChallengeManager
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeEvent
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Shared by every view model instance; 0 means no cleanup has been scheduled yet.
 */
private var lastCleanupTime = 0L

/**
 * Two cleanups of live battles are at least 2000 ms apart.
 */
private const val CLEANUP_COOLDOWN_MS = 2000L

/**
 * The XP each battle gave the signed-in user, shared so the results screen's view model shows it.
 */
private val xpAwardedByBattle = mutableMapOf<String, Int>()

/**
 * Runs one real-time battle: the battle node under live_battles/{battleId}, the player's answers,
 * lifelines and emotes, the question timer, and on completion the rewards, stats and records of
 * the finished battle. The results screen reads the same state afterwards.
 */
class QuizBattleViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val quizBattleRepository: QuizBattleRepository,
    private val authRepository: AuthRepository,
    internal val userRepository: UserRepository,
    private val practiceRepository: PracticeRepository,
    private val dailyChallengeManager: DailyChallengeManager,
    internal val achievementRepository: AchievementRepository,
    private val functions: FirebaseFunctions,
    private val friendsRepository: FriendsRepository,
    private val translationRepository: TranslationRepository,
    val soundManager: SoundManager,
    private val leaderboardCache: LeaderboardCache
) : ViewModel() {

    // Single source of screen state. Writers use update, which retries against the latest value,
    // so concurrent coroutines don't lose each other's changes.
    internal val _state = MutableStateFlow(QuizBattleState())
    val state: StateFlow<QuizBattleState> = _state.asStateFlow()

    // Booster counts follow the user record (UserFlowCollector)
    internal val _fiftyFiftyBoosterCount = MutableStateFlow(0)
    // The booster handlers decrement these locally before the server write, so the button count
    // drops at once.
    val fiftyFiftyBoosterCount: StateFlow<Int> = _fiftyFiftyBoosterCount.asStateFlow()
    internal val _twoXpBoosterCount = MutableStateFlow(0)
    val twoXpBoosterCount: StateFlow<Int> = _twoXpBoosterCount.asStateFlow()

    // One-shot sound cues for the battle screen
    private val _playCorrectSound = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    // With a buffer of one, tryEmit never suspends. A cue emitted with no collector, or while one
    // cue is still buffered, is dropped.
    val playCorrectSound: SharedFlow<Unit> = _playCorrectSound.asSharedFlow()
    private val _playWrongSound = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val playWrongSound: SharedFlow<Unit> = _playWrongSound.asSharedFlow()
    private val _play5SecRemainSound = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val play5SecRemainSound: SharedFlow<Unit> = _play5SecRemainSound.asSharedFlow()
    private val _playTimeoutSound = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val playTimeoutSound: SharedFlow<Unit> = _playTimeoutSound.asSharedFlow()

    // Set by listenToBattle; sendEmote and cleanup read it to know which battle they act on.
    internal var currentBattleId: String? = null
    // Blocks a second start while one is running. The challenge start clears it in its finally
    // block, and resetMatchmakingState clears it too.
    internal var isBattleStarting = false
    internal var battleListenerJob: Job? = null
    internal var heartbeatJob: Job? = null
    internal var cleanupScheduled = false
    // Reset for each new battle listened to.
    internal var hasFinalizedBattle = false
    // Per-instance sets of ids that are never cleared in this class, not even by
    // resetMatchmakingState, so they last for the view model's life.
    internal val userDetailsFetched = mutableSetOf<String>()
    internal val completedBattlesHandled = mutableSetOf<String>()

    // Each job is cancelled before it is replaced, so at most one of each kind runs.
    private var emoteJob: Job? = null
    private var userJob: Job? = null
    private var timerJob: Job? = null
    private var botJob: Job? = null
    private var advanceJob: Job? = null
    private var opponentJoinJob: Job? = null

    // Question the timer runs for, and when it started on this device
    private var timerQuestionIndex = -1
    // 0 means no timer has started, in which case handleAnswerSubmit reports a 0 ms answer time.
    private var questionShownAt = 0L
    // Starts at -1 so the first snapshot always counts as a new question.
    private var lastQuestionIndex = -1

    // Read fresh on every access. After a sign-out it becomes null, and the methods that return on
    // null do nothing.
    private val currentUserId: String?
        get() = FirebaseAuth.getInstance().currentUser?.uid

    // =========================
    // START AND LISTEN
    // =========================

    /**
     * Set by the battle screen from the route: the creator is the player whose uid is player1Id.
     * The seat read from the battle itself replaces it once the battle arrives.
     */
    fun setPlayerRole(isCreator: Boolean) {
        // updateStateFromBattle overrides this as soon as the signed-in uid matches one of the
        // battle's seats.
        _state.update { it.copy(isPlayer1 = isCreator) }
    }

    /**
     * Starts a matched random battle: player 1 creates it, player 2 joins once it exists.
     */
    fun startRealtimeBattle(match: MatchmakingResult.MatchFound) {
        // Ignores repeat calls while a start is in progress.
        if (isBattleStarting) return
        isBattleStarting = true
        // Progress stays at 0.5 until a snapshot carries questions, then updateStateFromBattle
        // sets it to 1.
        _state.update { it.copy(isLoading = true, questionLoadingProgress = 0.5f) }
        viewModelScope.launch {
            // The seat is decided by comparing the matched player1 with the signed-in uid; a null
            // uid makes this player 2.
            startRealtimeBattle(match, isPlayer1FromScreen = match.player1.userId == currentUserId)
        }
    }

    /**
     * Starts a friend challenge from the battle route's arguments. Both sides try to create the
     * battle; the first write wins and the other side takes the second seat.
     */
    fun initializeBattleFromChallengeArgs() {
        // orEmpty turns a missing argument into a blank string, which the check below treats as
        // "nothing to start".
        val battleId = savedStateHandle.get<String>("matchId").orEmpty()
        val uid = currentUserId
        // Returns without touching state when there is no battle id, no user, or a start already
        // running.
        if (battleId.isBlank() || uid == null || isBattleStarting) return
        isBattleStarting = true

        val player1Id = savedStateHandle.get<String>("player1Id").orEmpty()
        val player1Name = savedStateHandle.get<String>("player1Name").orEmpty()
        val player2Name = savedStateHandle.get<String>("player2Name").orEmpty()
        // The route's name for this seat, used when the profile has no username.
        val myName = if (uid == player1Id) player1Name else player2Name
        // Spaces become underscores before a case-insensitive match against the enum names, so
        // "general knowledge" finds GENERAL_KNOWLEDGE; an unknown name also falls back to
        // GENERAL_KNOWLEDGE.
        val category = savedStateHandle.get<String>("category").orEmpty().let { name ->
            QuestionCategory.values().firstOrNull { it.name.equals(name.replace(' ', '_'), ignoreCase = true) }
                ?: QuestionCategory.GENERAL_KNOWLEDGE
        }
        // Matched case-insensitively with no space handling; an unknown or missing value gives
        // MEDIUM.
        val difficulty = savedStateHandle.get<String>("difficulty").orEmpty().let { name ->
            QuestionDifficulty.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: QuestionDifficulty.MEDIUM
        }
        // A missing fee means a free battle, and applyRewardOnce then pays no coins.
        val entryFee = savedStateHandle.get<Int>("entryFee") ?: 0

        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // The profile username wins when it is not blank; a failed or missing profile
                // falls back to the route name and an empty avatar.
                val me = userRepository.getUser(uid).getOrNull()
                val name = me?.username?.ifBlank { null } ?: myName
                val avatar = me?.avatar.orEmpty()
                // Both devices call this with themselves as player 1. The re-read below shows
                // which seat this device actually got.
                val created = quizBattleRepository.createBattle(
                    battleId = battleId,
                    player1Id = uid,
                    player1UserName = name,
                    player1Avatar = avatar,
                    contestType = category,
                    difficulty = difficulty,
                    entryFee = entryFee,
                    battleMode = BattleMode.FRIEND_CHALLENGE
                )
                // On failure, the finally block still clears isBattleStarting, so the screen can
                // retry.
                if (created.isFailure) {
                    _state.update { it.copy(isLoading = false, error = "Failed to create battle: ${created.exceptionOrNull()?.message}") }
                    return@launch
                }
                val battle = quizBattleRepository.getBattleById(battleId)
                // Another uid holds player 1, so this device takes the second seat. A missing
                // battle, or our own uid in player 1, means we are the creator and wait for the
                // opponent.
                if (battle != null && battle.player1Id != uid) {
                    val joined = quizBattleRepository.joinBattle(battleId, uid, name, avatar)
                    if (joined.isFailure) {
                        _state.update { it.copy(isLoading = false, error = "Failed to join battle: ${joined.exceptionOrNull()?.message}") }
                        return@launch
                    }
                } else {
                    startOpponentJoinTimeout(battleId)
                }
                // Reached on both the creator and the joiner paths, but not after a create or join
                // failure.
                listenToBattle(battleId)
            } finally {
                isBattleStarting = false
            }
        }
    }

    /**
     * Follows the battle node; each snapshot goes through ListenToBattleCollector. Emotes and the
     * user's booster counts are followed alongside.
     */
    fun listenToBattle(battleId: String) {
        if (battleId.isBlank()) return
        // A second call for the same, still-active battle does nothing, so the screen can call
        // this on every recomposition.
        if (currentBattleId == battleId && battleListenerJob?.isActive == true) return
        currentBattleId = battleId
        hasFinalizedBattle = false
        // Stops the listener of any earlier battle before following the new one.
        battleListenerJob?.cancel()
        battleListenerJob = viewModelScope.launch {
            // Runs until the flow ends or the job is cancelled. Unlike the emote listener, it has
            // no catch here.
            quizBattleRepository.listenToBattle(battleId).collect(ListenToBattleCollector(this@QuizBattleViewModel))
        }
        emoteJob?.cancel()
        emoteJob = viewModelScope.launch {
            try {
                // A failing emote stream is logged and ends only the emote job.
                quizBattleRepository.listenToEmotes(battleId).collect(EmoteCollector(this@QuizBattleViewModel))
            } catch (e: Exception) {
                Log.e(TAG, "Emote listener stopped: ${e.message}")
            }
        }
        val uid = currentUserId
        // Started once per instance and never reset, so it keeps following the uid that was signed
        // in at the first listen.
        if (uid != null && userJob == null) {
            userJob = viewModelScope.launch {
                userRepository.observeUser(uid).collect(UserFlowCollector(this@QuizBattleViewModel))
            }
        }
    }

    /**
     * Player 1 waits for the second seat; when nobody has joined after 20 s the battle is given up.
     */
    internal fun startOpponentJoinTimeout(battleId: String) {
        // updateStateFromBattle cancels this job as soon as a snapshot shows a player 2, so the
        // timeout fires only if no join arrives within 20 s.
        opponentJoinJob?.cancel()
        opponentJoinJob = viewModelScope.launch {
            delay(OPPONENT_JOIN_TIMEOUT_MS)
            val battle = quizBattleRepository.getBattleById(battleId)
            // A vanished battle, or one still without a second seat, is abandoned and removed at
            // once with a delay of 0.
            if (battle == null || battle.player2Id.isBlank()) {
                stopAllBattleActivities(battleId)
                _state.update {
                    it.copy(isLoading = false, error = "Your opponent failed to connect. Please try again.")
                }
                quizBattleRepository.cleanupAfterDelay(battleId, 0L)
            }
        }
    }

    /**
     * A battle id starting with BOT_ is a bot match: this device plays the bot's answers.
     */
    internal fun detectBotMatch(battle: QuizBattle) {
        // The botJob check keeps one simulation per instance. resetMatchmakingState sets botJob
        // back to null so a later bot match can start one.
        if (!battle.id.startsWith("BOT_") || botJob != null) return
        botJob = viewModelScope.launch {
            // Bot accuracy comes from the player's league, or from "Bronze" when the user can't be
            // read.
            val league = currentUserId?.let { userRepository.getUser(it).getOrNull()?.league } ?: "Bronze"
            BotAnswerSimulation(battle, this@QuizBattleViewModel, BotStatsGenerator.getBotAccuracy(league), battle.id).run()
        }
    }

    /**
     * Sends the bot's answer for the bot's seat (player 2) of the current battle.
     */
    internal suspend fun submitBotAnswer(battleId: String, questionId: String, answerIndex: Int, timeToAnswer: Long) {
        // With no player 2 seat recorded, no answer is sent.
        val botId = _state.value.match?.player2Id?.takeIf { it.isNotBlank() } ?: return
        quizBattleRepository.submitAnswer(battleId, botId, questionId, answerIndex, timeToAnswer)
    }

    /**
     * Writes this player's last-seen time into the battle every 5 s while it runs.
     */
    private fun startHeartbeat(battleId: String, isPlayer1: Boolean) {
        // One heartbeat per instance. stopAllBattleActivities nulls the field so the next battle
        // can start its own.
        if (heartbeatJob != null) return
        val field = if (isPlayer1) "player1LastSeen" else "player2LastSeen"
        heartbeatJob = viewModelScope.launch {
            while (true) {
                try {
                    // ServerValue.TIMESTAMP is filled in by the database server, so the two
                    // devices' clocks don't need to agree.
                    FirebaseDatabase.getInstance().getReference("live_battles").child(battleId).child(field).setValue(ServerValue.TIMESTAMP)
                } catch (e: Exception) {
                    Log.w(TAG, "Heartbeat failed: ${e.message}")
                }
                // The loop has no exit condition, so only cancelling the job ends it.
                delay(HEARTBEAT_INTERVAL_MS)
            }
        }
    }

    // =========================
    // STATE FROM THE BATTLE
    // =========================

    /**
     * Maps one battle snapshot onto the screen state. A new question index resets the answer,
     * lifeline and translation fields; an answered question is revealed and then advanced.
     */
    internal fun updateStateFromBattle(battle: QuizBattle) {
        val uid = currentUserId
        // A uid in neither seat, such as before the join lands, keeps the seat set from the route.
        val isPlayer1 = when (uid) {
            battle.player1Id -> true
            battle.player2Id -> false
            else -> _state.value.isPlayer1
        }
        val index = battle.currentQuestionIndex
        val question = battle.questions.getOrNull(index)
        val myAnswers = if (isPlayer1) battle.player1Answers else battle.player2Answers
        val oppAnswers = if (isPlayer1) battle.player2Answers else battle.player1Answers
        val newQuestion = index != lastQuestionIndex
        lastQuestionIndex = index

        // Winner of each question so far, by the points each side took from it
        val winners = battle.questions.mapIndexedNotNull { i, q ->
            val p1 = battle.player1Answers[q.id]
            val p2 = battle.player2Answers[q.id]
            // Questions that neither side answered are left out. Equal points, including 0 against
            // a missing answer, count as a draw; for example, 80 against no answer gives
            // "player1".
            if (p1 == null && p2 == null) return@mapIndexedNotNull null
            val p1Points = p1?.points ?: 0
            val p2Points = p2?.points ?: 0
            QuestionWinner(
                i,
                when {
                    p1Points > p2Points -> "player1"
                    p2Points > p1Points -> "player2"
                    else -> "draw"
                }
            )
        }
        val mySeat = if (isPlayer1) "player1" else "player2"
        val oppSeat = if (isPlayer1) "player2" else "player1"
        // In question order, one entry per question this player answered, true when it was
        // correct.
        val correctAnswers = battle.questions.mapNotNull { myAnswers[it.id]?.correct }
        // Quickest correct answer in ms, or null when there is none, in which case the earlier
        // text is kept.
        val fastest = myAnswers.values.filter { it.correct }.minOfOrNull { it.timeToAnswer }
        val oppDisconnected = if (isPlayer1) battle.player2Disconnected else battle.player1Disconnected
        val active = battle.status == BattleStatus.QUESTION_ACTIVE || battle.status == BattleStatus.QUESTION_ANSWERED
        val myAnswer = question?.let { myAnswers[it.id] }

        _state.update { s ->
            val base = if (newQuestion) {
                s.copy(
                    selectedAnswer = myAnswer?.selectedAnswerIndex,
                    selectedAnswerIndex = myAnswer?.selectedAnswerIndex,
                    hasSelectedAnswer = myAnswer != null,
                    isAnswerSubmitted = myAnswer != null,
                    eliminatedAnswers = emptyList(),
                    isFiftyFiftyActive = false,
                    doubleXPActive = false,
                    translatedQuestion = null,
                    translatedOptions = emptyList(),
                    translatedExplanation = null,
                    translatedTags = emptyList()
                )
            } else s
            // initialTime converts timePerQuestion from ms to whole seconds (15000 gives 15) and
            // keeps the old value when the result is 0. showResults turns on at QUESTION_ANSWERED
            // or COMPLETED and stays on until a QUESTION_ACTIVE snapshot arrives. fastestAnswer
            // formats ms with one decimal and a dot, so 2345 gives "2.3s". bothPlayersPresent
            // needs both seats filled and a question in play.
            base.copy(
                match = battle,
                isLoading = false,
                isPlayer1 = isPlayer1,
                currentQuestionIndex = index,
                currentQuestion = index,
                currentQuestionNumber = index + 1,
                currentQuestionText = question?.questionText.orEmpty(),
                currentOptions = question?.options.orEmpty(),
                currentTags = question?.tags.orEmpty(),
                correctAnswer = question?.correctAnswerIndex ?: 0,
                initialTime = (battle.timePerQuestion / 1000L).toInt().takeIf { it > 0 } ?: s.initialTime,
                playerScore = if (isPlayer1) battle.player1Score else battle.player2Score,
                opponentScore = if (isPlayer1) battle.player2Score else battle.player1Score,
                matchStatus = battle.status.toMatchStatus(),
                opponentAnswered = question != null && oppAnswers.containsKey(question.id),
                showResults = battle.status == BattleStatus.QUESTION_ANSWERED ||
                    battle.status == BattleStatus.COMPLETED || s.showResults && battle.status != BattleStatus.QUESTION_ACTIVE,
                playerName = if (isPlayer1) battle.player1Username else battle.player2Username,
                playerAvatar = if (isPlayer1) battle.player1Avatar else battle.player2Avatar,
                opponentName = if (isPlayer1) battle.player2Username else battle.player1Username,
                opponentAvatar = if (isPlayer1) battle.player2Avatar else battle.player1Avatar,
                playerIsPremium = if (isPlayer1) battle.player1IsPremium else battle.player2IsPremium,
                opponentIsPremium = if (isPlayer1) battle.player2IsPremium else battle.player1IsPremium,
                opponentDisconnected = oppDisconnected,
                perQuestionWinners = winners,
                playerWonQuestions = winners.count { it.winner == mySeat },
                opponentWonQuestions = winners.count { it.winner == oppSeat },
                correctAnswers = correctAnswers,
                fastestAnswer = fastest?.let { String.format(java.util.Locale.US, "%.1fs", it / 1000.0) } ?: s.fastestAnswer,
                longestStreak = longestRun(correctAnswers),
                bothPlayersPresent = battle.player1Id.isNotBlank() && battle.player2Id.isNotBlank() && active,
                questionsReady = battle.questions.isNotEmpty(),
                questionLoadingProgress = if (battle.questions.isNotEmpty()) 1f else s.questionLoadingProgress
            )
        }

        // The second seat is filled, so the join timeout is no longer needed.
        if (battle.player2Id.isNotBlank()) {
            opponentJoinJob?.cancel()
        }
        // Only a seated player sends a heartbeat, and only while a question is active or being
        // revealed.
        if (active && uid != null && (uid == battle.player1Id || uid == battle.player2Id)) {
            startHeartbeat(battle.id, isPlayer1)
        }
        // Retranslates once per new question, and only when the translator is ready.
        if (newQuestion && question != null && translationRepository.isTranslationReady()) {
            retranslateCurrentQuestion()
        }
        if (battle.status == BattleStatus.QUESTION_ANSWERED) {
            // Each QUESTION_ANSWERED snapshot calls this; the active-job check in scheduleAdvance
            // keeps only one pending.
            scheduleAdvance(battle.id, index)
        }
    }

    /**
     * Keeps an answered question on screen for a moment, then moves the battle on. Both players
     * may ask; the transaction lets only one advance.
     */
    private fun scheduleAdvance(battleId: String, index: Int) {
        // A pending advance is not rescheduled by repeated snapshots.
        if (advanceJob?.isActive == true) return
        advanceJob = viewModelScope.launch {
            delay(ANSWER_REVEAL_MS)
            // If the other device has already moved the battle on, the index has changed and this
            // device skips its own advance.
            if (_state.value.match?.currentQuestionIndex == index) {
                try {
                    quizBattleRepository.advanceToNextQuestion(battleId)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to advance battle $battleId: ${e.message}")
                }
            }
        }
    }

    // =========================
    // QUESTION TIMER AND ANSWERS
    // =========================

    /**
     * Counts the current question down once; at zero the question is closed for both players.
     */
    fun startQuestionTimer() {
        val battle = _state.value.match ?: return
        val index = battle.currentQuestionIndex
        // A repeat call for the same running question is ignored; a new question index cancels the
        // old countdown and starts over.
        if (timerQuestionIndex == index && timerJob?.isActive == true) return
        timerQuestionIndex = index
        // Recorded before the question lookup, so handleAnswerSubmit measures answer time from
        // this moment.
        questionShownAt = System.currentTimeMillis()
        val questionId = battle.questions.getOrNull(index)?.id ?: return
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Counts down from the battle's initialTime, one step per second.
            var left = _state.value.initialTime
            _state.update { it.copy(timeLeft = left) }
            while (left > 0) {
                delay(1000L)
                // While frozen, the second passes without decrementing, so freezing lengthens the
                // question by that time.
                if (_state.value.timerFrozen) continue
                left--
                _state.update { it.copy(timeLeft = left) }
                // The 5-second warning plays only if the player hasn't answered yet.
                if (left == 5 && !_state.value.isAnswerSubmitted) _play5SecRemainSound.tryEmit(Unit)
            }
            if (!_state.value.isAnswerSubmitted) {
                _playTimeoutSound.tryEmit(Unit)
                // Locks the player out locally once time runs out without an answer.
                _state.update { it.copy(isAnswerSubmitted = true) }
            }
            // Called whether or not this player answered, so both devices' timers may close the
            // same question.
            quizBattleRepository.markQuestionAnswered(battle.id, questionId)
        }
    }

    /**
     * Submits the player's answer to the current question, once.
     */
    fun handleAnswerSubmit(answerIndex: Int) {
        val current = _state.value
        val battle = current.match ?: return
        val uid = currentUserId ?: return
        // One answer per question, accepted only while the battle says the question is active.
        if (current.isAnswerSubmitted || battle.status != BattleStatus.QUESTION_ACTIVE) return
        val question = battle.questions.getOrNull(battle.currentQuestionIndex) ?: return
        // Time measured from this device's timer start, or 0 ms if no timer ran.
        val timeToAnswer = if (questionShownAt > 0L) System.currentTimeMillis() - questionShownAt else 0L
        val isCorrect = answerIndex == question.correctAnswerIndex

        _state.update {
            it.copy(
                selectedAnswer = answerIndex,
                selectedAnswerIndex = answerIndex,
                hasSelectedAnswer = true,
                isAnswerSubmitted = true,
                pointsEarned = if (isCorrect) 100 else 0
            )
        }
        if (isCorrect) _playCorrectSound.tryEmit(Unit) else _playWrongSound.tryEmit(Unit)

        // Sent in the background; a failure is only logged, and the state stays submitted.
        viewModelScope.launch {
            try {
                quizBattleRepository.submitAnswer(battle.id, uid, question.id, answerIndex, timeToAnswer)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to submit answer: ${e.message}")
            }
        }
    }

    /**
     * Removes two wrong options from the current question and spends one 50/50 booster.
     */
    fun handleFiftyFifty() {
        val current = _state.value
        val uid = currentUserId ?: return
        if (current.isAnswerSubmitted || current.isFiftyFiftyActive || _fiftyFiftyBoosterCount.value <= 0) return
        // Takes two random indices other than the correct one. With 4 options and correct index 1,
        // it picks two of 0, 2 and 3. With fewer than 3 options, every wrong one is removed.
        val wrong = current.currentOptions.indices.filter { it != current.correctAnswer }.shuffled().take(2)
        // The count is lowered locally at once; the server is changed by an increment of -1
        // afterwards.
        _fiftyFiftyBoosterCount.value = _fiftyFiftyBoosterCount.value - 1
        _state.update {
            it.copy(eliminatedAnswers = wrong, isFiftyFiftyActive = true, boosterMessage = "50/50 used: two wrong answers removed")
        }
        viewModelScope.launch {
            userRepository.incrementFiftyFiftyBoosters(uid, -1)
            clearFiftyFiftyAfterDelay()
        }
    }

    /**
     * Spends one 2XP booster: the XP of this battle is doubled. Once per battle.
     */
    fun handleDoubleXP() {
        val current = _state.value
        val uid = currentUserId ?: return
        // isTwoXpBoosterUsedThisBattle is not cleared on a new question, which limits the booster
        // to one use per battle.
        if (current.isAnswerSubmitted || current.isTwoXpBoosterUsedThisBattle || _twoXpBoosterCount.value <= 0) return
        _twoXpBoosterCount.value = _twoXpBoosterCount.value - 1
        _state.update {
            it.copy(
                doubleXPActive = true,
                isTwoXpBoosterUsedThisBattle = true,
                wasTwoXpUsedByCurrentUserForResults = true,
                boosterMessage = "2XP active: this battle's XP is doubled"
            )
        }
        viewModelScope.launch {
            userRepository.incrementTwoXpBoosters(uid, -1)
            clearDoubleXpAfterDelay()
        }
    }

    // =========================
    // EMOTES
    // =========================

    fun toggleEmotePanel() {
        _state.update { it.copy(showEmotePanel = !it.showEmotePanel) }
    }

    fun sendEmote(type: EmoteType, content: String) {
        // With no battle or no user, the emote is dropped.
        val battleId = currentBattleId ?: return
        val uid = currentUserId ?: return
        val now = System.currentTimeMillis()
        val emote = EmoteMessage(
            id = UUID.randomUUID().toString(),
            senderId = uid,
            senderName = _state.value.playerName,
            type = type.name,
            content = content,
            timestamp = now,
            isPlayer1 = _state.value.isPlayer1
        )
        // Shows our emote and closes the panel before the network write.
        _state.update { it.copy(showEmotePanel = false, myLastEmoteTime = now, playerEmote = emote) }
        viewModelScope.launch {
            quizBattleRepository.sendEmote(battleId, emote)
            // sendEmoteReset runs only after sendEmote has returned.
            sendEmoteReset(this@QuizBattleViewModel)
        }
    }

    // =========================
    // TRANSLATION
    // =========================

    fun retranslateCurrentQuestion() {
        val current = _state.value
        if (current.currentQuestionText.isBlank()) return
        // The explanation of the question at the current index, if it has one.
        val explanation = current.match?.questions?.getOrNull(current.currentQuestion)?.explanation
        viewModelScope.launch {
            // A failed translation gives null or an empty list instead of an error.
            val question = translationRepository.translate(current.currentQuestionText).getOrNull()
            val options = translationRepository.translateList(current.currentOptions).getOrNull().orEmpty()
            val tags = translationRepository.translateList(current.currentTags).getOrNull().orEmpty()
            val translatedExplanation = explanation?.let { translationRepository.translate(it).getOrNull() }
            // A question that changed meanwhile keeps its own translation
            if (_state.value.currentQuestion == current.currentQuestion) {
                _state.update {
                    it.copy(
                        translatedQuestion = question,
                        translatedOptions = options,
                        translatedTags = tags,
                        translatedExplanation = translatedExplanation
                    )
                }
            }
        }
    }

    fun clearCurrentTranslations() {
        _state.update {
            it.copy(translatedQuestion = null, translatedOptions = emptyList(), translatedExplanation = null, translatedTags = emptyList())
        }
    }

    // =========================
    // COMPLETION
    // =========================

    /**
     * Runs the completion sequence for the signed-in user.
     */
    internal suspend fun handleBattleCompletion(battle: QuizBattle) {
        val uid = currentUserId
        val user = uid?.let { userRepository.getUser(it).getOrNull() }
        // Without a readable user, no rewards are applied; results are shown and removal of the
        // live battle is scheduled.
        if (user == null) {
            _state.update { it.copy(showResults = true) }
            scheduleSafeCleanup(battle.id)
            return
        }
        handleBattleCompletion(battle, user)
    }

    /**
     * Stops the timer, the bot, the emote listener and the heartbeat of a battle.
     */
    internal fun stopAllBattleActivities(battleId: String) {
        timerJob?.cancel()
        botJob?.cancel()
        // Cancels the advance and join-timeout jobs too. The battle listener is not stopped here,
        // which is why cleanup cancels it separately.
        advanceJob?.cancel()
        emoteJob?.cancel()
        opponentJoinJob?.cancel()
        heartbeatJob?.cancel()
        // Set to null so startHeartbeat's guard lets the next battle start a new heartbeat.
        heartbeatJob = null
        _state.update { it.copy(showEmotePanel = false, isWaitingForOpponentReconnect = false) }
    }

    /**
     * Reads the battle again so scores and answers are final; the snapshot is kept when the read
     * fails or the stored battle is not completed yet.
     */
    internal suspend fun ensureBattleCompleted(battle: QuizBattle): QuizBattle {
        val stored = quizBattleRepository.getBattleById(battle.id) ?: return battle
        // A stored battle that is not yet COMPLETED is ignored in favour of the snapshot passed
        // in.
        return if (stored.status == BattleStatus.COMPLETED) stored else battle
    }

    internal fun updateDailyChallengeProgress(battle: QuizBattle, userId: String) {
        // A draw gives "draw", which never equals a uid, so it is reported as not a win.
        dailyChallengeManager.sendEvent(DailyChallengeEvent.MatchCompleted(battle.id, winnerOf(battle) == userId, battle.battleMode))
    }

    /**
     * Applies this user's rewards once per battle (guarded by live_battles/{id}/rewardsApplied):
     * the winner's coins, XP, match stats, category count and achievements.
     */
    internal suspend fun applyRewardOnce(battle: QuizBattle, userId: String) {
        val isWin = winnerOf(battle) == userId
        val isPlayer1 = battle.player1Id == userId
        val correct = (if (isPlayer1) battle.player1Answers else battle.player2Answers).values.count { it.correct }

        // 10 XP per correct answer plus 20 for a win; for example, 7 correct and a win give 90, or
        // 180 with 2XP. 3 correct and a loss give 30.
        var xp = correct * XP_PER_CORRECT_ANSWER + if (isWin) XP_WIN_BONUS else 0
        if (_state.value.wasTwoXpUsedByCurrentUserForResults) xp *= 2
        // false means this battle's rewards were already marked applied, so only the XP is shown,
        // taken from the shared map when it holds an entry.
        if (!quizBattleRepository.markRewardsApplied(battle.id, userId)) {
            // Applied by another view model of this battle (the battle screen's): its XP is shown
            _state.update { it.copy(xpAwardedInThisMatch = xpAwardedByBattle[battle.id] ?: xp) }
            return
        }
        // Stored before the user writes, so another instance of this battle can show the same
        // figure.
        xpAwardedByBattle[battle.id] = xp
        // If the user can't be read, the rest is skipped; the rewards stay marked as applied.
        val user = userRepository.getUser(userId).getOrNull() ?: return
        // Writes an absolute total built from the XP just read.
        userRepository.updateXP(userId, user.xp + xp)
        // A win extends the streak by one; a loss or a draw resets it to 0.
        userRepository.updateGameStats(userId, isWin, if (isWin) user.winStreak + 1 else 0)

        // The winner takes both entry fees
        if (isWin && battle.entryFee > 0) {
            // For example, an entry fee of 50 pays 100.
            val battleWinAmount = battle.entryFee * 2
            awardWinnerCoins(userId, battleWinAmount) { success, message ->
                Log.d(TAG, "Winner coins for ${battle.id}: $success $message")
            }
        }

        incrementCategoryGamesPlayed(userId, battle.category.name)
        processBattleReward(userId, battle)
        // Drops the cached rank, so the next leaderboard view reloads it.
        leaderboardCache.clearUserRank()
        _state.update { it.copy(xpAwardedInThisMatch = xp) }

        val opponentId = if (isPlayer1) battle.player2Id else battle.player1Id
        // The friendship lookup runs only when the opponent seat is filled and the id doesn't
        // start with bot_; a failed lookup leaves the state unchanged.
        if (opponentId.isNotBlank() && !opponentId.startsWith("bot_")) {
            friendsRepository.getFriendshipStatus(userId, opponentId).onSuccess { status ->
                _state.update { it.copy(opponentFriendshipStatus = status) }
            }
        }
        pruneOldMatches()
        quizBattleRepository.launchRefillAfterBattle(viewModelScope, battle.id)
    }

    /**
     * Credits the winner's pot to the signed-in winner's own record.
     */
    private suspend fun awardWinnerCoins(winnerUid: String, battleWinAmount: Int, onResult: (Boolean, String) -> Unit) {
        userRepository.addCoins(winnerUid, battleWinAmount)
            .onSuccess {
                // The local coin total changes only after the server write succeeds.
                _state.update { it.copy(userCoins = it.userCoins + battleWinAmount) }
                onResult(true, "Awarded $battleWinAmount coins")
            }
            .onFailure { onResult(false, it.message ?: "Failed to award coins") }
    }

    /**
     * Removes the live battle a while after it ends, at most once per cooldown across view models.
     */
    internal fun scheduleSafeCleanup(battleId: String) {
        val now = System.currentTimeMillis()
        // lastCleanupTime is shared by all instances: a call at t=10000 ms after one at t=9000 ms
        // is skipped. cleanupScheduled allows one cleanup per instance.
        if (cleanupScheduled || now - lastCleanupTime < CLEANUP_COOLDOWN_MS) return
        lastCleanupTime = now
        cleanupScheduled = true
        viewModelScope.launch {
            if (battleId.startsWith("BOT_")) {
                // Bot battles are removed after 1 minute; other battles go through
                // cleanupAfterDelay after 60000 ms.
                scheduleAutoBotBattleCleanup(BOT_BATTLE_CLEANUP_MINUTES, battleId, this@QuizBattleViewModel)
            } else {
                quizBattleRepository.cleanupAfterDelay(battleId, BATTLE_CLEANUP_DELAY_MS)
            }
        }
    }

    /**
     * The winner by score, as the finished-battle record names it; "draw" on equal scores.
     */
    internal fun winnerOf(battle: QuizBattle): String = battle.winnerId.ifBlank {
        // A stored winnerId takes precedence. Otherwise scores decide, so 300 against 250 gives
        // player1Id.
        when {
            battle.player1Score > battle.player2Score -> battle.player1Id
            battle.player2Score > battle.player1Score -> battle.player2Id
            else -> "draw"
        }
    }

    // =========================
    // SCREEN ACTIONS
    // =========================

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * Shows the results when the normal completion path has not done so.
     */
    fun forceShowResults() {
        _state.update { it.copy(showResults = true) }
    }

    fun unlockTimeline() {
        _state.update { it.copy(isTimelineUnlocked = true) }
    }

    fun selectQuestionForReview(index: Int) {
        _state.update { it.copy(selectedQuestionForReview = index) }
    }

    fun dismissNotEnoughCoinsDialog() {
        _state.update { it.copy(showNotEnoughCoinsDialog = false) }
    }

    fun dismissPostGameAdReward() {
        _state.update { it.copy(showPostGameAdReward = false, postGameAdReward = null) }
    }

    /**
     * After a rewarded ad on the results screen: grants 10 coins so the player can enter again.
     */
    fun grantConsolationPrize() {
        val uid = currentUserId ?: return
        viewModelScope.launch {
            _state.update { it.copy(isGrantingCoins = true, coinGrantResult = null) }
            // A fresh UUID goes with each grant. The balance returned replaces the local coins,
            // while CONSOLATION_COINS only labels the reward shown.
            userRepository.grantCoinRewardForAd(uid, UUID.randomUUID().toString())
                .onSuccess { newBalance ->
                    _state.update {
                        it.copy(
                            userCoins = newBalance,
                            coinGrantResult = AdReward(RewardType.COINS, CONSOLATION_COINS, System.currentTimeMillis()),
                            isGrantingCoins = false,
                            showNotEnoughCoinsDialog = false
                        )
                    }
                }
                .onFailure { error ->
                    _state.update { it.copy(isGrantingCoins = false, error = "Failed to grant coins: ${error.message}") }
                }
        }
    }

    /**
     * Leaves the finished battle: stops every listener and removes the live battle.
     */
    fun cleanup() {
        // Stops the battle listener, then every other job, and schedules removal of the live
        // battle, which is subject to the shared cooldown.
        val battleId = currentBattleId
        battleListenerJob?.cancel()
        battleListenerJob = null
        battleId?.let {
            stopAllBattleActivities(it)
            scheduleSafeCleanup(it)
        }
    }

    /**
     * Forgets any battle started from matchmaking, as when the search is cancelled.
     */
    fun resetMatchmakingState() {
        // Unlike cleanup, this schedules no removal of the live battle.
        battleListenerJob?.cancel()
        battleListenerJob = null
        currentBattleId?.let { stopAllBattleActivities(it) }
        currentBattleId = null
        isBattleStarting = false
        // The job was already cancelled by stopAllBattleActivities above; setting it to null lets
        // detectBotMatch start a new one.
        botJob = null
        // Both indices go back to -1, so the next battle's first question counts as new and its
        // timer starts.
        lastQuestionIndex = -1
        timerQuestionIndex = -1
        // A fresh state; the booster counts and the user listener are left running.
        _state.value = QuizBattleState()
    }

    override fun onCleared() {
        // Cancels the timer and heartbeat as the view model is cleared.
        timerJob?.cancel()
        heartbeatJob?.cancel()
        super.onCleared()
    }

    // Times are in ms except BOT_BATTLE_CLEANUP_MINUTES, which is in minutes.
    private companion object {
        const val TAG = "QuizBattleVM"
        const val OPPONENT_JOIN_TIMEOUT_MS = 20_000L
        const val HEARTBEAT_INTERVAL_MS = 5_000L
        const val ANSWER_REVEAL_MS = 2_000L
        const val BATTLE_CLEANUP_DELAY_MS = 60_000L
        const val BOT_BATTLE_CLEANUP_MINUTES = 1L
        const val XP_PER_CORRECT_ANSWER = 10
        const val XP_WIN_BONUS = 20
        const val CONSOLATION_COINS = 10
    }
}

/**
 * Longest run of consecutive true values: [true, true, false, true] gives 2, and an empty list
 * gives 0.
 */
private fun longestRun(results: List<Boolean>): Int {
    var best = 0
    var run = 0
    for (correct in results) {
        run = if (correct) run + 1 else 0
        if (run > best) best = run
    }
    return best
}
