/*
 * Renders a home-screen card that shows one sports fact with animated accent styling.
 * SportsFactSection takes the first entry of a remembered list and derives an accent colour from
 * its sport. It then layers a gradient fill, a dashed outline and a column of title, icon with
 * fact text, and footer labels. One infinite transition drives both a reversing glow value and a
 * restarting dash progress; the progress feeds drawDashedOutline, which receives the DrawScope
 * explicitly from the Canvas. Two private composables draw a row of marker dots and a three-bar
 * pulsing hint, both tinted by a caller-supplied accent colour.
 */
package com.cylevik.matchiq.app.ui.screen.home

import android.graphics.DashPathEffect
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun SportsFactSection(modifier: Modifier = Modifier) {
    // Cricket first → Football second
    val facts = remember {
        listOf(
            SportsFact(
                title = "MATCHIQ DATA STREAM",
                fact = "In T20 internationals, Virat Kohli averages 76.0 when chasing targets above 180 runs — the highest in cricket history.",
                sport = SportCategory.CRICKET,
                source = "Category: Cricket Insight"
            ),
            SportsFact(
                title = "DAILY ARENA FACT",
                fact = "The fastest recorded football shot was 210 km/h, fired by Arjen Robben during a Bundesliga match.",
                sport = SportCategory.FOOTBALL,
                source = "Category: Football Stats"
            )
        )
    }

    // Only one fact is displayed, and with the current list order it is the cricket entry; first()
    // would throw on an empty list.
    val factSummary = facts.first()

    // The accent colour chosen here tints the title, the icon tile, the icon and the dashed
    // outline.
    val accentColor = when (factSummary.sport) {
        SportCategory.FOOTBALL -> MatchIQColors.electricBlue
        SportCategory.CRICKET -> MatchIQColors.neonGreen
    }

    val outlineColor = accentColor.copy(alpha = 0.55f)

    val infiniteTransition = rememberInfiniteTransition(label = "factSection")
    // Runs from 0.25 to 0.8 in 1600 ms and back again in reverse, so one full glow cycle takes
    // 3200 ms.
    val glow by infiniteTransition.animateFloat(
        initialValue = 0.25f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "factGlow"
    )
    // Ramps from 0 to 1 over 2400 ms and then jumps straight back to 0; drawDashedOutline
    // multiplies it by 32, which equals one dash period, so the jump does not show as a visible
    // skip.
    val dashProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2400, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "factScan"
    )
    // Follows glow through a 400 ms tween, so it trails the glow oscillation instead of matching
    // it frame by frame.
    val chevronPulse by animateFloatAsState(
        targetValue = glow,
        animationSpec = tween(400, easing = LinearEasing),
        label = "chevronPulse"
    )

    // The 1 dp padding insets the content so the inner layers sit inside the 1 dp white border
    // rather than over it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(20.dp)))
            .background(MatchIQColors.cardBackground.copy(alpha = 0.92f))
            .border(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.1f),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.appDimensions.scaledPadding(1.dp))
    ) {
        // matchParentSize gives this layer the parent's measured size without making it part of
        // the measurement, so the Column alone decides the card's height.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(19.dp)))
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            MatchIQColors.arenaDarker.copy(alpha = 0.94f),
                            MatchIQColors.arenaDark.copy(alpha = 0.98f)
                        )
                    )
                )
        )

        // Dashed outline
        Canvas(modifier = Modifier.matchParentSize()) {
            // dashProgress is read inside the Canvas draw lambda, so each animation frame only
            // redraws the outline and does not recompose the card.
            drawDashedOutline(
                accentColor = accentColor,
                progress = dashProgress,
                drawScope = this
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.appDimensions.scaledPadding(20.dp),
                    vertical = MaterialTheme.appDimensions.scaledPadding(18.dp)
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each space-separated word is lowercased and then capitalised, so "MATCHIQ DATA
                // STREAM" becomes "Matchiq Data Stream"; runs of several spaces produce empty
                // words, which are kept as they are.
                Text(
                    text = factSummary.title.split(" ").joinToString(" ") { it.lowercase().replaceFirstChar { c -> c.titlecase() } },
                    color = accentColor.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 48 dp tile filled with the accent colour at 18% alpha, with the 28 dp icon
                // centred inside it.
                Box(
                    modifier = Modifier
                        .adaptiveSize(48.dp)
                        .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)))
                        .background(accentColor.copy(alpha = 0.18f)),
                    contentAlignment = Alignment.Center
                ) {
                    val icon = when (factSummary.sport) {
                        SportCategory.FOOTBALL -> Icons.Filled.Info
                        SportCategory.CRICKET -> Icons.Filled.Info
                    }
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(28.dp),
                        tint = accentColor
                    )
                }

                // The text is capped at three lines and any overflow ends in an ellipsis, so
                // longer facts cannot stretch the card.
                Text(
                    text = factSummary.fact,
                    color = Color.White,
                    lineHeight = 22.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // SpaceBetween pushes the source label to the left edge and the refresh note to the
            // right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = factSummary.source,
                    color = MatchIQColors.textSecondary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = "• Refreshes daily",
                    color = MatchIQColors.textMuted,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Draws four rounded dots. Only the dot at index 0 is active: it is 8 dp instead of 6 dp, filled
 * with the accent colour, and has a 1 dp border whose alpha is the glow value passed in.
 */
@Composable
private fun FactPaginationDots(
    accentColor: Color,
    glow: Float
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appDimensions.scaledSize(8.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(4) { i ->
            val isActive = i == 0
            val size = if (isActive) {
                MaterialTheme.appDimensions.scaledSize(8.dp)
            } else {
                MaterialTheme.appDimensions.scaledSize(6.dp)
            }

            Box(
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(50))
                    .background(
                        if (isActive) {
                            accentColor.copy(alpha = 0.9f)
                        } else {
                            MatchIQColors.textMuted.copy(alpha = 0.4f)
                        }
                    )
                    .border(
                        width = if (isActive) MaterialTheme.appDimensions.scaledSize(1.dp) else 0.dp,
                        color = if (isActive) accentColor.copy(alpha = glow) else Color.Transparent,
                        shape = RoundedCornerShape(50)
                    )
            )
        }
    }
}


