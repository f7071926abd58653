/*
 * Draws the same ad-unlock button as the externally driven variant, but owns its pulse. An
 * infinite transition created inside the composable oscillates the scale, and each frame's value
 * is applied to the box. A tap asks AdViewModel to show an ad, whose callback calls unlockTimeline
 * on QuizBattleViewModel. Because the transition lives in composition, the pulse restarts from
 * 0.98 whenever this composable leaves and re-enters composition.
 */
package com.cylevik.matchiq.app.ui.screen.results

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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

internal class CollapsibleAnswerTimelinePulseButtonLambda(
    private val adViewModel: AdViewModel,
    private val context: Context,
    private val quizBattleViewModel: QuizBattleViewModel
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // A 1500 ms tween with Reverse repeat goes from 0.98 to 1.02 in 1.5 s and then back, so
        // one full cycle takes 3 s and the scale stays within [0.98, 1.02]. EaseInOutCubic slows
        // the motion near both ends. The labels only name the animation for tooling.
        val pulse by rememberInfiniteTransition(label = "unlock_timeline_pulse").animateFloat(
            initialValue = 0.98f,
            targetValue = 1.02f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = EaseInOutCubic),
                repeatMode = RepeatMode.Reverse
            ),
            label = "unlock_pulse"
        )
        // Reading the delegated value here recomposes this scope on every animation frame. Copying
        // it into p lets the same value feed both scale axes.
        val p = pulse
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
            // Without the keyed remember, every animation frame would build a new click lambda for
            // the button. The lambda is rebuilt only when one of these dependencies changes.
            val onClick = remember(adViewModel, context, quizBattleViewModel) {
                {
                    // Requires an Activity context, because the cast throws ClassCastException for
                    // any other Context.
                    adViewModel.showAdWithSimpleCallback(context as Activity) {
                        // The unlock runs only if AdViewModel invokes this callback.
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
