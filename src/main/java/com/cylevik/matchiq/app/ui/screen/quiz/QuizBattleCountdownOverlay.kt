/*
 * Renders the pre-battle countdown as a dimmed full-screen layer with the state's countdownNumber
 * drawn twice in a Box, once with an animated scale and once as a fixed translucent copy, above a
 * "Get Ready..." caption. The composable only reads QuizBattleState and changes nothing. The
 * number and the scale target therefore follow whatever the caller's state holds at each
 * recomposition.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState

// Full-screen overlay showing the pre-battle countdown number over the board.
@Composable
private fun CountdownOverlay(
    state: QuizBattleState
) {
    val colors = MatchIQColors
    // The scrim is arenaDarker at 80% opacity, so the board stays faintly visible under the
    // number. fillMaxSize with Center alignment keeps the column in the middle of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.arenaDarker.copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box {
                // The number is turned into text once and shared by both Text layers, so the main
                // number and its copy always show the same value.
                val text = state.countdownNumber.toString()
                // Scale animates towards 1.2 while showCountdown is true and back to 1.0 once it
                // turns false, easing between the two rather than jumping.
                val scale = animateFloatAsState(
                    targetValue = if (state.showCountdown) 1.2f else 1.0f,
                    label = "countdown_scale_anim"
                )
                // In a Box, later children are drawn on top, so this animated number sits under
                // the translucent copy that follows.
                Text(
                    text = text,
                    modifier = Modifier.scale(scale.value),
                    color = colors.electricBlue,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.displayLarge
                )
                // Translucent, slightly enlarged copy of the number for a glow effect
                Text(
                    text = text,
                    modifier = Modifier.scale(1.1f),
                    color = colors.electricBlue.copy(alpha = 0.5f),
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.displayLarge
                )
            }
            // The caption is a fixed string in 70% white, placed below the number with large app
            // spacing.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
            Text(
                text = "Get Ready...",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
