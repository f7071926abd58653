/*
 * Builds a BattleQuestion from a stored Question; category and difficulty pass through the enum
 * getters, so unrecognised strings arrive as their fallback constants.
 */
@file:JvmName("QuestionKt")

package com.cylevik.matchiq.app.data.model

/**
 * Convert Firestore Question to BattleQuestion
 */
fun Question.toBattleQuestion(): BattleQuestion {
    return BattleQuestion(
        id = id,
        questionText = questionText,
        options = options,
        tags = tags,
        correctAnswerIndex = correctAnswerIndex,
        category = categoryEnum,
        difficulty = difficultyEnum,
        explanation = explanation
    )
}
