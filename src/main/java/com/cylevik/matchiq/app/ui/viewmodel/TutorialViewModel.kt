/*
 * Runs a scripted first-match tutorial: a fixed list of twelve steps and five demo questions, with
 * all progress held in one TutorialState flow that the UI observes. After an intro countdown,
 * steps 0 to 2 move on by themselves after four seconds. The other steps move on when the UI calls
 * progressToNextStep, handleFiftyFifty, handle2XP or handleAnswerSelection. Each answer step shows
 * the current demo question and runs a 15-second countdown. The answer is then scored, a scripted
 * opponent result is applied, the question's winner is recorded, and the tutorial moves to the
 * next question and step. Two tracked jobs, one for auto-advance and one for the countdown, are
 * cancelled before they are replaced.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.BattleQuestion
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * demoQuestions is indexed by currentQuestionIndex and tutorialSteps by currentStep. Each step's
 * stepNumber equals its list position, which the range checks on stepNumber rely on. The five
 * ANSWER_OPTIONS steps (4, 7, 9, 10, 11) line up in order with the five questions.
 */
class TutorialViewModel : ViewModel() {

    /**
     * Every change goes through update and copy, so each change replaces the whole TutorialState
     * the UI collects.
     */
    private val _state = MutableStateFlow(TutorialState())
    val state: StateFlow<TutorialState> = _state.asStateFlow()

    // Demo questions for tutorial
    val demoQuestions = listOf(
        BattleQuestion(
            id = "demo_1",
            questionText = "Which sport is known as 'The Beautiful Game'?",
            options = listOf("Basketball", "Football", "Tennis", "Cricket"),
            correctAnswerIndex = 1,
            category = QuestionCategory.FOOTBALL,
            difficulty = QuestionDifficulty.EASY,
            explanation = "Football is globally known as 'The Beautiful Game' due to its artistic and flowing style of play."
        ),
        BattleQuestion(
            id = "demo_2",
            questionText = "How many players are in a football team on the field?",
            options = listOf("9", "10", "11", "12"),
            correctAnswerIndex = 2,
            category = QuestionCategory.FOOTBALL,
            difficulty = QuestionDifficulty.EASY,
            explanation = "A football team has 11 players on the field, including the goalkeeper."
        ),
        BattleQuestion(
            id = "demo_3",
            questionText = "What color card does a referee show for a serious foul in football?",
            options = listOf("Yellow", "Red", "Blue", "Green"),
            correctAnswerIndex = 1,
            category = QuestionCategory.FOOTBALL,
            difficulty = QuestionDifficulty.MEDIUM,
            explanation = "A red card is shown for a serious foul, and the player is sent off."
        ),
        BattleQuestion(
            id = "demo_4",
            questionText = "In cricket, how many runs is a boundary worth when the ball crosses the rope?",
            options = listOf("2", "3", "4", "6"),
            correctAnswerIndex = 2,
            category = QuestionCategory.CRICKET,
            difficulty = QuestionDifficulty.EASY,
            explanation = "A ball that crosses the boundary rope after touching the ground scores 4 runs."
        ),
        BattleQuestion(
            id = "demo_5",
            questionText = "How many players are in a cricket team?",
            options = listOf("9", "10", "11", "12"),
            correctAnswerIndex = 2,
            category = QuestionCategory.CRICKET,
            difficulty = QuestionDifficulty.EASY,
            explanation = "A cricket team has 11 players."
        )
    )

