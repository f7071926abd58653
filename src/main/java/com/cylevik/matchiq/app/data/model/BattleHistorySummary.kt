/*
 * Holds a summary of one battle between two players as read from Firestore: each player's id,
 * username, avatar, score and correct count, plus the category, difficulty, question total, winner
 * and participant ids. Every parameter has a default, so the class has the no-argument constructor
 * that Firestore's object mapping needs. The two raw time fields keep whatever type the stored
 * value had. The public getters turn them into epoch milliseconds only when read.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

data class BattleHistorySummary(
    @get:PropertyName("id") val id: String = "",
    @get:PropertyName("status") val status: String = "",
    @get:PropertyName("player1Id") val player1Id: String = "",
    @get:PropertyName("player1Username") val player1Username: String = "",
    @get:PropertyName("player1Avatar") val player1Avatar: String = "",
    @get:PropertyName("player2Id") val player2Id: String = "",
    @get:PropertyName("player2Username") val player2Username: String = "",
    @get:PropertyName("player2Avatar") val player2Avatar: String = "",
    @get:PropertyName("category") val category: String = "",
    @get:PropertyName("difficulty") val difficulty: String = "",
    @field:PropertyName("startedAt") private val _startedAt: Any? = null,
    @field:PropertyName("completedAt") private val _completedAt: Any? = null,
    @get:PropertyName("totalQuestions") val totalQuestions: Int = 0,
    @get:PropertyName("player1Score") val player1Score: Int = 0,
    @get:PropertyName("player2Score") val player2Score: Int = 0,
    @get:PropertyName("player1Correct") val player1Correct: Int = 0,
    @get:PropertyName("player2Correct") val player2Correct: Int = 0,
    @get:PropertyName("winnerId") val winnerId: String? = null,
    @get:PropertyName("participants") val participants: List<String> = emptyList()
) {
    // Times may be stored as epoch millis or as a Firestore Timestamp.
    val startedAt: Long?
        get() = when (val ts = _startedAt) {
            is Long -> ts
            is Timestamp -> ts.toDate().time
            else -> null
        }

    /**
     * Same conversion as startedAt. A stored value of any other type, such as a string or a
     * Double, gives null instead of throwing. A Timestamp 1.5 seconds past the epoch gives 1500.
     */
    val completedAt: Long?
        get() = when (val ts = _completedAt) {
            is Long -> ts
            is Timestamp -> ts.toDate().time
            else -> null
        }
}
