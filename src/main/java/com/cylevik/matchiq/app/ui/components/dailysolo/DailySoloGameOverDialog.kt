/*
 * Shows a non-dismissable end-of-attempt dialog for the daily solo mode. It sums up XP, correct
 * answers, best streak and today's attempts, and offers continue, premium and home actions.
 * DailySoloGameOverDialog controls visibility: it keeps the window composed for 300 ms after
 * isVisible turns false so the scale-and-fade exit can play, then removes it. GameOverContent lays
 * out the card and picks one of three action sets from canWatchAd and isPremium, while
 * heartsRemaining == 0 switches the title, subtitle and the premium button's icon and label.
 * ResultIcon, StatsGrid with StatItem, and AttemptsIndicator draw only from their parameters,
 * apart from the looping border and icon animations; every action is reported through the callback
 * parameters.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import kotlinx.coroutines.delay

/**
 * The caller drives everything through isVisible and the callbacks; the dialog never hides itself,
 * so it only goes away when the caller sets isVisible to false. heartsRemaining defaults to 0,
 * which selects the out-of-hearts texts unless the caller passes a positive count.
 */
@Composable
fun DailySoloGameOverDialog(
    isVisible: Boolean,
    totalXP: Int,
    correctAnswers: Int,
    bestStreak: Int,
    attemptsUsed: Int,
    maxAttempts: Int,
    canWatchAd: Boolean,
    onWatchAdAndRetry: () -> Unit,
    isPremium: Boolean = false,
    heartsRemaining: Int = 0,
    onNavigateToPremium: () -> Unit = {},
    onGoHome: () -> Unit,
) {
    // Lags behind isVisible on purpose: this flag decides whether the Dialog window exists at all,
    // while isVisible drives the animation inside it. If the window followed isVisible directly,
    // it would vanish the moment isVisible became false and the exit animation would never be
    // seen.
    val showDialog = remember { mutableStateOf(false) }

    // Keep the dialog around briefly after hiding so the exit animation can run
    LaunchedEffect(isVisible) {
        if (isVisible) {
            showDialog.value = true
        } else {
            delay(300)
            showDialog.value = false
        }
    }

    // The window is removed only after the delayed flag clears, not at the moment isVisible flips.
    if (showDialog.value) {
        // onDismissRequest is empty, and back press and outside taps are disabled, so the player
        // must choose one of the buttons. usePlatformDefaultWidth = false lets the card's own 0.92
        // width fraction apply instead of the platform's dialog width.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // Plays the exit animation while isVisible is false during the 300 ms grace period.
            // The damping ratio of 0.5 makes the scale-in overshoot and bounce before it settles,
            // and the high stiffness keeps the bounce short.
            AnimatedVisibility(
                visible = isVisible,
                enter = scaleIn(animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)) + fadeIn(),
                exit = scaleOut() + fadeOut()
            ) {
                // Every value is passed through unchanged; GameOverContent derives the
                // remaining-attempt count and the chosen texts itself.
                GameOverContent(
                    totalXP = totalXP,
                    correctAnswers = correctAnswers,
                    bestStreak = bestStreak,
                    attemptsUsed = attemptsUsed,
                    maxAttempts = maxAttempts,
                    canWatchAd = canWatchAd,
                    isPremium = isPremium,
                    onWatchAdAndRetry = onWatchAdAndRetry,
                    heartsRemaining = heartsRemaining,
                    onNavigateToPremium = onNavigateToPremium,
                    onGoHome = onGoHome
                )
            }
        }
    }
}

/**
 * Builds the card from top to bottom: icon, title and subtitle, stats, attempts row, then actions.
 * With canWatchAd and isPremium there is one continue button. With canWatchAd but not isPremium
 * there is an ad continue button, an OR divider and a Get Premium button. Without canWatchAd there
 * is only a "Come back tomorrow!" notice. Go Home appears in every case.
 */