    // Tutorial steps configuration
    private val tutorialSteps = listOf(
        TutorialStep(
            stepNumber = 0,
            title = "Welcome to MatchIQ! \uD83C\uDFAF",
            instruction = "You're about to play your first 1v1 Quiz Battle! Let's show you how it works.",
            highlightComponent = HighlightTarget.FULL_SCREEN,
            requiresInteraction = true,
            buttonText = "Let's Go!"
        ),
        TutorialStep(
            stepNumber = 1,
            title = "Meet Your Opponent",
            instruction = "This is  Opponent. In real matches, you'll face players from around the world!",
            highlightComponent = HighlightTarget.OPPONENT_BANNER,
            requiresInteraction = false,
            buttonText = "Got it",
            iconResId = R.drawable.f_avatar_2
        ),
        TutorialStep(
            stepNumber = 2,
            title ="That's You!",
            instruction = "Track your answer progress in result dots. Win 3 questions to win the match!",
            highlightComponent = HighlightTarget.PLAYER_BANNER,
            requiresInteraction = false,
            buttonText = "Next",
            iconResId = R.drawable.m_avatar_2
        ),
        TutorialStep(
            stepNumber = 3,
            title = "Read the Question",
            instruction = "Each question has 4 options. Tap the correct answer to win the question",
            highlightComponent = HighlightTarget.QUESTION_CARD,
            requiresInteraction = false,
            buttonText = "Next"
        ),
        TutorialStep(
            stepNumber = 4,
            title = "Choose Your Answer",
            instruction = "Tap any option to answer. Faster answers = Victory!",
            highlightComponent = HighlightTarget.ANSWER_OPTIONS,
            requiresInteraction = true,
            celebrationMessage = "EXCELLENT"
        ),
        TutorialStep(
            stepNumber = 5,
            title = "Watch the Timer! \u23F0",
            instruction = "15 seconds per question. In real battles, faster answers give you the edge. Time's ticking!",
            highlightComponent = HighlightTarget.TIMER,
            requiresInteraction = false,
            buttonText = "Got it"
        ),
        TutorialStep(
            stepNumber = 6,
            title = "Use 50/50 Lifeline",
            instruction = "Tap to eliminate 2 wrong answers! This lifeline works for ONE question only.",
            highlightComponent = HighlightTarget.LIFELINE_50_50,
            requiresInteraction = true,
            iconResId = R.drawable.fifty_fifty_icon
        ),
        TutorialStep(
            stepNumber = 7,
            title = "Answer the Question",
            instruction = "Now try answering with the 50/50 hint!",
            highlightComponent = HighlightTarget.ANSWER_OPTIONS,
            requiresInteraction = true,
            celebrationMessage = "PERFECT"
        ),
        TutorialStep(
            stepNumber = 8,
            title = "Use 2XP Booster",
            instruction = "Use this to double your XP earned from the match! (Use strategically)",
            highlightComponent = HighlightTarget.LIFELINE_2XP,
            requiresInteraction = false,
            buttonText = "Got it",
            iconResId = R.drawable.two_xp_icon
        ),
        TutorialStep(
            stepNumber = 9,
            title = "Keep Going!",
            instruction = "Show your skills on this next question!",
            highlightComponent = HighlightTarget.ANSWER_OPTIONS,
            requiresInteraction = true,
            celebrationMessage = "IMPRESSIVE"
        ),
        TutorialStep(
            stepNumber = 10,
            title = "Almost There!",
            instruction = "You're on fire! Keep the momentum going!",
            highlightComponent = HighlightTarget.ANSWER_OPTIONS,
            requiresInteraction = true,
            celebrationMessage = "UNSTOPPABLE"
        ),
        TutorialStep(
            stepNumber = 11,
            title = "Final Question!",
            instruction = "One more to seal the victory! You've got this!",
            highlightComponent = HighlightTarget.ANSWER_OPTIONS,
            requiresInteraction = true,
            celebrationMessage = "VICTORY"
        )
    )

    /**
     * The job fields declared below receive their initial null after this block runs.
     * startTutorial reaches them only after its countdown delays, by which time those initializers
     * have run.
     */
    init {
        startTutorial()
    }
    /**
     * Holds the pending four-second auto-advance. It is replaced by startAutoProgress and
     * cancelled by progressToNextStep, goToPreviousStep and onCleared.
     */
    private var autoProgressJob: Job? = null

    /**
     * The check after the wait is on the index alone, so step 0 also advances here even though it
     * requires interaction. The requiresInteraction test is made by the callers in
     * progressToNextStep and goToPreviousStep, not here.
     */
    private fun startAutoProgress() {
        // Cancelling first leaves a single pending auto-advance at a time.
        autoProgressJob?.cancel()
        autoProgressJob = viewModelScope.launch {
            delay(4000)

            val currentStepIdx = _state.value.currentStep

            if (currentStepIdx in 0..2) {
                progressToNextStep()
            }
        }
    }

