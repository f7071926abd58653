package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun HeartsDisplay(
    hearts: Int,
    maxHearts: Int = 3,
    fireRed: Color = MatchIQColors.FireRed,
    isUnlimited: Boolean = false,
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.appSpacing
    
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (isUnlimited) {
            // The alpha eases from 0.7 to 1 over 1500 ms, then back, so one full pulse takes 3
            // seconds.
            val pulse by rememberInfiniteTransition(label = "premiumGlow").animateFloat(
                initialValue = 0.7f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    tween(durationMillis = 1500, easing = FastOutSlowInEasing),
                    RepeatMode.Reverse
                ),
                label = "glowAlpha"
            )

            Text(
                "\u221E",
                color = MatchIQColors.VictoryGold.copy(alpha = pulse
                ),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
        } else {
            // Filled hearts for the remaining lives, dimmed and shrunk ones for the lost lives
            Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing.small)) {
                // Hearts are drawn for positions 1 through maxHearts, so a hearts value above
                // maxHearts shows all full, zero or below shows all empty, and maxHearts below 1
                // draws no hearts.
                for (i in 1..maxHearts) {
                    val isFull = i <= hearts

                    // Each loop position keeps its own animation state, so losing a life animates
                    // only the heart that changes, with a springy shrink from 1 to 0.8.
                    val scale by animateFloatAsState(
                        if (isFull) 1f else 0.8f,
                        spring(dampingRatio = 0.5f, stiffness = 200f),
                        label = "heart-scale-$i"
                    )
                    val alpha by animateFloatAsState(
                        if (isFull) 1f else 0.4f,
                        tween(durationMillis = 300),
                        label = "heart-alpha-$i"
                    )

                    Icon(
                        Icons.Filled.Favorite,
                        contentDescription = if (isFull) "Full Heart" else "Empty Heart",
                        tint = fireRed.copy(alpha),
                        modifier = Modifier
                            .adaptiveSize(18)
                            .graphicsLayer {
                                // Scaling in the graphics layer happens at draw time, so a shrunk
                                // heart keeps its layout size and the row spacing does not shift.
                                scaleX = scale
                                scaleY = scale
                            }
                    )
                }
            }
        }

        Spacer(Modifier.height(spacing.extraSmall))

        Text(
            "Hearts",
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

// ==========================================
// NEON EFFECTS
// ==========================================

@Composable
fun NeonHalo(color: Color, size: Dp, innerSize: Dp = MaterialTheme.appDimensions.scaledSize(26), animate: Boolean = true, modifier: Modifier = Modifier.fillMaxSize()) {
    val transition = rememberInfiniteTransition(label = "halo")
    // Both branches give a State<Float> so the delegated read works the same, with a fixed 0.35
    // when not animated.
    val alpha by if (animate) {
        transition.animateFloat(
            initialValue = 0.28f, targetValue = 0.55f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
            label = "halo-alpha"
        )
    } else remember { mutableFloatStateOf(.35f) }
    // Unbounded blur lets the glow spread past the box edges instead of being clipped to them.
    Box(
        modifier = modifier.padding(
            MaterialTheme.appSpacing.ex_traSmall
        ).drawBehind { drawRoundRect(color.copy(alpha), cornerRadius = CornerRadius(size.toPx(), size.toPx()), style = Stroke(8.0f)) }
            .blur(innerSize, BlurredEdgeTreatment.Unbounded)
    )
}

@Composable
fun NeonAmbientSweep() {
    val sweep by rememberInfiniteTransition(label = "ambient").animateFloat(
        initialValue = -.2f, targetValue = 1.2f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 9000, easing = LinearEasing)),
        label = "ambient-y"
    )
    Box(Modifier.fillMaxSize().drawBehind {
        // The band is 0.4 of the height tall. With height 1000 and sweep 0.5 it spans 250 to 650,
        // and at sweep -0.2 it sits fully above the top, so each restart begins out of view.
        val start = (sweep - 0.25f) * size.height; val end = (sweep + 0.15f) * size.height
        drawRect(Brush.verticalGradient(listOf(Color.Transparent, MatchIQColors.ElectricBlue.copy(0.06f), MatchIQColors.NeonGreen.copy(0.05f), Color.Transparent), start, end))
    })
}
