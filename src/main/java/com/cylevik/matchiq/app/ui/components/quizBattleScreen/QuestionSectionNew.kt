/*
 * Renders one quiz-battle question card: the question text, optional tag chips, a pulsing gradient
 * underline and a column of lettered answer buttons. Every answer's look comes from the caller's
 * flags. showResultsFromViewModel switches all options from selection styling to correct/incorrect
 * styling, while questionAnswered, hasSelectedAnswer and eliminatedAnswers decide which buttons
 * can be pressed. Translated question, options and tags replace the originals whenever they are
 * non-null or non-empty. A tap only reports the option index through onAnswerSubmit, and the
 * resulting selection and results come back in through the parameters on a later recomposition.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.screen.quiz.SheenSweep
import com.cylevik.matchiq.app.ui.screen.quiz.neonBorder
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * A question section composable for the quiz battle screen.
 * Displays the question, tags (if available), and answer options with interactive feedback.
 *
 * @param questionId The ID of the current question
 * @param questionText The text of the question
 * @param options List of answer options
 * @param tags List of question tags
 * @param questionAnswered Whether the current question has been answered
 * @param hasSelectedAnswer Whether the current user has selected an answer
 * @param selectedAnswer The index of the selected answer (or null if none selected)
 * @param correctAnswer The index of the correct answer
 * @param eliminatedAnswers Indices of answers that have been eliminated
 * @param showResultsFromViewModel Whether to show result styling (correct/incorrect)
 * @param onAnswerSubmit Callback when an answer is submitted
 * @param translatedQuestion Optional translated question text
 * @param translatedOptions Optional list of translated option texts
 * @param translatedTags Optional list of translated tags
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionSectionNew(
    questionId: Int,
    questionText: String,
    options: List<String>,
    tags: List<String>,
    questionAnswered: Boolean,
    hasSelectedAnswer: Boolean,
    selectedAnswer: Int?,
    correctAnswer: Int,
    eliminatedAnswers: List<Int>,
    showResultsFromViewModel: Boolean,
    onAnswerSubmit: (Int) -> Unit,
    translatedQuestion: String? = null,
    translatedOptions: List<String> = emptyList(),
    translatedTags: List<String> = emptyList()
) {

    // underline pulse for question accent
    val underlinePulse by rememberInfiniteTransition(label = "q-underline").animateFloat(
        initialValue = 0.9f,
        targetValue = 1.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "q-uline"
    )

    // The neon border draws a blue-to-green gradient 1.4dp wide, with its 16dp base corner radius
    // passed through appDimensions.scaledCornerRadius so it scales with the adaptive dimensions.
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .neonBorder(
                Brush.linearGradient(listOf(MatchIQColors.electricBlue, MatchIQColors.neonGreen)),
                1.4.dp,
                MaterialTheme.appDimensions.scaledCornerRadius(16.dp)
            ),
        variant = GlowingCardVariant.Neon,
    ) {
        // A plain alias that is not remembered, so result styling follows the parameter on every
        // recomposition.
        val showResults = showResultsFromViewModel
        Column(
            modifier = Modifier
                .padding(MaterialTheme.appSpacing.small, MaterialTheme.appSpacing.extraLarge)
        ) {
            // Question text
            Text(
                text = translatedQuestion ?: questionText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )

            // Question tags (if any)
            if (tags.isNotEmpty()) {
                // The whole tag block depends on the original tags list: if tags is empty, nothing
                // is shown here even when translatedTags has entries.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                // Use translated tags if available, otherwise use original
                val displayTags =
                    translatedTags.ifEmpty { tags }


                // FlowRow wraps chips onto extra lines and centers each line. The vertical gap
                // between wrapped lines comes from verticalArrangement, while the horizontal gap
                // comes from the Spacer after each chip.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
                ) {
                    // A non-empty translated list replaces the original list as a whole rather
                    // than entry by entry, so the two lists need not have the same length.
                    displayTags.forEach { tag ->
                        Surface(
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                            color = MatchIQColors.victoryGold
                                .copy(alpha = 0.2f),
                            border = BorderStroke(1.dp, MatchIQColors.victoryGold.copy(alpha = 0.4f))
                        ) {
                            Text(
                                text = tag,
                                modifier = Modifier.padding(
                                    MaterialTheme.appSpacing.small,
                                    MaterialTheme.appSpacing.extraSmall
                                ),
                                color = MatchIQColors.textPrimary,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // This Spacer supplies the horizontal gap, because horizontalArrangement
                        // is Center without spacing. It also follows the last chip.
                        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
                    }
                }
            }

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            // The gradient runs left to right through these three colors, evenly spread across the
            // full width.
            val underlineColors = listOf(
                MatchIQColors.electricBlue,
                MatchIQColors.neonGreen,
                MatchIQColors.victoryGold
            )
            // The bar's height is set to 2dp through adaptiveSize. underlinePulse, which moves
            // linearly from 0.9 to 1.3 and back over 1000 ms each way, is passed to scale here.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .adaptiveSize(height = 2.dp)
                    .background(Brush.horizontalGradient(underlineColors))
                    .scale(underlinePulse)
                    .padding(top = MaterialTheme.appSpacing.extraLarge)
            )
            // Leaves room between the underline and the first answer button.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

            // Use translated options if available, otherwise use original options
            val displayOptions =
                translatedOptions.ifEmpty { options }

            // Answer options
            displayOptions.forEachIndexed { index, answer ->
                val isSelected = selectedAnswer != null && selectedAnswer == index
                // correctAnswer is matched against the position in displayOptions. Translated
                // options must therefore keep the same order as the originals, or the wrong row
                // will be marked correct.
                val isCorrect = index == correctAnswer
                // Membership is checked against a List, so duplicate indices are harmless and
                // indices outside the option range never match.
                val isEliminated = index in eliminatedAnswers

                // Special styling when showing results
                val buttonVariant =
                    if (showResults) {
                        // With results shown, the correct option is Success, the user's wrong pick
                        // is Danger and all others stay Secondary. Example: correctAnswer 2 and
                        // selectedAnswer 0 make option 0 Danger, option 2 Success, and options 1
                        // and 3 Secondary.
                        if (isCorrect) MatchIQButtonVariant.Success
                        else if (isSelected) MatchIQButtonVariant.Danger
                        else MatchIQButtonVariant.Secondary
                    } else if (isSelected) {
                        // Before results, only the selected option is highlighted. If the user
                        // picked the correct one, it is still just Primary until showResults turns
                        // true.
                        MatchIQButtonVariant.Primary
                    } else {
                        MatchIQButtonVariant.Secondary
                    }

                // Pop the correct answer and the selected option
                val optionScale = when {
                    // Only the correct option enlarges once results appear (1.08). A wrong pick
                    // drops back to 1f.
                    showResults && isCorrect -> 1.08f
                    // Before results, the selected option enlarges slightly (1.04) as feedback for
                    // the tap.
                    isSelected && !showResults -> 1.04f
                    else -> 1f
                }
                // Each pass of the loop keeps its own animation state by its position, easing over
                // 260 ms toward the new target whenever optionScale changes.
                val animatedOptionScale by animateFloatAsState(
                    targetValue = optionScale,
                    animationSpec = tween(260, easing = FastOutSlowInEasing),
                    label = "optScale"
                )

                // Eliminated options are blocked only while results are hidden
                val isEliminatedActive = isEliminated && !showResults

                // The indicator circle follows the same precedence as the button variant: green
                // for correct, then red for a wrong pick, both only after results. Blue for the
                // selection can only apply before results, because both selected cases after
                // results are caught above.
                val bgIndicator = when {
                    showResults && isCorrect -> MatchIQColors.neonGreen
                    showResults && isSelected && !isCorrect -> MatchIQColors.fireRed
                    isSelected -> MatchIQColors.electricBlue
                    else -> Color.White.copy(alpha = 0.2f)
                }

                // The scale is applied through graphicsLayer, so the button draws larger without
                // changing its layout size, and neighbouring options do not shift while it pops.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            // The same value is used on both axes, so the button grows uniformly
                            // around its center.
                            scaleX = animatedOptionScale
                            scaleY = animatedOptionScale
                        }
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = MaterialTheme.appSpacing.extraSmall)
                    ) {
                        // All buttons are disabled once questionAnswered or hasSelectedAnswer is
                        // true. An eliminated option is blocked only while results are hidden.
                        // onClick repeats the elimination check, so an eliminated index is not
                        // submitted even if the button reports a click.
                        MatchIQButton(
                            onClick = {
                                if (!isEliminatedActive) {
                                    onAnswerSubmit(index)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            variant = buttonVariant,
                            size = MatchIQButtonSize.Large,
                            enabled = !questionAnswered && !hasSelectedAnswer && !isEliminatedActive
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A fixed 32dp circle in front of the answer text shows either a
                                // result icon or the option letter.
                                Box(
                                    modifier = Modifier
                                        .adaptiveSize(32.dp)
                                        .background(bgIndicator, CircleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The check mark goes only on the correct option after
                                    // results. The cross appears only on a wrong pick after
                                    // results.
                                    if (showResults && isCorrect) {
                                        Icon(
                                            Icons.Default.Check,
                                            contentDescription = null,
                                            modifier = Modifier.adaptiveSize(16.dp),
                                            tint = Color.White
                                        )
                                    } else if (showResults && isSelected && !isCorrect) {
                                        Icon(
                                            Icons.Default.Close,
                                            contentDescription = null,
                                            modifier = Modifier.adaptiveSize(16.dp),
                                            tint = Color.White
                                        )
                                    } else {
                                        // The letter comes from Char arithmetic on the index, so
                                        // index 0 gives "A" and index 2 gives "C". Beyond 26
                                        // options the characters continue past 'Z'.
                                        Text(
                                            text = ('A' + index).toString(),
                                            color = if (isSelected) Color.White
                                            else Color.White.copy(alpha = 0.85f),
                                            fontWeight = FontWeight.SemiBold,
                                            style = MaterialTheme.typography.labelLarge
                                        )
                                    }
                                }
                                // Keeps the answer text apart from the indicator circle.
                                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
                                // weight(1f) gives the text all remaining width in the row, so
                                // long answers wrap instead of pushing the indicator out.
                                Text(
                                    text = answer,
                                    modifier = Modifier.weight(1f),
                                    color = Color.White,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                        // Declared after the button in the same Box, so it is drawn on top of it.
                        // matchParentSize fits it to the Box's size without affecting how that
                        // size is measured.
                        SheenSweep(
                            Modifier.matchParentSize(),
                            MaterialTheme.appDimensions.scaledSize(14.dp),
                            0.12f
                        )
                    }
                }
            }
        }

    }
}