@Composable
private fun GameOverContent(
    totalXP: Int,
    correctAnswers: Int,
    bestStreak: Int,
    attemptsUsed: Int,
    maxAttempts: Int,
    canWatchAd: Boolean,
    isPremium: Boolean,
    heartsRemaining: Int,
    onWatchAdAndRetry: () -> Unit,
    onNavigateToPremium: () -> Unit,
    onGoHome: () -> Unit
) {
    // Moves the alpha of the border's gold top colour between 0.3 and 0.7, taking 2000 ms each way
    // and reversing forever. Its value is read while building the border modifier, so this
    // composable recomposes on every animation frame while it is shown.
    val glowAlpha = rememberInfiniteTransition(label = "gameOverGlow").animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )

    // The container is transparent so the gradient Box below supplies the whole background; the
    // Card still gives the shape, the shadow and the clipping. Because the platform default width
    // is turned off, the 0.92 width fraction is what sizes the dialog.
    Card(
        modifier = Modifier
            .fillMaxWidth(0.92f)
            .wrapContentHeight()
            .padding(MaterialTheme.appSpacing.medium),
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.appDimensions.scaledElevation(16.dp))
    ) {
        // The background fades from translucent orange at the top to solid dark at the bottom. The
        // border uses the same scaled 24 dp radius as the Card shape so the outline follows the
        // clipped corners; changing one radius without the other makes them disagree.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MatchIQColors.FireOrange.copy(alpha = 0.3f),
                            MatchIQColors.ArenaDark.copy(alpha = 0.95f),
                            MatchIQColors.ArenaDarker
                        )
                    )
                )
                .border(
                    width = 2.dp,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MatchIQColors.VictoryGold.copy(alpha = glowAlpha.value),
                            MatchIQColors.FireOrange.copy(alpha = 0.5f)
                        )
                    ),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp))
                )
                .padding(MaterialTheme.appSpacing.medium)
        ) {
            // spacedBy already puts medium spacing between children, so each Spacer below adds its
            // height on top of that gap. For example, icon and title end up separated by medium +
            // small + medium.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Game Over Icon
                ResultIcon()
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // Title
                Text(
                    text = if (heartsRemaining == 0) "OUT OF HEARTS!" else "ATTEMPT OVER!",
                    color = if (heartsRemaining == 0) MatchIQColors.FireRed else MatchIQColors.VictoryGold,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )

                // The "3" in the out-of-hearts text is fixed text, not read from heartsRemaining
                // or any other parameter.
                Text(
                    text = if (heartsRemaining == 0) "All 3 hearts lost - Watch ad or get Premium to continue" else "Challenge your limits in the next attempt!",
                    color = Color.White.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Adds extra room before the stats row, on top of the column's own medium gap.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                // Stats Grid
                StatsGrid(
                    totalXP = totalXP,
                    correctAnswers = correctAnswers,
                    bestStreak = bestStreak
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // Shows one circle per allowed attempt, with the used ones crossed out; see
                // AttemptsIndicator.
                AttemptsIndicator(
                    attemptsUsed = attemptsUsed,
                    maxAttempts = maxAttempts
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                // Action Buttons
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
                ) {
                    // canWatchAd decides whether any way to continue is offered at all. isPremium
                    // only changes how that offer looks, since both branches call the same
                    // onWatchAdAndRetry.
                    if (canWatchAd) {
                        // This branch shows no ad artwork but still calls onWatchAdAndRetry;
                        // whether an ad actually plays on click depends on the caller.
                        if (isPremium) {
                            // Premium user - direct continue
                            MatchIQButtonMaxWidth(
                                onClick = onWatchAdAndRetry,
                                modifier = Modifier.fillMaxWidth(),
                                variant = MatchIQButtonVariant.Primary,
                                size = MatchIQButtonSize.Large
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Shows a red heart when out of hearts and a white play arrow
                                    // otherwise, matching the label chosen below.
                                    Icon(
                                        imageVector = if (heartsRemaining == 0) Icons.Filled.Favorite else Icons.Filled.PlayArrow,
                                        contentDescription = null,
                                        modifier = Modifier.adaptiveSize(24.dp),
                                        tint = if (heartsRemaining == 0) MatchIQColors.FireRed else Color.White
                                    )

                                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = if (heartsRemaining == 0) "REFILL HEARTS & CONTINUE" else "CONTINUE",
                                            fontWeight = FontWeight.SemiBold,
                                            style = if (heartsRemaining == 0) {
                                                MaterialTheme.typography.labelLarge
                                            } else {
                                                MaterialTheme.typography.labelLarge
                                            }
                                        )

                                        // The remaining count is maxAttempts minus attemptsUsed.
                                        // For example, 3 - 1 gives "(2 attempts left)".
                                        Text(
                                            text = "(${maxAttempts - attemptsUsed} attempts left)",
                                            color = Color.White.copy(alpha = 0.8f),
                                            style = MaterialTheme.typography.labelMedium
                                        )
                                    }
                                }
                            }

                            // Premium benefit text
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This gold badge under the button appears only in the premium
                                // branch.
                                Icon(
                                    painter = painterResource(R.drawable.premium_vip),
                                    contentDescription = null,
                                    modifier = Modifier.adaptiveSize(16.dp),
                                    tint = MatchIQColors.VictoryGold
                                )
                                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
                                Text(
                                    text = "Premium - No Ads!",
                                    color = MatchIQColors.VictoryGold,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        } else {
                            // Free user - show ad button
                            MatchIQButtonMaxWidth(
                                onClick = onWatchAdAndRetry,
                                modifier = Modifier.fillMaxWidth(),
                                variant = MatchIQButtonVariant.Primary,
                                size = MatchIQButtonSize.Large
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A Color.Unspecified tint leaves the ad drawable in its own
                                    // colours instead of tinting it.
                                    Icon(
                                        painter = painterResource(R.drawable.watch_ad_icon),
                                        contentDescription = null,
                                        tint = Color.Unspecified,
                                        modifier = Modifier.adaptiveSize(24.dp)
                                    )

                                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

                                    // Label and count sit side by side on one row here, unlike the
                                    // premium button's stacked column, and the count uses the
                                    // shorter "(n left)" wording.
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = "CONTINUE",
                                            fontWeight = FontWeight.SemiBold,
                                            style = MaterialTheme.typography.labelLarge
                                        )

                                        Text(
                                            text = "(${maxAttempts - attemptsUsed} left)",
                                            color = Color.White.copy(alpha = 0.8f),
                                            style = MaterialTheme.typography.labelSmall
                                        )
                                    }
                                }
                            }

                            // Divider
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) on both dividers splits the leftover width equally,
                                // so "OR" stays centred whatever the button width.
                                HorizontalDivider(
                                    modifier = Modifier.weight(1f),
                                    color = Color.White.copy(alpha = 0.3f)
                                )

                                Text(
                                    text = "OR",
                                    color = Color.White.copy(alpha = 0.6f),
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.labelSmall,
                                    modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium)
                                )

                                HorizontalDivider(
                                    modifier = Modifier.weight(1f),
                                    color = Color.White.copy(alpha = 0.3f)
                                )
                            }

                            // Premium upgrade button
                            MatchIQButtonMaxWidth(
                                onClick = onNavigateToPremium,
                                modifier = Modifier.fillMaxWidth(),
                                variant = MatchIQButtonVariant.Secondary,
                                size = MatchIQButtonSize.Large
                            ) {
                                // This button is the only place onNavigateToPremium is used.
                                Text(
                                    text = "Get Premium",
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    } else {
                        // Ad retry not available - just show message
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MatchIQColors.FireOrange.copy(alpha = 0.2f)
                            ),
                            border = BorderStroke(1.dp, MatchIQColors.FireOrange)
                        ) {
                            // Shown when canWatchAd is false; there is no continue button, so Go
                            // Home is the only action left.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(MaterialTheme.appSpacing.small),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Come back tomorrow!",
                                    color = MatchIQColors.FireOrange,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    // Go Home button
                    MatchIQButtonMaxWidth(
                        onClick = onGoHome,
                        modifier = Modifier.fillMaxWidth(),
                        variant = MatchIQButtonVariant.Secondary,
                        size = MatchIQButtonSize.Default
                    ) {
                        // Go Home is present in every branch and uses the Default size, so it sits
                        // below the Large primary action.
                        Text(
                            text = "Go Home",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Pulses between 100% and 110% scale, taking 1500 ms each way. graphicsLayer scales only the
 * drawing, so the layout size stays at the adaptive 100 dp and the title below never shifts; at
 * its peak the circle draws about 5% past each edge.
 */
@Composable
private fun ResultIcon() {
    val scale = rememberInfiniteTransition("iconAnim").animateFloat(
        initialValue = 1.0f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "iconScale"
    )

    Box(
        modifier = Modifier
            .adaptiveSize(100.dp)
            .graphicsLayer(scaleX = scale.value, scaleY = scale.value),
        contentAlignment = Alignment.Center
    ) {
        // Outer circle
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MatchIQColors.FireRed.copy(alpha = 0.3f),
                    shape = CircleShape
                )
                .border(
                    width = 4.dp,
                    color = MatchIQColors.FireRed,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // This contentDescription is the only accessibility label in the header; the
            // decorative circles around it have none.
            Icon(
                painter = painterResource(R.drawable.out_of_hearts_icon),
                contentDescription = "Game Over",
                modifier = Modifier.size(60.dp),
                tint = MatchIQColors.FireRed
            )
        }
    }
}

/**
 * SpaceEvenly gives the three columns equal gaps, including at both ends. The XP value always gets
 * a "+" prefix, so 120 shows as "+120" and 0 as "+0"; the other two values are shown as plain
 * numbers.
 */
@Composable
private fun StatsGrid(
    totalXP: Int,
    correctAnswers: Int,
    bestStreak: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        StatItem(
            label = "XP EARNED",
            value = "+$totalXP",
            iconRes = R.drawable.xp_progress,
            color = MatchIQColors.ElectricBlue
        )

        // Correct Answers
        StatItem(
            label = "CORRECT",
            value = "$correctAnswers",
            iconRes = R.drawable.correct_answer,
            color = MatchIQColors.NeonGreen
        )

        // Best Streak
        StatItem(
            label = "BEST STREAK",
            value = "$bestStreak",
            iconRes = R.drawable.best_streak,
            color = Color.Unspecified
        )
    }
}

/**
 * A single colour tints both the icon and the value text, so each stat is colour-coded as a whole.
 * The label below is always 60% white, whatever the stat.
 */
@Composable
private fun StatItem(
    label: String,
    value: String,
    iconRes: Int,
    color: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.adaptiveSize(24.dp),
            tint = color
        )

        Text(
            text = value,
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        Text(
            text = label,
            color = Color.White.copy(alpha = 0.6f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Draws one 40 dp circle per attempt by repeating maxAttempts times. The first attemptsUsed
 * circles get a red X, and the rest show their position number. Example: maxAttempts 3 and
 * attemptsUsed 1 give X, "2", "3" and the footer "2 attempts remaining". With maxAttempts 0 or
 * less, no circles are drawn.
 */
@Composable
private fun AttemptsIndicator(
    attemptsUsed: Int,
    maxAttempts: Int,

) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
    ) {
        Text(
            text = "Today's Attempts",
            color = Color.White.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelMedium
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
        ) {
            // index is 0-based, so the number shown on an unused circle is index + 1.
            repeat(maxAttempts) { index ->
                val isUsed = index < attemptsUsed

                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = if (isUsed) {
                                MatchIQColors.FireRed.copy(alpha = 0.3f)
                            } else {
                                Color.White.copy(alpha = 0.1f)
                            },
                            shape = CircleShape
                        )
                        .border(
                            width = 2.dp,
                            color = if (isUsed) {
                                MatchIQColors.FireRed
                            } else {
                                Color.White.copy(alpha = 0.3f)
                            },
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // This uses the same test as isUsed, so the X icon always matches the red fill
                    // and border.
                    if (index < attemptsUsed) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Used",
                            modifier = Modifier.size(20.dp),
                            tint = MatchIQColors.FireRed
                        )
                    } else {
                        Text(
                            text = "${index + 1}",
                            color = Color.White.copy(alpha = 0.5f),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }
            }
        }

        // The >= test sends any used count at or above the maximum to the all-used message instead
        // of a zero or negative count. For example, 3 of 3 shows "All attempts used today!".
        if (attemptsUsed >= maxAttempts) {
            Text(
                text = "All attempts used today!",
                color = MatchIQColors.FireRed,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall
            )
        } else {
            // Reached only when attemptsUsed is below maxAttempts, so the count shown here is at
            // least 1.
            Text(
                text = "${maxAttempts - attemptsUsed} attempts remaining",
                color = MatchIQColors.VictoryGold,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
