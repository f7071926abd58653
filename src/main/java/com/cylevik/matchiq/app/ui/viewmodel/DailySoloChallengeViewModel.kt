/*
 * Runs a daily solo quiz session: it picks the player's category, restores a cached session or
 * fetches new questions, then drives a 15-second countdown for each question. Answers and timeouts
 * change hearts, streaks, XP and coins in one StateFlow. Losing the last heart ends the attempt:
 * progress is saved, AttemptCompleted goes to the manager, and achievements are checked. Progress
 * is written to local storage on timeouts, on moves to the next question, on refills and at game
 * over, so a later launch can resume. Question loading waits until category loading sets
 * isCategoryLoaded. More questions are fetched in batches when few remain, and
 * isPreloadingQuestions keeps to one fetch at a time.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.cylevik.matchiq.app.data.local.appendDailySoloQuestions
import com.cylevik.matchiq.app.data.local.cleanUsedQuestionsAndReset
import com.cylevik.matchiq.app.data.local.getCachedDailySoloData
import com.cylevik.matchiq.app.data.local.saveDailySoloQuestions
import com.cylevik.matchiq.app.data.local.shouldRefreshDailySoloCache
import com.cylevik.matchiq.app.data.local.updateCurrentQuestionIndex
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.QuestionRepository
import com.cylevik.matchiq.app.data.repository.TranslationRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager
import com.cylevik.matchiq.app.manager.DailySoloEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Game logic and persistence run here, and the UI reads everything from state. The repositories
 * and the manager are injected so the same instance serves the whole session.
 */