    private fun startTutorial() {
        // The 3-2-1 countdown takes 3 s, then 0.3 s, then the four-second wait, so step 0 moves on
        // about 7.3 s after creation unless the UI advances it first.
        viewModelScope.launch {
            // Intro countdown before the first steps start auto-advancing
            _state.update { it.copy(showCountdown = true, countdownNumber = 3) }
            delay(1000)
            _state.update { it.copy(countdownNumber = 2) }
            delay(1000)
            _state.update { it.copy(countdownNumber = 1) }
            delay(1000)
            _state.update { it.copy(showCountdown = false) }
            delay(300)
            startAutoProgress()
        }
    }

    /**
     * Holds the running 15-second countdown. It is cancelled when an answer is picked, when
     * stepping back and on clear.
     */
    private var timerJob: Job? = null

    /**
     * Counts timeLeft from 15 to 0, one per second: 16 updates over 16 seconds. The loop changes
     * nothing but timeLeft; reaching 0 just ends the coroutine.
     */
    private fun startQuestionTimer() {
        // Reads the step at call time, so callers must change currentStep before calling. Steps 5,
        // 6 and 8 also pass the check, but each caller here calls this only on ANSWER_OPTIONS
        // steps.
        val stepConfig = getCurrentStep()

        // Only question steps (from step 4 on) run a timer
        if (stepConfig?.stepNumber != null && stepConfig.stepNumber >= 4) {
            timerJob?.cancel()
            timerJob = viewModelScope.launch {
                // The first update sets timeLeft to 15, so a restart needs no separate reset.
                for (i in 15 downTo 0) {
                    _state.update { it.copy(timeLeft = i) }
                    delay(1000)
                }
            }
        }
    }

    /**
     * Runs in a coroutine. It advances one step, restarts auto-advance for steps 1 and 2, and on
     * answer steps resets timeLeft and starts the countdown; other steps stop after the increment
     * and wait for a UI call.
     */
    fun progressToNextStep() {
        viewModelScope.launch {
            // Drops any pending auto-advance so it cannot fire on top of this move.
            autoProgressJob?.cancel()
            // Clamped at the last index: on step 11 currentStep stays the same and the rest of the
            // body runs again for step 11.
            if (_state.value.currentStep < tutorialSteps.size - 1) {
                _state.update { it.copy(currentStep = it.currentStep + 1) }
            }

            val updatedStep = getCurrentStep()
            // After an advance this matches only steps 1 and 2, and each of them restarts the
            // four-second wait.
            if (updatedStep?.stepNumber in 0..2 && updatedStep?.requiresInteraction == false) {
                startAutoProgress()
            }

            val stepConfig = updatedStep ?: return@launch
            // Steps 3, 5, 6 and 8 stop here. Step 6 waits for handleFiftyFifty, step 8 for
            // handle2XP, and steps 3 and 5 for another progressToNextStep call.
            if (stepConfig.highlightComponent != HighlightTarget.ANSWER_OPTIONS) return@launch

            val stepIndex = stepConfig.stepNumber

            // Every ANSWER_OPTIONS step is numbered 4 or higher, so this holds for each of them.
            if (stepIndex >= 4) {
                // Shown as 15 right away, before any countdown starts; on step 4 this value stays
                // up during the 1.5-second banner.
                _state.update { it.copy(timeLeft = 15) }

                when (stepIndex) {
                    4 -> {
                        _state.update {
                            it.copy(
                                showCelebration = true,
                                celebrationMessage = "\u23F0 Timer Starts!"
                            )
                        }
                        delay(1500)
                        _state.update { it.copy(showCelebration = false) }
                        // If the player answered during the banner, handleAnswerSelection has
                        // already cancelled the timer. Starting it now would run a countdown over
                        // an answered question.
                        if (!_state.value.hasSelectedAnswer) startQuestionTimer()
                    }
                    else -> startQuestionTimer()
                }
            }
        }
    }

    /**
     * Null once currentQuestionIndex is past the fifth question; callers return early then.
     */
    fun getCurrentQuestion(): BattleQuestion? {
        return demoQuestions.getOrNull(_state.value.currentQuestionIndex)
    }

