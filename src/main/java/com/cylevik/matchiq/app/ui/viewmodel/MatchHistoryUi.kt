/*
 * Holds the match history screen state as an immutable data class and derives its display list by
 * joining lightweight cards with a detail cache keyed by match document id. Because items is a
 * getter, the join reruns on every read and always reflects the current cards and cache.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.BattleAnswer
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.data.model.MatchDetailedData
import com.cylevik.matchiq.app.data.model.MatchHistoryCard
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryItem

/* ─── Match History UI ────────────────────────────────────────────────────── *
 *
 *  Data class for the match history screen state.
 *  Stores cards, pre-loaded detail cache, and realtime state.
 */

data class MatchHistoryUi(
    val loading: Boolean = true,
    val userData: UserData = UserData.loading(),
    val error: String? = null,
    val canLoadMore: Boolean = true,
    val isLoadingMore: Boolean = false,
    val friendshipStatusMap: Map<String, FriendshipUiStatus> = emptyMap(),
    val unlockingMatchId: Int? = null,
    val isPremium: Boolean = false,

    // Lightweight cards
    val cards: List<MatchHistoryCard> = emptyList(),

    // Pre-loaded detailed data cache (match_doc_id -> MatchDetailedData)
    val detailedDataCache: Map<String, MatchDetailedData> = emptyMap(),

    // The match ID whose detail is currently being loaded
    val loadingDetailForMatchId: String? = null,

    // Realtime active state
    val isRealtimeActive: Boolean = false,
    val lastUpdateTime: Long = 0L
) {
    /** Build the full display items by joining cards with cached detailed data. */
    val items: List<MatchHistoryItem>
        get() = cards.mapNotNull { card ->
            val detail = detailedDataCache[card.matchDocId]
            // Cards whose detail is not cached yet, or whose detail has no questions, are dropped
            // rather than shown partially; with five cards and three usable cached details, items
            // has three entries, kept in card order.
            if (detail == null || detail.questions.isEmpty()) return@mapNotNull null
            val me: Map<String, BattleAnswer>
            val opp: Map<String, BattleAnswer>
            // Answer maps are stored by player slot, so they are swapped by the viewer's slot:
            // when isPlayer1 is false, player2Answers become playerAnswers and player1Answers
            // become opponentAnswers.
            if (card.isPlayer1) {
                me = detail.player1Answers
                opp = detail.player2Answers
            } else {
                me = detail.player2Answers
                opp = detail.player1Answers
            }
            // Scores, rewards and timing come from the card, while questions and both answer maps
            // come from the cached detail.
            MatchHistoryItem(
                id = card.id,
                matchDocId = card.matchDocId,
                outcome = card.outcome,
                player = card.player,
                opponent = card.opponent,
                category = card.category,
                categoryIcon = card.categoryIcon,
                playerScore = card.playerScore,
                opponentId = card.opponentId,
                opponentScore = card.opponentScore,
                totalQuestions = card.totalQuestions,
                coinsEarned = card.coinsEarned,
                xpEarned = card.xpEarned,
                date = card.date,
                time = card.time,
                duration = card.duration,
                whenMillis = card.whenMillis,
                questions = detail.questions,
                playerAnswers = me,
                opponentAnswers = opp,
                isPlayer1 = card.isPlayer1
            )
        }
}
