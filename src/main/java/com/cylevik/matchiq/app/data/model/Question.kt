/*
 * Firestore fills this class through its no-arg defaults and @PropertyName keys, and sets
 * createdAt from the server when it is left null on write. Category and difficulty are kept as raw
 * strings, and the computed categoryEnum and difficultyEnum turn them into enums by
 * case-insensitive name match. If nothing matches, they fall back to GENERAL_KNOWLEDGE or EASY.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

/**
 * Question data model for Firestore
 */
data class Question(
    @PropertyName("id") val id: String = "",
    @PropertyName("category") val category: String = "CRICKET", // Stored as String in Firestore
    @PropertyName("difficulty") val difficulty: String = "EASY", // Stored as String in Firestore
    @PropertyName("questionText") val questionText: String = "",
    @PropertyName("options") val options: List<String> = emptyList(),
    @PropertyName("correctAnswerIndex") val correctAnswerIndex: Int = 0,
    @PropertyName("explanation") val explanation: String = "",
    @PropertyName("tags") val tags: List<String> = emptyList(),
    @PropertyName("createdAt") @ServerTimestamp val createdAt: Date? = null,
    @PropertyName("active") val active: Boolean = true,
    @PropertyName("rand") val rand: Double = 0.0
) {
    // Helpers to get Enum from String
    val categoryEnum: QuestionCategory
        get() = QuestionCategory.values().find { it.name.equals(category, ignoreCase = true) } ?: QuestionCategory.GENERAL_KNOWLEDGE

    /**
     * A stored "easy" finds EASY because case is ignored. Any string with no matching constant
     * falls back to EASY instead of throwing.
     */
    val difficultyEnum: QuestionDifficulty
        get() = QuestionDifficulty.values().find { it.name.equals(difficulty, ignoreCase = true) } ?: QuestionDifficulty.EASY
}
