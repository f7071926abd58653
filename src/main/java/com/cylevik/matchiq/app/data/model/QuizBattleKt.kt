/*
 * Converts battle types for storage and display: an answer becomes a flat Firebase map, and the
 * many battle states collapse into three match states.
 */
@file:JvmName("QuizBattleKt")

package com.cylevik.matchiq.app.data.model

/**
 * Convert BattleAnswer to Firebase map
 */
fun BattleAnswer.toMap(): Map<String, Any?> {
    // Property correct is stored under the key isCorrect, so readers of the map must use that key.
    return mapOf(
        "questionId" to questionId,
        "selectedAnswerIndex" to selectedAnswerIndex,
        "isCorrect" to correct,
        "timeToAnswer" to timeToAnswer,
        "points" to points,
        "answeredAt" to answeredAt
    )
}

/**
 * Convert BattleStatus to MatchStatus
 */
fun BattleStatus.toMatchStatus(): com.cylevik.matchiq.app.data.model.MatchStatus {
    // There is no else branch, so a new BattleStatus constant fails compilation until it is mapped
    // here.
    return when (this) {
        BattleStatus.WAITING,
        BattleStatus.MATCHED,
        BattleStatus.STARTING,
        BattleStatus.COUNTDOWN -> com.cylevik.matchiq.app.data.model.MatchStatus.WAITING

        BattleStatus.IN_PROGRESS,
        BattleStatus.QUESTION_ACTIVE,
        BattleStatus.QUESTION_ANSWERED -> com.cylevik.matchiq.app.data.model.MatchStatus.IN_PROGRESS

        // Cancelled and timed-out battles also count as completed.
        BattleStatus.COMPLETED,
        BattleStatus.CANCELLED,
        BattleStatus.TIMEOUT -> com.cylevik.matchiq.app.data.model.MatchStatus.COMPLETED
    }
}