    fun getCurrentStep(): TutorialStep? {
        return tutorialSteps.getOrNull(_state.value.currentStep)
    }

    /**
     * Taps count only on ANSWER_OPTIONS steps that require interaction. The handler stops the
     * countdown and records the choice at once. It reveals the result after 0.5 s and the opponent
     * after 0.8 s more, then advances after 2.5 s more, 3.8 s in all.
     */
    fun handleAnswerSelection(answerIndex: Int) {
        // question and step are read now and used after the delays, so scoring uses the question
        // shown at tap time.
        val question = getCurrentQuestion() ?: return
        val step = getCurrentStep() ?: return

        if (!step.requiresInteraction) return
        if (step.highlightComponent != HighlightTarget.ANSWER_OPTIONS) return

        timerJob?.cancel()
        _state.update {
            it.copy(
                selectedAnswer = answerIndex,
                hasSelectedAnswer = true
            )
        }

        viewModelScope.launch {
            // Brief pause before revealing the result
            delay(500)
            val isCorrect = answerIndex == question.correctAnswerIndex
            // timeLeft here holds seconds elapsed, 15 minus the count shown; the timer was
            // cancelled at the tap, so that count is frozen. Example: tapped with 12 left gives 3
            // elapsed and 10 - 3 = 7 points. With 15 left it gives 10 points, and with 9 or fewer
            // left the floor gives 5. A correct answer scores 5 to 10 and a wrong one 0.
            val timeLeft = 15 - _state.value.timeLeft
            val timeBonus = if (isCorrect) maxOf(10 - timeLeft, 5) else 0
            val pointsEarned = if (isCorrect) timeBonus else 0

            // Update player score
            _state.update {
                // showCelebration follows isCorrect, so a wrong answer shows no banner, while
                // correctAnswer reveals the right option either way.
                it.copy(
                    isAnswerSubmitted = true,
                    playerScore = if (isCorrect) it.playerScore + pointsEarned else it.playerScore,
                    playerCorrectAnswers = if (isCorrect) it.playerCorrectAnswers + 1 else it.playerCorrectAnswers,
                    showCelebration = isCorrect,
                    correctAnswer = question.correctAnswerIndex,
                    celebrationMessage = step.celebrationMessage.orEmpty(),
                )
            }

            // Simulate opponent answer (for demo purposes)
            delay(800)
            val opponentCorrect = _state.value.currentQuestionIndex in listOf(0) // Opponent only gets the first question

            _state.update {
                it.copy(
                    opponentScore = if (opponentCorrect) it.opponentScore + 8 else it.opponentScore, // Fixed 8 points
                    opponentCorrectAnswers = if (opponentCorrect) it.opponentCorrectAnswers + 1 else it.opponentCorrectAnswers,
                    opponentAnswered = true
                )
            }

            // With both correct, the player wins only with more than 8 points, that is 9 or 10,
            // which needs 0 or 1 second elapsed. Example: question 0 answered with 13 left scores
            // 8, so the opponent takes it. Both wrong gives a draw.
            val questionWinner = when {
                isCorrect && !opponentCorrect -> "player1"
                !isCorrect && opponentCorrect -> "player2"
                isCorrect && opponentCorrect -> if (pointsEarned > 8) "player1" else "player2"
                else -> "draw"
            }

            // Update per-question winner
            val updatedWinners = state.value.perQuestionWinners.toMutableList()
            // Replaces the entry at this index rather than appending, so perQuestionWinners must
            // already hold an entry for each question index 0 to 4.
            updatedWinners[_state.value.currentQuestionIndex] = QuestionWinner(
                questionIndex = _state.value.currentQuestionIndex,
                winner = questionWinner
            )

            _state.update {
                it.copy(perQuestionWinners = updatedWinners)
            }

            // Wait before moving to next question
            delay(2500)
            // Hides the banner before the next step shows its own.
            _state.update { it.copy(showCelebration = false) }

            // Move to next step or question
            if (_state.value.currentQuestionIndex < 4) {
                // Per-question state is reset here, including the 50/50 eliminations and
                // fiftyFiftyUsed, so they apply to one question only.
                _state.update {
                    // Index 4 is the last question. Answering questions 0 to 3 moves on, for
                    // example question 3 on step 10 leads to question 4 on step 11; answering
                    // question 4 ends the tutorial instead.
                    it.copy(
                        currentQuestionIndex = it.currentQuestionIndex + 1,
                        hasSelectedAnswer = false,
                        isAnswerSubmitted = false,
                        selectedAnswer = null,
                        correctAnswer = -1,
                        opponentAnswered = false,
                        timeLeft = 15,
                        eliminatedAnswers = emptyList(),
                        fiftyFiftyUsed = false
                    )
                }
                // The question index is raised before advancing, so when progressToNextStep lands
                // on the next answer step, getCurrentQuestion already returns the new question and
                // hasSelectedAnswer is false for the step 4 check.
                progressToNextStep()
            } else {
                // All questions completed
                _state.update { it.copy(tutorialComplete = true, showFinalCelebration = true) }
            }
        }
    }

