/*
 * Bundles one match's questions with both players' answers in string-keyed maps.
 */
package com.cylevik.matchiq.app.data.model

data class MatchDetailedData(
    val matchDocId: String,
    val questions: List<BattleQuestion>,
    val player1Answers: Map<String, BattleAnswer>,
    val player2Answers: Map<String, BattleAnswer>
)