class DailySoloChallengeViewModel(
    application: Application,
    private val questionRepository: QuestionRepository,
    private val userRepository: UserRepository,
    private val dailySoloManager: DailySoloChallengeManager,
    private val translationRepository: TranslationRepository,
    private val achievementRepository: AchievementRepository
) : AndroidViewModel(application) {

    // Application context from AndroidViewModel
    private val context = application.applicationContext

    /**
     * This is the single source of truth for the screen. Every change goes through update with
     * copy, so each change is one atomic replacement of the whole snapshot.
     */
    private val _state = MutableStateFlow(DailySoloState())
    val state: StateFlow<DailySoloState> = _state.asStateFlow()

    /**
     * Holds the ids of every question loaded this session, passed as excludeIds so later batches
     * do not repeat them. It is replaced only when the cache is refreshed.
     */
    private val seenQuestionIds = mutableSetOf<String>()
    /**
     * Stays CRICKET until loading finishes, and is set back to CRICKET whenever the user cannot be
     * read.
     */
    private var userCategory: QuestionCategory = QuestionCategory.CRICKET
    /**
     * Set before the fetch coroutine starts and cleared in its finally block, so a failed fetch
     * does not block later preloads.
     */
    private var isPreloadingQuestions = false
    /**
     * loadInitialQuestions returns at once while this is false, so questions are never fetched for
     * the default category before the real one is known.
     */
    private var isCategoryLoaded = false
    /**
     * Holds the one running countdown. Every path that starts or ends a question cancels it first,
     * so two countdowns never tick at the same time.
     */
    private var timerJob: Job? = null

    /**
     * All three calls launch coroutines. startAttempt runs against the default state, where
     * isGameOver is false, so StartAttempt is always sent from here.
     */
    init {
        loadUserCategoryAndQuestions()
        observeManagerResults()
        startAttempt()
    }

    /**
     * Does nothing once the attempt is over. Otherwise it tells the manager that an attempt began.
     */
    fun startAttempt() {
        // Daily Solo already finished -> ignore attempt start
        if (state.value.isGameOver) {
            return
        }

        viewModelScope.launch {
            dailySoloManager.sendEvent(DailySoloEvent.StartAttempt)
        }
    }

    /**
     * The category comes from the user's most-played category. No signed-in user, a failed user
     * result or any exception all give CRICKET. Only after that does question loading start.
     */
    private fun loadUserCategoryAndQuestions() {
        viewModelScope.launch {
            try {
                _state.update { it.copy(isLoading = true) }

                val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
                if (currentUserId != null) {
                    val userResult = userRepository.getUser(currentUserId)
                    userResult.getOrNull()?.let { user ->
                        userCategory = user.getMostPlayedCategory()
                        Log.d("DailySoloVM", "\uD83D\uDCCA Games played: ${user.gamesPlayedPerCategory}")
                    } ?: run {
                        userCategory = QuestionCategory.CRICKET
                    }
                } else {
                    userCategory = QuestionCategory.CRICKET
                }
            } catch (e: Exception) {
                userCategory = QuestionCategory.CRICKET
            }

            // The flag must be set before the call below, because loadInitialQuestions checks it
            // and returns early otherwise.
            isCategoryLoaded = true
            loadInitialQuestions()
        }
    }

    /**
     * Collection lasts until viewModelScope is cancelled. Each result is consumed with an empty
     * body, so nothing in this class reacts to it.
     */
    private fun observeManagerResults() {
        viewModelScope.launch {
            // Results are collected without touching this view model's state
            dailySoloManager.results.collect { }
        }
    }

    /**
     * Has three paths in order: refresh a stale but non-empty cache, resume a non-empty cache, or
     * fetch a fresh batch. If the cache is empty, or still empty after a refresh, control falls
     * through to the fresh fetch.
     */
    private fun loadInitialQuestions() {
        if (!isCategoryLoaded) return

        viewModelScope.launch {
            try {
                _state.update { it.copy(isLoading = true, error = null) }

                // Check if we should reset cache
                val shouldRefreshCache = shouldRefreshDailySoloCache(context)

                // Load cached data
                val cachedData = getCachedDailySoloData(context)

                // A refresh is needed but the cache is empty, so this branch is skipped and the
                // cache is treated as having nothing to resume.
                if (shouldRefreshCache && cachedData.questions.isNotEmpty()) {
                    // Reset & reload cache

                    cleanUsedQuestionsAndReset(context, cachedData.currentIndex)
                    // The cache is read again after cleaning, and the view starts at index 0 of
                    // whatever the cleaned cache returns.
                    val newData = getCachedDailySoloData(context)

                    if (newData.questions.isNotEmpty()) {
                        // The seen set is rebuilt from the cleaned cache only, so ids dropped by
                        // cleaning can be fetched again.
                        seenQuestionIds.clear()
                        seenQuestionIds.addAll(newData.questions.map { it.id })

                        // Only hearts, index and questions are reset here. Correct count, XP and
                        // streaks keep their values in state, which are the defaults on first
                        // load.
                        _state.update {
                            it.copy(
                                isLoading = false,
                                currentQuestionIndex = 0,
                                questions = newData.questions,
                                currentQuestion = newData.questions.firstOrNull(),
                                heartsRemaining = 3,
                                category = userCategory
                            )
                        }

                        // Preload if needed
                        if (newData.questions.size < 5) {

                            // Under five cached questions means the player would run out soon, so
                            // another batch is fetched in the background.
                            preloadNextBatch()
                        }

                        startTimer()
                        return@launch
                    }
                } else if (cachedData.questions.isNotEmpty()) {
                    // Resume existing session
                    seenQuestionIds.addAll(cachedData.questions.map { it.id })

                    // The saved counters are restored from the cache. getOrNull leaves
                    // currentQuestion null when the saved index is past the end; a later preload
                    // then fills it through its fallback.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            currentQuestionIndex = cachedData.currentIndex,
                            questions = cachedData.questions,
                            currentQuestion = cachedData.questions.getOrNull(cachedData.currentIndex),
                            correctAnswersCount = cachedData.correctAnswersCount,
                            totalXP = cachedData.totalXP,
                            heartsRemaining = cachedData.heartsRemaining,
                            currentStreak = cachedData.currentStreak,
                            bestStreak = cachedData.bestStreak,
                            category = userCategory
                        )
                    }



                    // Preload more if needed
                    val remaining = cachedData.questions.size - cachedData.currentIndex
                    // Remaining counts questions from the saved index to the end. For example, 10
                    // cached questions at index 6 give 4, which is under 5, so a preload starts.
                    if (remaining < 5) {

                        preloadNextBatch()
                    }

                    startTimer()
                    return@launch
                }

                // Fallback: Fetch fresh questions with user's difficulty
                val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
                // Uses the user's effective difficulty for the loaded category. A missing user or
                // a failed result gives EASY.
                val userDifficulty = if (currentUserId != null) {
                    val userResult = userRepository.getUser(currentUserId)
                    userResult.getOrNull()?.getEffectiveCategoryDifficulty(userCategory)
                        ?: QuestionDifficulty.EASY
                } else {
                    QuestionDifficulty.EASY
                }



                // Asks for 10 questions of the category, excluding ids already seen.
                val questions = questionRepository.getDailySoloQuestions(
                    category = userCategory,  // Use loaded category
                    difficulty = userDifficulty,
                    count = 10,
                    excludeIds = seenQuestionIds
                )

                // With nothing to show, the error is set and no timer starts, so the screen stays
                // on the error.
                if (questions.isEmpty()) {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = "No ${userCategory.displayName} questions available"
                        )
                    }
                    return@launch
                }

                seenQuestionIds.addAll(questions.map { it.id })
                // The new batch is saved with index 0 and three hearts before it is shown, so a
                // restart resumes this batch.
                saveDailySoloQuestions(context, questions, currentIndex = 0, heartsRemaining = 3)

                _state.update {
                    it.copy(
                        isLoading = false,
                        currentQuestionIndex = 0,
                        questions = questions,
                        currentQuestion = questions.firstOrNull(),
                        heartsRemaining = 3,
                        category = userCategory
                    )
                }


                startTimer()

            } catch (e: Exception) {

                // Any exception on these paths, including one from the storage helpers, turns into
                // an error message and stops loading.
                _state.update {
                    it.copy(isLoading = false, error = "Failed to load questions: ${e.message}")
                }
            }
        }
    }

    /**
     * Fetches the next 10 unseen questions at the user's current difficulty. It appends them to
     * state and then to the cache.
     */
    private fun preloadNextBatch() {
        // The check and the set both happen before the coroutine launches, so a second call made
        // before the first fetch finishes returns here.
        if (isPreloadingQuestions) return

        isPreloadingQuestions = true

        viewModelScope.launch {
            try {


                val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
                val userDifficulty = if (currentUserId != null) {
                    val userResult = userRepository.getUser(currentUserId)
                    userResult.getOrNull()?.getEffectiveCategoryDifficulty(userCategory)
                        ?: QuestionDifficulty.EASY
                } else {
                    QuestionDifficulty.EASY
                }

                val questions = questionRepository.getDailySoloQuestions(
                    category = userCategory,  // Use loaded category
                    difficulty = userDifficulty,
                    count = 10,
                    excludeIds = seenQuestionIds
                )

                // An empty batch raises an error only while the screen is waiting on it
                // (isLoading). During normal play it is ignored and the current questions stay.
                if (questions.isEmpty()) {
                    _state.update {
                        if (it.isLoading) it.copy(
                            isLoading = false,
                            error = "No ${userCategory.displayName} questions available"
                        ) else it
                    }
                    return@launch
                }

                seenQuestionIds.addAll(questions.map { it.id })

                // The batch is appended to the list. currentQuestion is filled only when it was
                // null. For example, a resumed cache of 10 questions at saved index 10 has no
                // current question; after 10 more arrive, index 10 gives the first new one.
                _state.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        questions = currentState.questions + questions,
                        currentQuestion = currentState.currentQuestion
                            ?: (currentState.questions + questions).getOrNull(currentState.currentQuestionIndex)
                    )
                }

                // The cache is written after state, so if this throws the new questions are
                // already on screen. The catch then does nothing, because isLoading is already
                // false.
                appendDailySoloQuestions(context, questions)

            } catch (e: Exception) {
                // Preloading is best effort; a failure is only shown while the screen waits for it
                _state.update {
                    if (it.isLoading) it.copy(
                        isLoading = false,
                        error = "Failed to load questions: ${e.message}"
                    ) else it
                }
            } finally {
                // Always cleared, so the next low-stock check can start a fetch.
                isPreloadingQuestions = false
            }
        }
    }

    /**
     * Ignored once a question is answered or the game is over. The countdown keeps running after
     * an answer, and when it reaches zero startTimer moves on; skipToNextQuestion can move on
     * sooner.
     */
    fun submitAnswer(answerIndex: Int) {
        if (state.value.isAnswered || state.value.isGameOver) return

        val question = state.value.currentQuestion ?: return
        val correctIndex = question.correctAnswerIndex
        val isCorrect = answerIndex == correctIndex

        val newCorrectAnswersCount =
            if (isCorrect) state.value.correctAnswersCount + 1 else state.value.correctAnswersCount

        // Each correct answer is worth 2 XP and a wrong one 0. Hearts drop by one only on a wrong
        // answer and never go below zero.
        val xpGained = if (isCorrect) 2 else 0

        // Streak logic
        val newCurrentStreak =
            if (isCorrect) state.value.currentStreak + 1 else 0

        // bestStreak carries across retries. maxStreakThisAttempt is zeroed by resetForNewAttempt
        // and is what the achievement check receives.
        val newBestStreak =
            maxOf(state.value.bestStreak, newCurrentStreak)
        val newMaxStreakThisAttempt =
            maxOf(state.value.maxStreakThisAttempt, newCurrentStreak)
        val newHeartsRemaining =
            if (!isCorrect) maxOf(0, state.value.heartsRemaining - 1)
            else state.value.heartsRemaining

        // Coin reward logic (every 5 streak)
        val shouldRewardCoin =
            isCorrect &&
                    newCurrentStreak > 0 &&
                    newCurrentStreak % 5 == 0 &&
                    newCurrentStreak > state.value.lastRewardedStreak

        // Ten coins are given each time the streak hits a new multiple of 5 above
        // lastRewardedStreak. For example, streak 4 then correct makes 5, and 5 > 0 pays, so
        // lastRewardedStreak becomes 5. After a miss and a return to 5 there is no pay, because 5
        // is not above 5; reaching 10 pays again.
        val coinsGained = if (shouldRewardCoin) 10 else 0

        // The remote coin grant runs in its own coroutine, and its result is not checked.
        // coinsEarned below still grows locally even with no signed-in user.
        if (shouldRewardCoin) {
            // Immediate coin reward
            viewModelScope.launch {
                val userId = FirebaseAuth.getInstance().currentUser?.uid
                if (userId != null) {
                    userRepository.addCoins(
                        userId = userId,
                        amount = 10,
                    )
                }
            }
        }

        // The game ends only when a wrong answer takes the last heart.
        val shouldShowGameOver =
            !isCorrect && newHeartsRemaining == 0

        // canSkipToNext is false only on the game-ending answer. showCoinReward stays true until
        // dismissCoinReward or a reset clears it.
        _state.update {
            it.copy(
                hasAnsweredWrong = !isCorrect,
                correctAnswersCount = newCorrectAnswersCount,
                totalXP = it.totalXP + xpGained,
                heartsRemaining = newHeartsRemaining,
                isAnswered = true,
                selectedAnswerIndex = answerIndex,
                isCorrect = isCorrect,
                currentStreak = newCurrentStreak,
                bestStreak = newBestStreak,
                canSkipToNext = !shouldShowGameOver,

                // UI coin animation trigger
                lastRewardedStreak =
                    if (shouldRewardCoin) newCurrentStreak
                    else it.lastRewardedStreak,
                showCoinReward = shouldRewardCoin,
                coinsEarned = it.coinsEarned + coinsGained,
                maxStreakThisAttempt = newMaxStreakThisAttempt
            )
        }

        // Terminal failure
        if (shouldShowGameOver) {
            // The timer is cancelled so it cannot auto-advance past the final answer. The 1500 ms
            // delay leaves the answer feedback visible before game over is flagged.
            timerJob?.cancel()
            viewModelScope.launch {
                delay(1500)
                handleGameOver()
            }
            return
        }
    }


    /**
     * A timeout counts as a wrong answer with no selection. It resets the streak but leaves
     * correct count, XP and bestStreak unchanged. Skipping stays blocked until the progress below
     * is saved.
     */
    private fun handleTimeout() {
        if (!_state.value.isGameOver && !_state.value.isAnswered) {

            val newHeartsRemaining = maxOf(0, _state.value.heartsRemaining - 1)

            _state.update {
                it.copy(
                    isAnswered = true,
                    selectedAnswerIndex = null,
                    isCorrect = false,
                    currentStreak = 0,
                    heartsRemaining = newHeartsRemaining,
                    hasAnsweredWrong = true,
                    canSkipToNext = false
                )
            }

            viewModelScope.launch {
                val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
                if (currentUserId != null) {
                    // Marks the attempt as in progress for the signed-in user before the local
                    // save.
                    userRepository.markDailySoloAttemptInProgress(currentUserId, true)
                }

                // The index is saved unchanged with streak 0, so a resume returns to the same
                // timed-out question.
                updateCurrentQuestionIndex(
                    context = context,
                    index = _state.value.currentQuestionIndex,
                    heartsRemaining = newHeartsRemaining,
                    correctAnswersCount = _state.value.correctAnswersCount,
                    totalXP = _state.value.totalXP,
                    currentStreak = 0,
                    bestStreak = _state.value.bestStreak
                )

                // When the timeout takes the last heart, canSkipToNext stays false and the game
                // ends.
                if (newHeartsRemaining > 0) {
                    // Still has hearts, show feedback and give option to skip
                    _state.update {
                        // Skipping is unlocked only after the save above, so moving on cannot race
                        // ahead of persistence.
                        it.copy(canSkipToNext = true)
                    }
                } else {
                    handleGameOver()
                }
            }
        }
    }

    /**
     * isGameOver is set synchronously first, so submitAnswer, handleTimeout and startAttempt stop
     * accepting input before the async work runs. The final counters are then saved, reported to
     * the manager, and used for the achievement check.
     */
    internal fun handleGameOver() {
        timerJob?.cancel()

        _state.update {
            it.copy(isGameOver = true)
        }

        viewModelScope.launch {


            updateCurrentQuestionIndex(
                context = context,
                index = _state.value.currentQuestionIndex,
                heartsRemaining = _state.value.heartsRemaining,
                correctAnswersCount = _state.value.correctAnswersCount,
                totalXP = _state.value.totalXP,
                currentStreak = _state.value.currentStreak,
                bestStreak = _state.value.bestStreak
            )

            // totalXP and correctAnswersCount are zeroed by resetForNewAttempt, so the reported
            // values cover the current attempt only.
            dailySoloManager.sendEvent(
                DailySoloEvent.AttemptCompleted(
                    correctAnswers = _state.value.correctAnswersCount,
                    bestStreak = _state.value.bestStreak,
                    xpEarned = _state.value.totalXP
                )
            )

            val userId = FirebaseAuth.getInstance().currentUser?.uid
            if (userId != null) {
                val userResult = userRepository.getUser(userId)
                userResult.getOrNull()?.let { user ->
                    achievementRepository.checkDailySoloAchievements(
                        user = user,
                        score = _state.value.correctAnswersCount,
                        streak = _state.value.maxStreakThisAttempt // use max streak
                    )
                }
            }
        }

    }

    /**
     * Gives back three hearts and keeps the index, correct count, XP and streak. The current
     * question is shown again unanswered with a fresh countdown. lastRewardedStreak goes back to
     * 0, so a streak can earn coins again at a multiple it already paid for. The save runs in a
     * coroutine, while the state change and the timer happen at once.
     */
    fun refillHearts() {
        viewModelScope.launch {
            val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
            if (currentUserId != null) {
                userRepository.markDailySoloAttemptInProgress(currentUserId, true)
            }

            updateCurrentQuestionIndex(
                context = context,
                index = _state.value.currentQuestionIndex,
                heartsRemaining = 3,
                correctAnswersCount = _state.value.correctAnswersCount,
                totalXP = _state.value.totalXP,
                currentStreak = _state.value.currentStreak,
                bestStreak = _state.value.bestStreak
            )
        }

        _state.update {
            it.copy(
                heartsRemaining = 3,
                hasAnsweredWrong = false,
                timeRemaining = 15,
                isAnswered = false,
                selectedAnswerIndex = null,
                isCorrect = null,
                isGameOver = false,
                showCoinReward = false,
                lastRewardedStreak = 0
            )
        }

        startTimer()
    }

    /**
     * Translates the question text, options, tags and explanation one after another. A failed
     * result becomes null or an empty list. An exception anywhere discards all four and leaves
     * state as it was. Tags are translated only when present.
     */
    suspend fun translateCurrentQuestion(targetLanguageCode: String) {
        val question = _state.value.currentQuestion ?: return

        try {
            val translationResult = translationRepository.translate(question.questionText)
            val translatedText = translationResult.getOrNull()

            val translatedOptionsResult = translationRepository.translateList(question.options)
            val translatedOptions = translatedOptionsResult.getOrNull() ?: emptyList()

            val translatedTags = if (!question.tags.isNullOrEmpty()) {
                translationRepository.translateList(question.tags).getOrNull() ?: emptyList()
            } else {
                emptyList()
            }

            val translatedExplanation = question.explanation?.let { explanation ->
                translationRepository.translate(explanation).getOrNull()
            }

            _state.update {
                it.copy(
                    translatedQuestion = translatedText,
                    translatedOptions = translatedOptions,
                    translatedTags = translatedTags,
                    translatedExplanation = translatedExplanation
                )
            }
        } catch (e: Exception) {
            // Translation failures leave the current state unchanged
        }
    }

    /**
     * Clears all four translated fields so the UI falls back to the original text.
     * moveToNextQuestion clears the same fields itself.
     */
    fun clearTranslations() {
        _state.update {
            it.copy(
                translatedQuestion = null,
                translatedOptions = emptyList(),
                translatedTags = emptyList(),
                translatedExplanation = null
            )
        }
    }

    /**
     * Saves the next index first, in a coroutine, even when that question has not loaded yet. Then
     * it preloads if stock is low and either advances or waits for a batch.
     */
    internal fun moveToNextQuestion() {
        val nextIndex = _state.value.currentQuestionIndex + 1

        viewModelScope.launch {
            updateCurrentQuestionIndex(
                context = context,
                index = nextIndex,
                heartsRemaining = _state.value.heartsRemaining,
                correctAnswersCount = _state.value.correctAnswersCount,
                totalXP = _state.value.totalXP,
                currentStreak = _state.value.currentStreak,
                bestStreak = _state.value.bestStreak
            )
        }

        val remainingQuestions = _state.value.questions.size - nextIndex
        // This uses equality, so it fires once per batch at exactly five left. For example, 10
        // questions and nextIndex 5 leave 5, so a preload starts; the missing-question branch
        // below covers running out completely.
        if (remainingQuestions == 5 && !isPreloadingQuestions) {
            preloadNextBatch()
        }

        val nextQuestion = _state.value.questions.getOrNull(nextIndex)
        if (nextQuestion == null) {
            // The index does not advance and no timer starts here. The screen shows loading until
            // the preload clears isLoading.
            _state.update { it.copy(isLoading = true) }
            preloadNextBatch()
            return
        }

        _state.update {
            it.copy(
                currentQuestionIndex = nextIndex,
                currentQuestion = nextQuestion,
                timeRemaining = 15,
                isAnswered = false,
                selectedAnswerIndex = null,
                isCorrect = null,
                translatedQuestion = null,
                translatedOptions = emptyList(),
                translatedTags = emptyList(),
                canSkipToNext = false,
                translatedExplanation = null
            )
        }

        startTimer()
    }

    /**
     * Allowed only after feedback unlocks skipping. The timer is cancelled first so its own
     * end-of-countdown advance cannot also fire.
     */
    fun skipToNextQuestion() {
        if (!state.value.canSkipToNext) return

        timerJob?.cancel()

        moveToNextQuestion()
    }

    /**
     * Counts 15 to 1 at one-second steps and then shows 0, about 15 seconds in all. Unanswered at
     * zero means a timeout; answered means an automatic move to the next question.
     */
    private fun startTimer() {
        timerJob?.cancel()

        timerJob = viewModelScope.launch {
            for (i in 15 downTo 1) {
                _state.update { it.copy(timeRemaining = i) }
                delay(1000)
            }

            _state.update { it.copy(timeRemaining = 0) }

            if (!_state.value.isAnswered) {
                handleTimeout()
            } else {
                moveToNextQuestion()
            }
        }
    }

    /**
     * Starts a retry after the manager is told about it. The per-attempt counters are zeroed,
     * while bestStreak, coinsEarned, the question list and the index are kept. Nothing is written
     * to local storage here.
     */
    fun resetForNewAttempt() {
        timerJob?.cancel()

        viewModelScope.launch {
            // Notify the manager of the retry
            dailySoloManager.sendEvent(DailySoloEvent.WatchAdForRetry)

            // Keep current question index
            val currentIndex = _state.value.currentQuestionIndex

            _state.update { state ->
                state.copy(
                    // Lives & timer
                    heartsRemaining = 3,
                    hasAnsweredWrong = false,
                    timeRemaining = 15,

                    // Question engine state
                    isAnswered = false,
                    selectedAnswerIndex = null,
                    isCorrect = null,

                    // Game state
                    isGameOver = false,

                    // Reset session-based tracking
                    currentStreak = 0,
                    correctAnswersCount = 0,
                    totalXP = 0,
                    lastRewardedStreak = 0,
                    maxStreakThisAttempt = 0,


                    // Reset coin state
                    showCoinReward = false
                )
            }

            // currentQuestion is read again from the list at the kept index. It becomes null if
            // that index is past the loaded questions.
            _state.update {
                it.copy(
                    currentQuestion = it.questions.getOrNull(currentIndex)
                )
            }

            // Start fresh timer
            startTimer()
        }
    }


    /**
     * Hides the coin animation. refillHearts and resetForNewAttempt also clear it.
     */
    fun dismissCoinReward() {
        _state.update { it.copy(showCoinReward = false) }
    }


    /**
     * Stops the countdown when the view model is cleared; viewModelScope is cancelled at the same
     * point.
     */
    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }

    /**
     * Holds the full UI snapshot. isLoading starts true until questions arrive. The 3 hearts and
     * 15 seconds match the literals used by the reset paths. isCorrect and selectedAnswerIndex are
     * null before an answer, and selectedAnswerIndex is also null after a timeout.
     */
    data class DailySoloState(
        val isLoading: Boolean = true,
        val currentQuestionIndex: Int = 0,
        val questions: List<Question> = emptyList(),
        val currentQuestion: Question? = null,
        val hasAnsweredWrong: Boolean = false,
        val correctAnswersCount: Int = 0,
        val totalXP: Int = 0,
        val heartsRemaining: Int = 3,
        val timeRemaining: Int = 15,
        val isAnswered: Boolean = false,
        val selectedAnswerIndex: Int? = null,
        val isCorrect: Boolean? = null,
        val isGameOver: Boolean = false,
        val currentStreak: Int = 0,
        val bestStreak: Int = 0,
        val canSkipToNext: Boolean = false,
        val category: QuestionCategory = QuestionCategory.CRICKET,
        val translatedQuestion: String? = null,
        val translatedOptions: List<String> = emptyList(),
        val translatedTags: List<String> = emptyList(),
        val translatedExplanation: String? = null,
        val error: String? = null,

        // Coin reward tracking
        val lastRewardedStreak: Int = 0,
        val showCoinReward: Boolean = false,
        val coinsEarned: Int = 0,
        val maxStreakThisAttempt: Int = 0,

    )
}
