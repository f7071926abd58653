/*
 * Shows the review card for the currently selected question of a match, together with the player's
 * chosen answer, or shows nothing.
 */
package com.cylevik.matchiq.app.ui.screen.history

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
internal fun QuestionReviewSection(
    match: MatchHistoryItem,
    selectedQuestionIndex: MutableState<Int?>
) {
    // With no question selected, nothing is rendered.
    val questionIndex = selectedQuestionIndex.value ?: return
    // getOrNull makes an out-of-range index render nothing instead of throwing.
    val question = match.questions.getOrNull(questionIndex) ?: return
    // Answers are keyed by question id, so an unanswered question passes a null userAnswerIndex to
    // the card.
    val answer = match.playerAnswers[question.id]
    QuestionReviewCard(
        question = question,
        userAnswerIndex = answer?.selectedAnswerIndex,
        modifier = Modifier.padding(top = MaterialTheme.appSpacing.medium)
    )
}
