/*
 * Holds the whole quiz battle screen as one immutable value: the match record, the loaded
 * questions, the timer, the answer choice, scores and streaks, lifelines, chat and emotes, both
 * players' profiles, translations, end-of-match results, and coin and ad rewards. Every property
 * has a default, so QuizBattleState() is the state before a match starts: not loading, status
 * WAITING, a 15-second timer, a countdown at 3 and empty lists. A change is made with copy and
 * named fields, and two states with equal values compare equal. Linked values such as
 * selectedAnswer and hasSelectedAnswer are separate properties, so each copy must keep them in
 * step.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.ChatMessage
import com.cylevik.matchiq.app.data.model.MatchStatus
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuizBattle

/**
 * The default for timeLeft reads the initialTime argument passed before it, so
 * QuizBattleState(initialTime = 20) starts with timeLeft 20, not 15. The lifelines map uses plain
 * string keys ("fiftyFifty", "doubleXP", "freezeTimer"), and looking up any other spelling returns
 * null. The map is read-only, so an update goes through copy with a new map.
 * selectedQuestionForReview is nullable but starts at 0, not null. fastestAnswer holds display
 * text that starts as "0.0s".
 */
data class QuizBattleState(
    val match: QuizBattle? = null,
    val isLoading: Boolean = false,
    val questions: List<Question> = emptyList(),

    // Timer & Progress
    val currentQuestionIndex: Int = 0,
    val initialTime: Int = 15,
    val timeLeft: Int = initialTime,
    
    // Player Interaction
    val selectedAnswer: Int? = null,
    val hasSelectedAnswer: Boolean = false,
    val isAnswerSubmitted: Boolean = false,
    
    // Scores & Status
    val playerScore: Int = 0,
    val opponentScore: Int = 0,
    val matchStatus: MatchStatus = MatchStatus.WAITING,
    val isPlayer1: Boolean = true,
    val playerStreak: Int = 0,
    val opponentStreak: Int = 0,
    val currentQuestion: Int = 0,
    val opponentAnswered: Boolean = false,
    val correctAnswer: Int = 0,
    val selectedAnswerIndex: Int? = null,
    val showResults: Boolean = false,
    val showCountdown: Boolean = false,
    val countdownNumber: Int = 3,
    val showPoint_explosion: Boolean = false,
    val pointsEarned: Int = 0,

    // Lifelines
    val lifelines: Map<String, Lifeline> = mapOf(
        "fiftyFifty" to Lifeline(2),
        "doubleXP" to Lifeline(1),
        "freezeTimer" to Lifeline(1)
    ),
    val eliminatedAnswers: List<Int> = emptyList(),
    val isFiftyFiftyActive: Boolean = false,
    val doubleXPActive: Boolean = false,
    val timerFrozen: Boolean = false,

    // Social
    val showEmojiPanel: Boolean = false,
    val lastChat: ChatMessage? = null,
    
    // Profiles
    val playerName: String = "",
    val playerAvatar: String = "",
    val opponentName: String = "",
    val opponentAvatar: String = "",
    val playerLevel: Int = 0,
    val playerWinRate: Int = 0,
    val opponentLevel: Int = 0,
    val opponentWinRate: Int = 0,
    val playerIsPremium: Boolean = false,
    val opponentIsPremium: Boolean = false,
    val opponentDisconnected: Boolean = false,
    val currentQuestionNumber: Int = 0,
    val currentQuestionText: String = "",
    val currentOptions: List<String> = emptyList(),
    val currentTags: List<String> = emptyList(),
    
    // Translations
    val translatedQuestion: String? = null,
    val translatedOptions: List<String> = emptyList(),
    val translatedExplanation: String? = null,
    val translatedTags: List<String> = emptyList(),

    val error: String? = null,
    val perQuestionWinners: List<QuestionWinner> = emptyList(),

    val playerWonQuestions: Int = 0,
    val opponentWonQuestions: Int = 0,
    val correctAnswers: List<Boolean> = emptyList(),

    val longestStreak: Int = 0,
    val fastestAnswer: String = "0.0s",
    
    val isTwoXpBoosterUsedThisBattle: Boolean = false,
    val xpAwardedInThisMatch: Int = 0,
    val wasTwoXpUsedByCurrentUserForResults: Boolean = false,
    val postGameAdReward: com.cylevik.matchiq.app.data.repository.AdReward? = null,
    val showPostGameAdReward: Boolean = false,
    val postGameAdWatched: Boolean = false,
    val opponentFriendshipStatus: com.cylevik.matchiq.app.data.model.FriendshipUiStatus = com.cylevik.matchiq.app.data.model.FriendshipUiStatus.CAN_ADD,
    val rivalryStats: com.cylevik.matchiq.app.data.model.RivalryStats? = null,

    val isTimelineUnlocked: Boolean = false,

    val selectedQuestionForReview: Int? = 0,
    
    val bothPlayersPresent: Boolean = false,
    val isWaitingForOpponentReconnect: Boolean = false,
    
    val userCoins: Int = 0,
    val userCurrentWinStreak: Int = 0,
    val showNotEnoughCoinsDialog: Boolean = false,
    val isGrantingCoins: Boolean = false,
    val coinGrantResult: com.cylevik.matchiq.app.data.repository.AdReward? = null,
    val questionLoadingProgress: Float = 0f,
    val questionsReady: Boolean = false,
    val showEmotePanel: Boolean = false,
    val recentEmotes: List<com.cylevik.matchiq.app.data.model.EmoteMessage> = emptyList(),
    val myLastEmoteTime: Long = 0L,
    // Short notice after a booster is used, and the player's own emote while it shows
    val boosterMessage: String? = null,
    val playerEmote: com.cylevik.matchiq.app.data.model.EmoteMessage? = null
)
