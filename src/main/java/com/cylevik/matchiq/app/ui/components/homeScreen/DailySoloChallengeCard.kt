/*
 * Draws the home-screen card for the daily solo challenge and a rules-and-stats dialog that opens
 * from it. The caller supplies attempt counts, XP, premium status and a ready-made reset countdown
 * string. From these the card works out whether play is allowed. Two pieces of local state drive
 * everything else: showLockedText briefly swaps the card's text after a tap when no attempts
 * remain, and showStatsDialog shows the dialog and is reported back through onDialogStateChange.
 * Private helper composables lay out the single rule rows and stat columns inside the dialog.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay

/**
 * Stateless about the challenge itself: it never changes attemptsUsed, and only calls onPlayClick
 * when attempts remain. The parent must recompose it with new counts after a play. timeUntilReset
 * is shown exactly as given, both on the card and in the dialog.
 */
@Composable
fun DailySoloChallengeCard(
    onPlayClick: () -> Unit,
    attemptsUsed: Int = 0,
    maxAttempts: Int = 3,
    extraXp: Int = 0,
    todayTotalXP: Int = 0,
    timeUntilReset: String,
    onDialogStateChange: (Boolean) -> Unit = {},
    isPremium: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Both managers come from composition locals provided higher in the tree. They are captured by
    // the card's click lambda below, so their values from the latest composition are used on each
    // tap.
    val haptic = LocalHapticManager.current
    val sound = LocalSoundManager.current

    // Can go negative if attemptsUsed exceeds maxAttempts, for example 4 used of 3 gives -1.
    // canPlay is then false, and the count text is only built in the canPlay branch, so a negative
    // number is never displayed. With the defaults, 3 used of 3 gives 0, which also locks the
    // card.
    val attemptsRemaining = maxAttempts - attemptsUsed
    val canPlay = attemptsRemaining > 0

    // remember keeps both flags across recompositions but not across a configuration change, so an
    // open dialog or a showing lock message is lost on rotation.
    var showLockedText by remember { mutableStateOf(false) }
    var showStatsDialog by remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect restarts whenever it flips. Setting it true starts the
    // timer, and the reset to false relaunches the effect, which then does nothing. A second tap
    // while the message is already showing assigns true again without a change, so the timer is
    // not restarted and the message still hides two seconds after the first tap.
    LaunchedEffect(showLockedText) {
        if (showLockedText) {
            delay(2000) // show message for 2 seconds
            showLockedText = false
        }
    }
    // Runs on first composition with false as well as on every open and close, so the parent
    // always hears the initial closed state. This holds whichever way the dialog was closed: the
    // Close button, the back gesture or an outside tap.
    LaunchedEffect(showStatsDialog) {
        onDialogStateChange(showStatsDialog)
    }

    // Animates between alpha 0.3 and 0.35 over 2000 ms and then reverses, so one full pulse lasts
    // four seconds. The transition keeps running while the card is locked, but only the playable
    // border reads pulseAlpha.
    val pulseTransition = rememberInfiniteTransition(label = "dailyChallenge")
    val pulseAlpha by pulseTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.35f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    // The whole card is the tap target. indication = null removes the ripple, so the haptic and
    // sound calls are the only tap feedback. The remembered interaction source keeps the same
    // instance across recompositions.
    Card(
        modifier = modifier
            .height(MaterialTheme.appDimensions.scaledSize(70.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (canPlay) {
                        // In the playable branch, feedback comes before onPlayClick. The haptic is
                        // skipped when the app setting turns it off, while the sound is always
                        // requested here.
                        if (AppSettings.isHapticFeedbackEnabled()) {
                            haptic.performClickHaptic()
                        }
                        sound.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                        onPlayClick()

                    } else {
                        // The locked branch does not navigate. It gives click feedback and raises
                        // showLockedText, which the effect above clears after two seconds.
                        haptic.performClickHaptic()
                        sound.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                        showLockedText = true
                    }
                }
            ),
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // Every gold alpha is halved when play is locked, so 0.3 becomes 0.15 and 0.24 becomes
        // 0.12, which dims the card. The border's gold stop pulses only while playable and is
        // fixed at 0.15 otherwise.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MatchIQColors.victoryGold.copy(alpha = if (canPlay) 0.3f else 0.15f),
                            MatchIQColors.victoryGold.copy(alpha = if (canPlay) 0.24f else 0.12f),
                            MatchIQColors.arenaDarker.copy(alpha = 0.4f)
                        )
                    )
                )
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(2.dp),
                    brush = Brush.linearGradient(
                        listOf(
                            MatchIQColors.victoryGold.copy(alpha = if (canPlay) pulseAlpha else 0.15f),
                            MatchIQColors.fireOrange.copy(alpha = if (canPlay) 0.2f else 0.1f)
                        )
                    ),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
        ) {
            // SpaceBetween with a weighted middle column means the icon and info button keep their
            // own size. The text column takes all the remaining width.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = MaterialTheme.appSpacing.medium,
                        vertical = MaterialTheme.appSpacing.small
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                Icon(
                    painter = painterResource(R.drawable.daily_solo_icon),
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(32.dp).alpha(0.8f),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
                ) {
                    // Swaps the title over 300 ms between gold "Daily Solo" and red "No attempts
                    // left" while the lock message is active.
                    Crossfade(targetState = showLockedText, animationSpec = tween(300), label = "textSwitch") { locked ->
                        Text(
                            text = if (locked) "No attempts left" else "Daily Solo",
                            color = if (locked) MatchIQColors.fireRed else MatchIQColors.victoryGold,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Not crossfaded, so the emoji changes instantly. It is blank during
                            // the lock message, a target while attempts remain, and a clock once
                            // they are used up.
                            Text(
                                text = if (showLockedText) "" else if (canPlay) "🎯" else "⏰",
                                style = MaterialTheme.typography.labelMedium
                            )
                            // The pair key gives three cases, and the lock flag wins. Since the
                            // flag is only set when canPlay is false, tapping an exhausted card
                            // turns the reset line red for two seconds and then back to dimmed
                            // white.
                            Crossfade(
                                targetState = showLockedText to canPlay,
                                animationSpec = tween(300),
                                label = "textSwitch"
                            ) { (locked, canplay) ->
                                if(locked){
                                    Text(
                                        text = "Resets in $timeUntilReset",
                                        color = Color.Red,
                                        fontWeight = FontWeight.Medium,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                                else if (canplay) {
                                    // Picks singular or plural. With maxAttempts 3 and
                                    // attemptsUsed 2 this reads "1 attempt left", and with 0 used
                                    // it reads "3 attempts left".
                                    Text(
                                        text = "$attemptsRemaining ${if (attemptsRemaining == 1) "attempt" else "attempts"} left",
                                        color = Color.White,
                                        fontWeight = FontWeight.SemiBold,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                } else {
                                    // Limited to one line with an ellipsis, so a long countdown
                                    // string cannot push the row taller inside the fixed-height
                                    // card.
                                    Text(
                                        text = "Resets in $timeUntilReset",
                                        color = Color.White.copy(0.8f),
                                        fontWeight = FontWeight.Medium,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }

                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
                // Only opens the dialog. Closing goes through the dialog's own dismiss and Close
                // handlers, and each change reaches the parent via the effect on showStatsDialog.
                IconButton(
                    onClick = {  showStatsDialog = true },
                    modifier = Modifier.adaptiveSize(28.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = "Challenge info",
                        tint = Color.White.copy(alpha = 0.8f)
                    )
                }
            }
        }
    }

    // Stats Dialog
    if (showStatsDialog) {
        // Default DialogProperties let a back press or a tap outside trigger onDismissRequest.
        // That resets the flag just like the Close button.
        Dialog(
            onDismissRequest = { showStatsDialog = false },
            properties = DialogProperties()
        ) {
            // Takes 92% of the dialog window width, and its height follows the content.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.92f)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)),
                colors = CardDefaults.cardColors(containerColor = MatchIQColors.arenaDark),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = MaterialTheme.appDimensions.scaledElevation(16.dp)
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.appSpacing.medium),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.daily_solo_icon),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(48.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = "Daily Solo Challenge",
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color.White.copy(0.2f)
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                    ) {
                        Text(
                            text = "How It Works",
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // Compact Rules
                        CompactRuleItem(
                            icon = R.drawable.coins,
                            iconTint = Color.Unspecified,
                            text = "+10 coins every 5-streak milestone",
                            textColor = MatchIQColors.victoryGold
                        )
                        // The rule text is fixed and does not read maxAttempts or timeUntilReset.
                        CompactRuleItem(
                            icon = R.drawable.three_attempts_daily_icon,
                            iconTint = Color.Unspecified,
                            text = "3 attempts daily (resets at midnight)",
                            textColor = MatchIQColors.electricBlue
                        )
                        // Only the wording depends on isPremium. The icon and colours are the same
                        // for both.
                        CompactRuleItem(
                            icon = R.drawable.watch_ad_icon,
                            iconTint = MatchIQColors.neonGreen,
                            text = if (isPremium) "Refill hearts instantly & continue" else "Watch ad to refill hearts & continue",
                            textColor = MatchIQColors.neonGreen
                        )
                        CompactRuleItem(
                            icon = R.drawable.xp_progress,
                            iconTint = MatchIQColors.fireRed.copy(alpha = 0.6f),
                            text = "+2 XP per correct answer",
                            textColor = MatchIQColors.fireRed
                        )
                    }
                    // The spacer adds to the column's own medium spacing, so gaps around the tip
                    // card are larger than between the other sections.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                        colors = CardDefaults.cardColors(containerColor = MatchIQColors.victoryGold.copy(alpha = 0.15f)),
                        border = BorderStroke(1.dp, MatchIQColors.victoryGold.copy(alpha = 0.5f))
                    ) {
                        Text(
                            text = "Answer correctly to build your streak and earn bonus rewards!",
                            modifier = Modifier.padding(12.dp),
                            color = Color.White.copy(alpha = 0.9f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color.White.copy(0.2f)
                    )
                    // Today's Stats - Compact
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
                    ) {
                        Text(
                            text = "Today's Progress",
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // SpaceEvenly gives the three stat columns equal gaps, whatever their text
                        // widths.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            // The plus sign is always added, so zero shows as "+0".
                            EnhancedStatItem(
                                icon = R.drawable.xp_progress,
                                iconTint = MatchIQColors.victoryGold,
                                label = "Total XP",
                                value = "+$todayTotalXP"
                            )
                            // Shows used over maximum, for example "2/3", rather than the
                            // remaining count the card shows.
                            EnhancedStatItem(
                                icon = R.drawable.heart_logo,
                                iconTint = MatchIQColors.fireRed,
                                label = "Attempts",
                                value = "$attemptsUsed/$maxAttempts"
                            )
                            EnhancedStatItem(
                                icon= R.drawable.timer_logo,
                                iconTint = MatchIQColors.electricBlue,
                                label = "Resets In",
                                value = timeUntilReset
                            )
                        }
                    }
                    // Close sets the same flag as the dialog's dismiss request, so both paths
                    // close it identically.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    // Compact Close Button
                    MatchIQButtonMaxWidth(
                        onClick = { showStatsDialog = false },
                        modifier = Modifier.fillMaxWidth(),
                        variant = MatchIQButtonVariant.Primary,
                        size = MatchIQButtonSize.Large
                    ) {
                        Text("Close")
                    }
                }
            }
        }
    }
}

/**
 * textColor only tints the backgrounds: the row at 10% alpha and the round icon backdrop at 20%.
 * The rule text itself is always white at 90%. icon is a drawable resource id passed to
 * painterResource.
 */
@Composable
private fun CompactRuleItem(
    icon: Int,
    iconTint: Color,
    text: String,
    textColor: Color
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                textColor.copy(alpha = 0.1f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
            )
            .padding(MaterialTheme.appSpacing.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 40-unit circle holds a 32-unit icon, which leaves a small ring of the tinted
            // backdrop around it.
            Box(
                modifier = Modifier
                    .adaptiveSize(40.dp)
                    .background(textColor.copy(alpha = 0.2f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(32.dp),
                    tint = iconTint
                )
            }
            // fillMaxWidth with centred alignment centres the text in the space right of the icon,
            // not across the whole row.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.9f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Stacks three texts top to bottom: label in a large headline style, value in bold gold, and title
 * small and dimmed. The label is drawn first even though title is the first parameter.
 */
@Composable
private fun DialogStatItem(
    title: String,
    value: String,
    label: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = value,
            color = MatchIQColors.victoryGold,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = title,
            color = Color.White.copy(0.7f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * The icon and the value share iconTint, so each stat's number matches its icon colour. The label
 * underneath stays a dim white.
 */
@Composable
private fun EnhancedStatItem(
    icon: Int,
    iconTint: Color,
    label: String,
    value: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.adaptiveSize(28.dp),
            tint = iconTint
        )
        Text(
            text = value,
            color = iconTint,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = label,
            color = Color.White.copy(0.7f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * The title keeps its natural width, and the description takes the rest through weight(1f). Top
 * alignment keeps the title level with the first line of a description that wraps.
 */
@Composable
private fun RuleItem(
    title: String,
    description: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = description,
            color = Color.White.copy(0.9f),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
