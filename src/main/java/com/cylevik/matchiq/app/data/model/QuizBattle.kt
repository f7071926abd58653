/*
 * Holds the shared state of a two-player quiz battle as one read-only record that Firestore maps
 * to and from a document. Each property carries a @PropertyName giving its stored field name, so
 * the document field stays the same even if the Kotlin property is renamed. Player data comes in
 * player1/player2 pairs. Scores, answers, readiness and rewards all sit in this one record, so a
 * change to the battle means copying it with new values.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor that Firestore's
 * object mapping needs, and a field missing from a document keeps its default. The createdAt
 * default is read from the clock when the object is built, so a document without createdAt comes
 * back with the time it was read. Timestamps come from System.currentTimeMillis and are in
 * milliseconds. The other time fields stay 0 until given a value.
 */
data class QuizBattle(
    @PropertyName("id") val id: String = "",
    @PropertyName("player1Id") val player1Id: String = "",
    @PropertyName("player2Id") val player2Id: String = "",
    @PropertyName("player1Username") val player1Username: String = "",
    @PropertyName("player2Username") val player2Username: String = "",
    @PropertyName("player1Avatar") val player1Avatar: String = "avatar_1",
    @PropertyName("player2Avatar") val player2Avatar: String = "avatar_1",
    @PropertyName("player1IsPremium") val player1IsPremium: Boolean = false,
    @PropertyName("player2IsPremium") val player2IsPremium: Boolean = false,
    @PropertyName("status") val status: BattleStatus = BattleStatus.WAITING,
    @PropertyName("questions") val questions: List<BattleQuestion> = emptyList(),
    @PropertyName("initialized") val initialized: Boolean = false,
    @PropertyName("currentQuestionIndex") val currentQuestionIndex: Int = 0,
    @PropertyName("player1Score") val player1Score: Int = 0,
    @PropertyName("player2Score") val player2Score: Int = 0,
    @PropertyName("player1Answers") val player1Answers: Map<String, BattleAnswer> = emptyMap(),
    @PropertyName("player2Answers") val player2Answers: Map<String, BattleAnswer> = emptyMap(),
    @PropertyName("winnerId") val winnerId: String = "",
    @PropertyName("entryFee") val entryFee: Int = 10,
    @PropertyName("category") val category: QuestionCategory = QuestionCategory.GENERAL_KNOWLEDGE,
    @PropertyName("difficulty") val difficulty: QuestionDifficulty = QuestionDifficulty.EASY,
    @PropertyName("createdAt") val createdAt: Long = System.currentTimeMillis(),
    @PropertyName("startedAt") val startedAt: Long = 0L,
    @PropertyName("completedAt") val completedAt: Long = 0L,
    @PropertyName("timePerQuestion") val timePerQuestion: Long = 0L,
    @PropertyName("questionStartTime") val questionStartTime: Long = 0L,
    @PropertyName("player1Ready") val player1Ready: Boolean = false,
    @PropertyName("player2Ready") val player2Ready: Boolean = false,
    @PropertyName("battleMode") val battleMode: BattleMode = BattleMode.ONLINE_RANDOM,
    @PropertyName("player1UsedTwoXp") val player1UsedTwoXp: Boolean = false,
    @PropertyName("player2UsedTwoXp") val player2UsedTwoXp: Boolean = false,
    @PropertyName("player1Disconnected") val player1Disconnected: Boolean = false,
    @PropertyName("player2Disconnected") val player2Disconnected: Boolean = false,
    @PropertyName("player1LastSeen") val player1LastSeen: Long = 0L,
    @PropertyName("player2LastSeen") val player2LastSeen: Long = 0L,
    @PropertyName("rewardsApplied") val rewardsApplied: Map<String, Boolean> = emptyMap()
)
