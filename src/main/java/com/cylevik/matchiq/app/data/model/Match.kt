/*
 * Holds the full state of one two-player quiz match as a Firestore-mapped record. It covers both
 * players' ids, names, avatars, profile stats and premium flags, along with the match status and
 * the question list with its current index. It also holds each side's answers and score, the
 * winner, the entry fee, category and difficulty, lifecycle timestamps and ready flags. Per-player
 * values come in player1/player2 pairs.
 */
package com.cylevik.matchiq.app.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Firestore's object mapping needs. Keep stops code shrinking from removing or renaming the class,
 * and each PropertyName fixes the stored field name. createdAt reads the clock when an instance is
 * built, while startedAt and completedAt default to 0L.
 */
@Keep
data class Match(
    @JvmField @PropertyName("id") val id: String = "",
    @JvmField @PropertyName("player1Id") val player1Id: String = "",
    @JvmField @PropertyName("player2Id") val player2Id: String = "",
    @JvmField @PropertyName("player1Username") val player1Username: String = "",
    @JvmField @PropertyName("player2Username") val player2Username: String = "",
    @JvmField @PropertyName("player1Avatar") val player1Avatar: String? = null,
    @JvmField @PropertyName("player2Avatar") val player2Avatar: String? = null,
    @JvmField @PropertyName("player1Level") val player1Level: Int? = null,
    @JvmField @PropertyName("player1League") val player1League: String? = null,
    @JvmField @PropertyName("player1WinRate") val player1WinRate: Int? = null,
    @JvmField @PropertyName("player2Level") val player2Level: Int? = null,
    @JvmField @PropertyName("player2League") val player2League: String? = null,
    @JvmField @PropertyName("player2WinRate") val player2WinRate: Int? = null,
    @JvmField @PropertyName("player1IsPremium") val player1IsPremium: Boolean = false,
    @JvmField @PropertyName("player2IsPremium") val player2IsPremium: Boolean = false,
    @JvmField @PropertyName("status") val status: MatchStatus = MatchStatus.WAITING,
    @JvmField @PropertyName("questions") val questions: List<String> = emptyList(),
    @JvmField @PropertyName("currentQuestionIndex") val currentQuestionIndex: Int = 0,
    @JvmField @PropertyName("player1Answers") val player1Answers: List<PlayerAnswer> = emptyList(),
    @JvmField @PropertyName("player2Answers") val player2Answers: List<PlayerAnswer> = emptyList(),
    @JvmField @PropertyName("player1Score") val player1Score: Int = 0,
    @JvmField @PropertyName("player2Score") val player2Score: Int = 0,
    @JvmField @PropertyName("winnerId") val winnerId: String = "",
    @JvmField @PropertyName("entryFee") val entryFee: Int = 10,
    @JvmField @PropertyName("category") val category: QuestionCategory = QuestionCategory.GENERAL_KNOWLEDGE,
    @JvmField @PropertyName("difficulty") val difficulty: QuestionDifficulty = QuestionDifficulty.EASY,
    @JvmField @PropertyName("createdAt") val createdAt: Long = System.currentTimeMillis(),
    @JvmField @PropertyName("startedAt") val startedAt: Long = 0L,
    @JvmField @PropertyName("completedAt") val completedAt: Long = 0L,
    @JvmField @PropertyName("player1Ready") val player1Ready: Boolean = false,
    @JvmField @PropertyName("player2Ready") val player2Ready: Boolean = false
)
