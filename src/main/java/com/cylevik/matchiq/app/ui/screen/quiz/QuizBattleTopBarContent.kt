/*
 * Shows a pulsing emote floating action button in the bottom-start corner of an enclosing Box. A
 * tap calls toggleEmotePanel on the view model, which owns whether the emote panel is open. An
 * infinite transition drives the button's scale between 1 and 1.08, and the button sits in a
 * wrapper aligned through the caller's BoxScope.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityScope.QuizBattleTopBarContent(
    boxScope: BoxScope,
    quizbattleViewModel: QuizBattleViewModel
) {
    // The transition keeps running for as long as this composable stays in composition, and the
    // label names it in animation tooling.
    val pulseTransition = rememberInfiniteTransition(label = "pulse")
    // Reverse mode runs each 1200 ms tween from 1 up to 1.08 and back down again, so one full
    // grow-and-shrink pulse takes 2400 ms, with EaseInOutCubic slowing both ends.
    val pulseScale by pulseTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.08f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = EaseInOutCubic),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    Box(
        modifier = with(boxScope) { Modifier.align(Alignment.BottomStart) }
            .padding(MaterialTheme.appDimensions.scaledSize(16.dp))
    ) {
        FloatingActionButton(
            onClick = remember(quizbattleViewModel) { { quizbattleViewModel.toggleEmotePanel() } },
            modifier = Modifier
                .adaptiveSize(40.dp)
                .scale(pulseScale),
            containerColor = Color.Transparent,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = MaterialTheme.appDimensions.scaledSize(8.dp),
                pressedElevation = MaterialTheme.appDimensions.scaledSize(16.dp)
            )
        ) {
            Icon(
                imageVector = Icons.Filled.EmojiEmotions,
                contentDescription = "Send Emote"
            )
        }
    }
}
