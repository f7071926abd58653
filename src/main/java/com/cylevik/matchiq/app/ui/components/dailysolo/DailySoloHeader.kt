/*
 * Draws a collapsible stats bar for the daily solo screen: a dark surface under a fixed
 * three-colour horizontal gradient, holding a toggle button, two stat badges and a round category
 * icon. The only state is a remembered expanded flag owned by the header. The toggle flips it, and
 * the animated surface width, the toggle icon's rotation and the visibility of the badges and
 * category icon all follow from it. StatBadge lays out one icon, value and caption, and
 * getCategoryIcon picks the drawable for the circle from the category.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Header for Daily Solo showing best stats, a collapse toggle and the category icon.
 * Uses a fixed fire orange / gold / electric blue gradient background.
 */
@Composable
fun DailySoloHeader(
    seed: Int,
    allTimeBestStreak: Int,
    bestDayTotalXP: Int,
    extra: Int,
    category: QuestionCategory,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses plain remember rather than rememberSaveable, so the header starts expanded again
    // whenever it re-enters composition, including after a configuration change.
    var isExpanded by remember { mutableStateOf(true) }

    // Animate width between expanded and collapsed sizes
    val headerWidth by animateDpAsState(
        targetValue = if (isExpanded) MaterialTheme.appDimensions.scaledSize(1000.dp) else MaterialTheme.appDimensions.scaledSize(56.dp),
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "headerWidth"
    )

    // Animate icon rotation
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 0f else 180f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "iconRotation"
    )

    // The fixed width sets the size and the later fillMaxWidth cannot override it, but width is
    // still coerced into the parent's constraints. When expanded, 1000dp before scaling is wider
    // than most parents, so the header fills the available width. When collapsed it shrinks to
    // about one 56dp slot, just enough for the toggle button.
    Surface(
        modifier = modifier
            .width(headerWidth)
            .fillMaxWidth()
            .height(MaterialTheme.appDimensions.scaledSize(70.dp)),
        color = MatchIQColors.arenaDarker.copy(alpha = 0.95f),
        tonalElevation = MaterialTheme.appDimensions.scaledElevation(8.dp),
        shadowElevation = MaterialTheme.appDimensions.scaledElevation(4.dp)
    ) {
        // Background gradient
        val categoryGradient = listOf(
            MatchIQColors.fireOrange.copy(alpha = 0.15f),
            MatchIQColors.victoryGold.copy(alpha = 0.1f),
            MatchIQColors.electricBlue.copy(alpha = 0.15f)
        )

        // The gradient box fills the surface, so its colours stretch across whatever the animated
        // width currently is rather than a fixed span.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(categoryGradient)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // SpaceEvenly spreads the toggle, the stat group and the category icon across the bar.
            // Once the last two are hidden, the toggle is the only child and sits centred in the
            // narrow collapsed bar.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.appSpacing.medium),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button only flips local state; the stat group and category icon below react
                // to the same flag in the same recomposition.
                IconButton(
                    onClick = { isExpanded = !isExpanded },
                    modifier = Modifier.adaptiveSize(40.dp)
                ) {
                    // The description follows the flag, so accessibility services announce the
                    // action the next tap performs.
                    Icon(
                        painter = painterResource(R.drawable.angle_left),
                        contentDescription = if (isExpanded) "Collapse" else "Back",
                        modifier = Modifier
                            .adaptiveSize(24.dp)
                            .graphicsLayer {
                                // Rotation is applied in the graphics layer, so the spinning icon
                                // does not change layout. With a medium-bouncy spring the angle
                                // can briefly overshoot past 180 or below 0 before settling.
                                rotationZ = rotation
                            },
                        tint = Color.White
                    )
                }

                // Expanding from and shrinking toward the start edge keeps the stats sliding in
                // beside the toggle, which matches the bar shrinking from its end.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
                    exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
                ) {
                    // Stats are spaced by the medium gap, with a thin translucent divider box
                    // placed between the two badges.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows bestDayTotalXP in gold; the icon and the value both use the gold
                        // colour.
                        StatBadge(
                            icon = R.drawable.xp_progress,
                            color = MatchIQColors.victoryGold,
                            text = bestDayTotalXP.toString(),
                            label = "Best XP Streak"
                        )

                        // Divider
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(MaterialTheme.appDimensions.scaledSize(30.dp))
                                .background(Color.White.copy(alpha = 0.2f))
                        )

                        // Color.Unspecified leaves the icon in its drawable's own colours. The
                        // value text then takes its colour from the text style or the surrounding
                        // content colour instead of a badge colour.
                        StatBadge(
                            icon = R.drawable.best_streak,
                            color = Color.Unspecified,
                            text = allTimeBestStreak.toString(),
                            label = "Best Streak"
                        )
                    }
                }

                // This visibility is separate from the stats, so the category icon scales in and
                // out on its own while following the same flag.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + scaleIn(),
                    exit = fadeOut() + scaleOut()
                ) {
                    // Category icon with electric blue theme
                    Surface(
                        modifier = Modifier.adaptiveSize(48.dp),
                        color = MatchIQColors.electricBlue.copy(alpha = 0.3f),
                        border = androidx.compose.foundation.BorderStroke(
                            2.dp,
                            MatchIQColors.electricBlue.copy(alpha = 0.6f)
                        ),
                        shape = androidx.compose.foundation.shape.CircleShape
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The category's display name doubles as the accessible description,
                            // and an unspecified tint keeps the logo's original colours.
                            Icon(
                                painter = painterResource(getCategoryIcon(category)),
                                contentDescription = category.displayName,
                                modifier = Modifier
                                    .adaptiveSize(28.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stat Badge: [Icon] Value (Label)
 */
@Composable
private fun StatBadge(icon: Int, text: String, label: String, color: Color) {
    // Lays out an icon beside a stacked value and caption, all centred vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description is null because the caption text next to it already says what the number
        // means.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.adaptiveSize(24.dp),
            tint = color
        )
        // Because the row also uses spacedBy, the gap between icon and text is two arrangement
        // gaps plus this spacer, three extraSmall units in all.
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
        // The value and caption are centred on each other, so a longer caption widens the column
        // and the shorter line sits in its middle.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text,
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // The caption is drawn in white at 60% alpha, dimmer than the value above it.
            Text(
                text = label,
                color = Color.White.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

private fun getCategoryIcon(category: QuestionCategory): Int {
    // The when is an expression over the enum with no else branch. Adding a QuestionCategory
    // constant therefore stops compilation here until a drawable is mapped for it.
    return when (category) {
        QuestionCategory.CRICKET -> R.drawable.cricket_logo
        QuestionCategory.FOOTBALL -> R.drawable.football_logo
        QuestionCategory.GENERAL_KNOWLEDGE -> R.drawable.general_knowledge_icon_1
    }
}
