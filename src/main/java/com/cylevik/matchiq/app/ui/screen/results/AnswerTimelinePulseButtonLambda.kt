/*
 * Renders a full-width button that pulses by scaling with a float state supplied from outside,
 * framed by a green-tinted shadow. Tapping it asks AdViewModel to show an ad and passes a callback
 * that calls unlockTimeline on QuizBattleViewModel. The class holds its dependencies and is
 * invoked as a composable; it does not use the AnimatedVisibilityScope argument. Whoever owns
 * pulseDelegate drives the animation, since this class only reads the value.
 */
package com.cylevik.matchiq.app.ui.screen.results

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import androidx.compose.ui.unit.dp

internal class AnswerTimelinePulseButtonLambda(
    private val pulseDelegate: State<Float>,
    private val adViewModel: AdViewModel,
    private val context: Context,
    private val quizBattleViewModel: QuizBattleViewModel
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Reading .value during composition subscribes this scope to the state, so each pulse
        // change recomposes with the new scale. The same factor goes to both axes so the button
        // grows evenly; for example, 1.02 enlarges it by 2%.
        val p = pulseDelegate.value
        // Pulsing button; watching an ad unlocks the answer timeline
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.appSpacing.medium)
                .scale(p, p)
                .shadow(
                    elevation = MaterialTheme.appDimensions.scaledSize(12.dp),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16)),
                    ambientColor = MatchIQColors.NeonGreen.copy(alpha = 0.4f),
                    spotColor = MatchIQColors.NeonGreen.copy(alpha = 0.4f)
                )
        ) {
            // The keyed remember keeps one lambda instance while the three dependencies stay the
            // same. This means the frequent recompositions caused by the pulse do not hand the
            // button a new onClick each time. Changing any key rebuilds the lambda.
            val onClick = remember(adViewModel, context, quizBattleViewModel) {
                {
                    // Precondition: context must be an Activity. Otherwise the cast throws
                    // ClassCastException before any ad is requested.
                    adViewModel.showAdWithSimpleCallback(context as Activity) {
                        // In this class the timeline is unlocked only inside this callback, so
                        // whether and when it runs depends on AdViewModel.
                        quizBattleViewModel.unlockTimeline()
                    }
                }
            }
            MatchIQButtonMaxWidth(
                onClick = onClick,
                variant = MatchIQButtonVariant.Success,
                size = MatchIQButtonSize.Large
            ) {
                Text(text = "Watch Ad to Unlock Timeline")
            }
        }
    }
}