/**
 * Lights three small bars in sequence as swipeOffset sweeps from 0 to 1 and back again, over 1400
 * ms in each direction.
 */
@Composable
private fun FactSwipeIndicator(accentColor: Color) {
    val infinite = rememberInfiniteTransition(label = "swipeHint")
    val swipeOffset by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1400, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "swipeOffset"
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(3) { index ->
            val alpha = if (swipeOffset > index * 0.4f) 1f else 0.35f
            Box(
                modifier = Modifier
                    .adaptiveSize(width = 10.dp, height = 3.dp)
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(2.dp)))
                    .background(accentColor.copy(alpha = alpha))
            )
        }
    }
}


/**
 * Strokes a dashed rounded rectangle over the whole canvas area, with the dash pattern shifted by
 * the animated progress.
 */
private fun drawDashedOutline(
    accentColor: Color,
    progress: Float,
    drawScope: DrawScope
) {
    // With no start or end given, the gradient runs diagonally across the drawing area; the
    // transparent middle stop makes the outline fade out toward the centre of that diagonal.
    val gradient = Brush.linearGradient(
        colors = listOf(
            accentColor.copy(alpha = 0.12f),
            Color.Transparent,
            accentColor.copy(alpha = 0.12f)
        )
    )

    // An 18 px dash followed by a 14 px gap gives a 32 px period, which is why progress is scaled
    // by 32.
    val dashPattern = floatArrayOf(18f, 14f)
    val phase = progress * 32f
    // A platform DashPathEffect is wrapped as a Compose PathEffect so that the Stroke can use it.
    val dashEffect = DashPathEffect(dashPattern, phase).toComposePathEffect()

    // The 4 px stroke is centred on the canvas edge, so half of it lies outside the canvas bounds;
    // the corner radius is 52 raw pixels, not dp, so the corner curve changes with screen density.
    drawScope.drawRoundRect(
        brush = gradient,
        cornerRadius = CornerRadius(52f),
        style = Stroke(
            width = 4f,
            pathEffect = dashEffect
        )
    )
}
