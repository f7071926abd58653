/*
 * Builds the review card for the selected question inside the collapsible timeline, reading
 * selection, match and viewer role from a QuizBattleState snapshot. It shows the viewer's answer
 * and time alongside the opponent's time, plus any translations. If there is no selection, no
 * match, or the index is out of range, it draws nothing.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState

internal class CollapsibleAnswerTimelineReviewLambda(
    private val matchStats: QuizBattleState,
    private val isPremium: Boolean,
    private val translatedReviewQuestion: String?,
    private val translatedReviewOptions: List<String>?,
    private val translatedReviewExplanation: String?
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // A null selection yields a null index, which skips the card.
        val selectedQuestion = matchStats.selectedQuestionForReview?.toInt()
        val match = matchStats.match
        // getOrNull turns an out-of-range index into null rather than an exception.
        val question = selectedQuestion?.let { match?.questions?.getOrNull(it) }
        if (question != null) {
            // These look up by question id; a player without a stored answer gives null, which the
            // card receives as a missing value.
            val p1 = match?.player1Answers?.get(question.id)
            val p2 = match?.player2Answers?.get(question.id)
            // isPlayer1() sets the perspective: p1 supplies the user fields for player 1, and p2
            // does for player 2. The other player supplies only the opponent time.
            QuestionReviewCard(
                question = question,
                userAnswerIndex = if (matchStats.isPlayer1()) p1?.selectedAnswerIndex else p2?.selectedAnswerIndex,
                isPremium = isPremium,
                userTime = if (matchStats.isPlayer1()) p1?.timeToAnswer else p2?.timeToAnswer,
                opponentTime = if (matchStats.isPlayer1()) p2?.timeToAnswer else p1?.timeToAnswer,
                translatedQuestion = translatedReviewQuestion,
                translatedOptions = translatedReviewOptions,
                translatedExplanation = translatedReviewExplanation,
                modifier = Modifier.padding(top = MaterialTheme.appSpacing.medium)
            )
        }
    }
}
