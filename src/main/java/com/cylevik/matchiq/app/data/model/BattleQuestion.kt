/*
 * Describes one multiple-choice battle question, with a default for every field so Firestore
 * mapping can build it empty and then fill it.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * correctAnswerIndex points into options: with options ["A","B","C"], a value of 2 marks "C". The
 * fields are var so mapping can set them after construction.
 */
data class BattleQuestion(
    @get:PropertyName("id") var id: String = "",
    @get:PropertyName("questionText") var questionText: String = "",
    @get:PropertyName("options") var options: List<String> = emptyList(),
    @get:PropertyName("tags") var tags: List<String> = emptyList(),
    @get:PropertyName("correctAnswerIndex") var correctAnswerIndex: Int = 0,
    @get:PropertyName("category") var category: QuestionCategory = QuestionCategory.GENERAL_KNOWLEDGE,
    @get:PropertyName("difficulty") var difficulty: QuestionDifficulty = QuestionDifficulty.EASY,
    @get:PropertyName("explanation") var explanation: String? = null
)
