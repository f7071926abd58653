/*
 * Draws a row of numbered circular badges, one for each question in the finished match, tinted
 * green or red by whether that answer was correct. The card's review mode is open when the
 * timeline is unlocked or the user is premium, and that one flag drives several parts at once. It
 * enables the badge taps, the white highlight, the animated review panel for the index held in
 * `selectedQuestionForReview`, and the hiding of the unlock button. Everything is read from the
 * `QuizBattleState` snapshot given at construction. The only write is a tap, which passes the
 * badge index to `selectQuestionForReview` on the view model.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import android.content.Context
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import androidx.compose.ui.unit.dp

/**
 * Expanded content of the answer timeline card: one indicator per question,
 * the review panel and the unlock prompt.
 */
internal class CollapsibleAnswerTimelineCardLambda3(
    private val matchStats: QuizBattleState,
    private val isPremium: Boolean,
    private val quizBattleViewModel: QuizBattleViewModel,
    private val translatedReviewQuestion: String?,
    private val translatedReviewOptions: List<String>,
    private val translatedReviewExplanation: String?,
    private val adViewModel: AdViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val matchStats = matchStats
        val isPremium = isPremium
        val quizBattleViewModel = quizBattleViewModel
        val translatedReviewQuestion = translatedReviewQuestion
        val translatedReviewOptions = translatedReviewOptions
        val translatedReviewExplanation = translatedReviewExplanation
        val adViewModel = adViewModel
        val context = context
        // `stats` is just a second name for `matchStats`, and every read below goes through it.
        val stats = matchStats
        Column(modifier = Modifier) {
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
            ) {
                // When `match` or its `questions` is null, the row is left empty. Only the index
                // is used here. A badge counts as correct only when `correctAnswers` holds `true`
                // at that index, so a missing entry or `false` shows red. For example, with five
                // questions and `correctAnswers` of `[true, false]`, badge 1 is green and badges 2
                // to 5 are red.
                stats.match?.questions
                    ?.forEachIndexed { idx, _ ->
                        val isCorrect = stats.correctAnswers.getOrNull(idx) == true
                        // A stored selection is highlighted only while review is open. While the
                        // timeline is locked and the user is not premium,
                        // `selectedQuestionForReview` has no visible effect.
                        val isSelectedForReview =
                            (stats.isTimelineUnlocked || isPremium) && stats.selectedQuestionForReview == idx
                        // The selected badge gets a white border at scaled 3dp. Every other badge
                        // gets a scaled 2dp border in its correctness colour, so the border width
                        // alone marks the selection.
                        val borderStroke =
                            if (isSelectedForReview) {
                                BorderStroke(MaterialTheme.appDimensions.scaledSize(3.dp), Color.White)
                            } else {
                                BorderStroke(
                                    MaterialTheme.appDimensions.scaledSize(2.dp),
                                    if (isCorrect) MatchIQColors.NeonGreen else MatchIQColors.FireRed
                                )
                            }

                        // Use remember to cache the lambda
                        val onQuestionClick: () -> Unit =
                            remember(idx, stats, quizBattleViewModel) {
                                {
                                    // The keys `idx`, `stats` and the view model decide when the
                                    // cached click lambda is rebuilt. The lambda sends the tap
                                    // through the companion helper.
                                    selectReviewQuestion(
                                        idx = idx,
                                        quizBattleViewModel = quizBattleViewModel
                                    )
                                }
                            }

                        // Order matters here. `clip` comes before `background` and `clickable` so
                        // the tint and the touch ripple stay inside the circle. `weight(1f)` with
                        // `aspectRatio(1f)` splits the row width equally, and each badge's height
                        // equals its width. Taps are ignored unless the timeline is unlocked or
                        // the user is premium.
                        Box(
                            modifier =
                                Modifier
                                    .aspectRatio(1f)
                                    .weight(1f)
                                    .clip(CircleShape)
                                    .background(
                                        if (isCorrect) {
                                            // Fill uses the same colour as the border and text at
                                            // 20% opacity.
                                            MatchIQColors.NeonGreen.copy(alpha = 0.2f)
                                        } else {
                                            // Wrong or unrecorded answers use the red tint at the
                                            // same 20% opacity.
                                            MatchIQColors.FireRed.copy(alpha = 0.2f)
                                        }
                                    )
                                    .border(borderStroke, CircleShape)
                                    .clickable(
                                        enabled = stats.isTimelineUnlocked || isPremium,
                                        onClick = onQuestionClick
                                    ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Labels are one-based, so index 0 shows "1".
                            Text(
                                text = (idx + 1).toString(),
                                color = if (isCorrect) MatchIQColors.NeonGreen else MatchIQColors.FireRed,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
            }

            // This uses the same open condition as the badge taps, expanding and fading in as the
            // timeline unlocks.
            AnimatedVisibility(
                visible = stats.isTimelineUnlocked || isPremium,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // Content appears only when a question is selected and that index exists in
                // `questions`; otherwise the panel is empty. When `selectedAnswers` has no value
                // at the index, `didNotAttempt` is true and `selectedOptionIndex` is null. For
                // example, with three recorded answers and index 4 selected, both lookups give
                // null.
                stats.selectedQuestionForReview?.let { selectedQuestion ->
                    stats.match?.questions?.getOrNull(selectedQuestion)?.let { question ->
                        QuestionReviewContentExtracted(
                            question = question,
                            answerIndex = selectedQuestion,
                            selectedOptionIndex = stats.selectedAnswers.getOrNull(selectedQuestion),
                            isCorrect = stats.correctAnswers.getOrNull(selectedQuestion) == true,
                            didNotAttempt = stats.selectedAnswers.getOrNull(selectedQuestion) == null,
                            translatedReviewQuestion = translatedReviewQuestion,
                            translatedReviewOptions = translatedReviewOptions,
                            translatedReviewExplanation = translatedReviewExplanation
                        )
                    }
                }
            }

            // This condition is the exact negation of the review panel's, so the unlock button
            // shows only while review is closed. It uses the default visibility transitions.
            AnimatedVisibility(
                visible = !stats.isTimelineUnlocked && !isPremium
            ) {
                UnlockTimelineButtonExtracted(
                    adViewModel = adViewModel,
                    context = context,
                    quizBattleViewModel = quizBattleViewModel
                )
            }

            // A plain condition with no animation. Premium users whose timeline was not unlocked
            // see this notice, and their badges are already tappable through `isPremium`.
            if (isPremium && !stats.isTimelineUnlocked) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = MaterialTheme.appSpacing.small),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // `Color.Unspecified` keeps the drawable's own colours. The null
                        // description marks the icon as decorative.
                        Icon(
                            painter = painterResource(R.drawable.premium_vip_icon),
                            contentDescription = null,
                            modifier = Modifier.adaptiveSize(16.dp),
                            tint = Color.Unspecified
                        )
                        Text(
                            text = "Tap any question to review - Premium unlocked",
                            color = MatchIQColors.VictoryGold.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }

    /**
     * The helper lives in the companion, so it needs no card instance. The remembered lambda
     * therefore captures only the index and the view model.
     */
    companion object {
        private fun selectReviewQuestion(
            idx: Int,
            quizBattleViewModel: QuizBattleViewModel
        ) {
            quizBattleViewModel.selectQuestionForReview(idx)
        }
    }
}
