/*
 * Records one answer given in a battle as a Firestore document, with a default on every field so
 * it can be built without arguments.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * selectedAnswerIndex defaults to -1, which no list index can equal.
 */
data class BattleAnswer(
    @JvmField @PropertyName("questionId") val questionId: String = "",
    @JvmField @PropertyName("selectedAnswerIndex") val selectedAnswerIndex: Int = -1,
    @JvmField @PropertyName("correct") val correct: Boolean = false,
    @JvmField @PropertyName("timeToAnswer") val timeToAnswer: Long = 0L,
    @JvmField @PropertyName("points") val points: Int = 0,
    @JvmField @PropertyName("answeredAt") val answeredAt: Long = System.currentTimeMillis()
)
