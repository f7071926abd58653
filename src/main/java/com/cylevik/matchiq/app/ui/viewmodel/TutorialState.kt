/*
 * Holds one immutable snapshot of the tutorial match: step and question position, timer, both
 * sides' scores and correct-answer counts, answer selection, celebration, countdown and power-up
 * flags.
 */
package com.cylevik.matchiq.app.ui.viewmodel

/**
 * By default perQuestionWinners holds five QuestionWinner entries built with indices 0 to 4 and
 * null as the second argument, and countdownNumber starts at 5.
 */
data class TutorialState(
    val currentStep: Int = 0,
    val currentQuestionIndex: Int = 0,
    val timeLeft: Int = 0,
    val playerScore: Int = 0,
    val opponentScore: Int = 0,
    val playerCorrectAnswers: Int = 0,
    val opponentCorrectAnswers: Int = 0,
    val selectedAnswer: Int? = null,
    val hasSelectedAnswer: Boolean = false,
    val isAnswerSubmitted: Boolean = false,
    val correctAnswer: Int = -1,
    val showCelebration: Boolean = false,
    val celebrationMessage: String = "",
    val opponentAnswered: Boolean = false,
    val showFinalCelebration: Boolean = false,
    val fiftyFiftyUsed: Boolean = false,
    val eliminatedAnswers: List<Int> = emptyList(),
    val showCountdown: Boolean = false,
    val countdownNumber: Int = 5,
    val tutorialComplete: Boolean = false,
    val doubleXPActive: Boolean = false,
    val isFiftyFiftyActive: Boolean = false,
    val perQuestionWinners: List<QuestionWinner> = List(5) { QuestionWinner(it, null) }
)