    /**
     * Works only while step 6 is current. At that point the question index is 1, the question step
     * 7 asks.
     */
    fun handleFiftyFifty() {
        val step = getCurrentStep() ?: return
        if (step.highlightComponent != HighlightTarget.LIFELINE_50_50) return

        val question = getCurrentQuestion() ?: return
        // Assumes four options, indices 0 to 3. With correct index 2, the candidates are 0, 1 and
        // 3, and two of them are picked at random.
        val incorrectIndices = (0..3).filter { !it.equals(question.correctAnswerIndex) }
        val toEliminate = incorrectIndices.shuffled().take(2)

        _state.update {
            it.copy(
                fiftyFiftyUsed = true,
                isFiftyFiftyActive = true,
                eliminatedAnswers = toEliminate
            )
        }
        // Advances to step 7, whose countdown starts with the eliminations in place; they are
        // cleared when that question is answered.
        progressToNextStep()
    }

    /**
     * Unlike handleFiftyFifty, this does not check the current step, so each call sets the flag
     * and advances one step wherever the tutorial is.
     */
    fun handle2XP() {
        _state.update {
            it.copy(
                doubleXPActive = true
            )
        }
        progressToNextStep()
    }

    /**
     * Moves back one step and stops both jobs, then restarts only what the target step needs:
     * auto-advance for steps 1 and 2, the countdown for answer steps.
     */
    fun goToPreviousStep() {
        viewModelScope.launch {
            // Nothing to go back to from the first step
            val currentIndex = _state.value.currentStep
            if (currentIndex <= 0) return@launch

            timerJob?.cancel()
            autoProgressJob?.cancel()

            // Move to previous step
            val backToAnswerStep = tutorialSteps.getOrNull(currentIndex - 1)?.highlightComponent == HighlightTarget.ANSWER_OPTIONS
            // The question index becomes the count of answer steps before the target. Example:
            // going back from step 8 to step 7, steps 0 to 6 hold one answer step (4), so the
            // index becomes 1.
            _state.update {
                // The step moves back, and when landing on an answer step the question index is
                // that step's question. Scores and answers stay as they are.
                it.copy(
                    currentStep = it.currentStep - 1,
                    currentQuestionIndex = if (backToAnswerStep) tutorialSteps.take(currentIndex - 1).count { step -> step.highlightComponent == HighlightTarget.ANSWER_OPTIONS } else it.currentQuestionIndex
                )
            }

            val previousStepConfig = getCurrentStep()

            previousStepConfig?.let { previousStepConfig ->
                val isWelcomeOrPrep = previousStepConfig.stepNumber in 0..2

                // Step 0 requires interaction, so going back to it does not restart auto-advance;
                // only steps 1 and 2 do.
                if (isWelcomeOrPrep && !previousStepConfig.requiresInteraction) {
                    // If we went back to a welcome step, restart auto progress
                    startAutoProgress()
                }

                if (previousStepConfig.highlightComponent == HighlightTarget.ANSWER_OPTIONS) {
                    // timeLeft restarts from 15 through the timer's first update.
                    startQuestionTimer()
                }
            }
        }
    }

    /**
     * viewModelScope is cancelled on clear as well; these calls stop the two tracked jobs
     * directly.
     */
    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
        autoProgressJob?.cancel()
    }

}
