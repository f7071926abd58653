/*
 * Builds a modal game-mode picker. ModeSelectionDialog shows a full-width Dialog that holds a
 * full-screen animated backdrop, with ModeModalContainer laid over it at the bottom. The container
 * stacks a header, a height-capped scrolling list with one GameModeCard for each entry of
 * CompetitiveModes, and a glowing footer. A tap on an enabled card requests the click sound,
 * performs a haptic if the setting allows it, and hands that mode to onModeSelected. Which card is
 * highlighted comes only from the mode argument the caller passes back in. The Close button, a
 * backdrop tap, back press and outside taps all report through onDismiss, and the caller owns
 * visibility.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.homeScreen.four_modes.GameModeCategory
import com.cylevik.matchiq.app.ui.screen.home.EnhancedDragHandle
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Fixed catalogue rendered by ModeModalContainer, one card per entry in list order. This file
 * reads only id, name, description, tag, isNew, isEnabled, entryFee, winAmount, iconRes and the
 * three colours; the rules, timer, round, team and multiplier fields are not read anywhere in this
 * file.
 */
val CompetitiveModes = listOf(
    GameMode(
        id = BattleMode.ONLINE_RANDOM, name = "1V1 QUIZ", description = "Race to 3 correct answers",
        category = GameModeCategory.COMPETITIVE, iconRes = R.drawable.one_vs_one_icon,
        accentColor = MatchIQColors.NeonGreen, backgroundColor = MatchIQColors.VictoryGold,
        borderColor = MatchIQColors.NeonGreen,
        entryFee = 10, winAmount = 20, isEnabled = true,
        userStatLabel = "Your Win Rate: 62%", tag = "CLASSIC",
        rules = listOf(
            "First to 3 correct answers wins",
            "Both answer correctly? Fastest response wins that question",
            "No one gets any correct? Most active player wins",
            "Use boosters anytime during the match"
        ),
        questionRaceTarget = 3, timePerQuestion = 15, roundCount = 1,
        boostersEnabled = true
    ),
    GameMode(
        id = BattleMode.BEST_OF_THREE, name = "BEST OF 3", description = "Win 2 out of 3 mini-tournament rounds",
        category = GameModeCategory.COMPETITIVE, iconRes = R.drawable.best_of_three_icon,
        accentColor = MatchIQColors.VictoryGold, backgroundColor = MatchIQColors.VictoryGold,
        borderColor = MatchIQColors.VictoryGold,
        entryFee = 20, winAmount = 40, isNew = true, tag = "TOURNAMENT",
        rules = listOf(
            "3 separate rounds - win 2 rounds to win the tournament",
            "Each round: race to 3 correct answers",
            "Category can change between rounds for variety",
            "Tournament winner gets 27 coins",
            "Build comebacks - losing 0-1 is still recoverable"
        ),
        questionRaceTarget = 2, timePerQuestion = 15, roundCount = 3,
        boostersEnabled = false, coinMultiplier = 1.6f
    ),
    GameMode(
        id = BattleMode.TIME_BANK, name = "TIME BANK", description = "60 seconds for entire match",
        category = GameModeCategory.COMPETITIVE, iconRes = R.drawable.time_mode_icon,
        accentColor = MatchIQColors.FireOrange, backgroundColor = MatchIQColors.VictoryGold,
        borderColor = MatchIQColors.FireOrange,
        entryFee = 10, winAmount = 20, isNew = true, tag = "STRATEGY",
        rules = listOf(
            "60 seconds TOTAL time pool for entire match",
            "No timer per question - you manage the clock",
            "Still race to 3 correct answers",
            "If time runs out before 3 correct = you lose",
            "See opponent's remaining time in real-time"
        ),
        questionRaceTarget = 3, timePerQuestion = 0, roundCount = 1,
        hasSharedTimer = true, totalTimerSeconds = 60,
        boostersEnabled = false, xpMultiplier = 1.2f
    ),
    GameMode(
        id = BattleMode.TWO_VS_TWO_TEAM, name = "2V2 TEAM QUIZ",
        description = "Relay-style quiz with your partner vs another team",
        category = GameModeCategory.COMPETITIVE, iconRes = R.drawable.two_vs_two_icon,
        accentColor = MatchIQColors.ElectricBlue, backgroundColor = MatchIQColors.VictoryGold,
        borderColor = MatchIQColors.ElectricBlue,
        entryFee = 20, winAmount = 40, isNew = true, tag = "TEAM",
        rules = listOf(
            "2 players per team (you + partner vs opponent team)",
            "Relay turns: Q1,3,5,7,9 = Player 1 / Q2,4,6,8,10 = Player 2",
            "Partners answer DIFFERENT questions (no sharing)",
            "Both teams answer same questions (fair competition)",
            "15-second timer per question",
            "Team score = sum of both players' correct answers"
        ),
        questionRaceTarget = 1, timePerQuestion = 15, roundCount = 1,
        isTeamMode = true, maxPlayersPerTeam = 2,
        boostersEnabled = false, coinMultiplier = 1.5f, xpMultiplier = 1.3f
    )
)

/**
 * Draws one selectable mode row. isSelected only changes the looks (scale, gradient strength,
 * border width and colour, icon pulse). The card never stores selection itself, so the caller must
 * pass the new value back after onClick. Disabled modes are dimmed to 60% alpha, ignore taps, hide
 * their badges, fees and stats, and show a COMING SOON label.
 */
@Composable
fun GameModeCard(
    mode: GameMode, userStats: Map<String, String> = emptyMap(),
    onClick: () -> Unit, isSelected: Boolean, modifier: Modifier = Modifier
) {
    // Set true on a tap and cleared 150 ms later by the LaunchedEffect at the end of this
    // function. This gives a brief shrink pulse, since the click indication is turned off.
    var isPressed by remember { mutableStateOf(false) }
    // Passed to clickable together with indication = null, so no ripple is drawn; press feedback
    // comes from cardScale instead.
    val interactionSource = remember { MutableInteractionSource() }
    val haptics = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    // The target is chosen in this order: disabled gives 1.0, then pressed gives 0.95, then
    // selected gives 1.02. Because pressed is checked first, tapping an already selected card dips
    // to 0.95 and springs back to 1.02 once isPressed clears. The very high stiffness makes the
    // spring settle almost at once, while a damping ratio of 0.5 lets it overshoot slightly.
    val cardScale by animateFloatAsState(
        targetValue = when {
            !mode.isEnabled -> 1.0f
            isPressed -> 0.95f
            isSelected -> 1.02f
            else -> 1.0f
        }, animationSpec = spring(dampingRatio = 0.5f, stiffness = 10000f), label = "cardScale"
    )
    val cardGlow = rememberInfiniteTransition(label = "cardGlow")
    // Swings between 0.4 and 0.8 over 2 s each way while the card is selected and enabled.
    // Otherwise both ends are 0, so the value stays at 0.
    val outerGlow by cardGlow.animateFloat(
        initialValue = if (isSelected && mode.isEnabled) 0.4f else 0f,
        targetValue = if (isSelected && mode.isEnabled) 0.8f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "outerGlow"
    )
    // Modifier order matters. scale and alpha come first, so the background and border drawn after
    // them shrink and fade with the card, and clickable covers the full card area.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .scale(cardScale)
            .alpha(if (mode.isEnabled) 1f else 0.6f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = mode.isEnabled,
                onClick = {
                    if (mode.isEnabled) {
                        // The haptic depends on the app setting, while the sound call is made on
                        // every enabled tap.
                        if (AppSettings.isHapticFeedbackEnabled()) haptics.performClickHaptic()
                        soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                        isPressed = true
                        onClick()
                    }
                }
            )
            .background(
                brush = Brush.horizontalGradient(
                    colors = if (mode.isEnabled) {
                        // The enabled gradient runs left to right from the accent tint, to the
                        // background tint, to near-opaque dark. Selection doubles the accent alpha
                        // (0.1 to 0.2) and triples the background alpha (0.05 to 0.15).
                        listOf(
                            mode.accentColor.copy(alpha = if (isSelected) 0.2f else 0.1f),
                            mode.backgroundColor.copy(alpha = if (isSelected) 0.15f else 0.05f),
                            MatchIQColors.ArenaDarker.copy(alpha = 0.9f)
                        )
                    } else {
                        // Disabled cards use a two-stop gray-to-dark gradient whether or not they
                        // are selected.
                        listOf(
                            Color.Gray.copy(alpha = 0.1f),
                            MatchIQColors.ArenaDarker.copy(alpha = 0.8f)
                        )
                    }
                ),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
            )
            .border(
                width = if (isSelected && mode.isEnabled) {
                    // The 2 dp border needs both selected and enabled; a selected but disabled
                    // card keeps the 1 dp border.
                    MaterialTheme.appDimensions.scaledSize(2.dp)
                } else {
                    MaterialTheme.appDimensions.scaledSize(1.dp)
                },
                color = when {
                    // Disabled is checked first, so a disabled card never shows its accent colour,
                    // even when selected.
                    !mode.isEnabled -> Color.Gray.copy(alpha = 0.3f)
                    isSelected -> mode.accentColor
                    else -> mode.accentColor.copy(alpha = 0.2f)
                },
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
            ),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // The Box lets the COMING SOON label overlay the top-end corner of the content row.
        Box {
            Row(
                modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection is masked with isEnabled, so a disabled card's icon never pulses.
                    ModeIcon(mode = mode, isSelected = isSelected && mode.isEnabled)
                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = mode.name,
                                style = MaterialTheme.typography.labelLarge,
                                color = if (mode.isEnabled) Color.White else Color.Gray,
                                fontWeight = FontWeight.Bold
                            )
                            // The NEW badge needs both isNew and isEnabled. The tag badge below
                            // needs an enabled mode with a non-null tag, and is tinted from the
                            // mode's accent colour.
                            if (mode.isNew && mode.isEnabled) {
                                GameModeTagBadge("NEW", MatchIQColors.FireOrange, Color.White)
                            }
                            if (mode.isEnabled) {
                                mode.tag?.let { tag -> GameModeTagBadge(tag, mode.accentColor.copy(alpha = 0.2f), mode.accentColor) }
                            }
                        }
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = mode.description,
                            style = MaterialTheme.typography.bodySmall,
                            color = if (mode.isEnabled) Color.Gray else Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                        // This row appears only for enabled modes with at least one positive
                        // amount, and each badge inside appears only for its own positive value.
                        // For example, entryFee 10 with winAmount 20 shows both badges, while 0
                        // with 20 shows only the win badge.
                        if (mode.isEnabled && (mode.entryFee > 0 || mode.winAmount > 0)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                                verticalAlignment = Alignment.Top
                            ) {
                                if (mode.entryFee > 0) GameModeInfoBadge("Fee: ${mode.entryFee} coins", Color.DarkGray, Color.White)
                                if (mode.winAmount > 0) GameModeInfoBadge("Win: ${mode.winAmount} coins", MatchIQColors.VictoryGold.copy(alpha = 0.2f), MatchIQColors.VictoryGold)
                            }
                            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                        }
                        if (mode.isEnabled) {
                            // Stats are looked up by the lower-cased enum constant name of the
                            // mode id, so BattleMode.ONLINE_RANDOM reads the key online_random,
                            // and a missing key shows nothing. ModeModalContainer passes an empty
                            // map, so no stat line appears there.
                            userStats[mode.id.name.lowercase()]?.let {
                                Text(text = it, style = MaterialTheme.typography.bodySmall, color = mode.accentColor, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                }
            }
            // Shown in place of the badges for disabled modes, aligned to the top-end corner of
            // the outer Box, over the content.
            if (!mode.isEnabled) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(MaterialTheme.appSpacing.large)
                        .background(
                            MatchIQColors.FireOrange,
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.appSpacing.medium,
                            vertical = MaterialTheme.appSpacing.extraSmall
                        )
                ) {
                    Text(text = "COMING SOON", style = MaterialTheme.typography.labelSmall, color = Color.White, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
    // Release the pressed state shortly after a tap
    LaunchedEffect(isPressed) { if (isPressed) { delay(150); isPressed = false } }
}

/**
 * Rounded pill for the fee and win amounts. The rounded background covers the whole padded area,
 * while the Surface, which has no shape of its own, fills the inner rectangle with the same
 * colour, so only the outer corners look rounded.
 */
@Composable
fun GameModeInfoBadge(
    label: String,
    color: Color = Color.DarkGray,
    textColor: Color = Color.White,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .background(color, RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp)))
            .padding(horizontal = MaterialTheme.appSpacing.small, vertical = MaterialTheme.appSpacing.extraSmall),
        color = color
    ) {
        Text(text = label, style = MaterialTheme.typography.labelSmall, color = textColor, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Same layout and styling as GameModeInfoBadge; used for the NEW and tag labels in the card's
 * title row.
 */
@Composable
fun GameModeTagBadge(
    label: String,
    color: Color = Color.DarkGray,
    textColor: Color = Color.White,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .background(color, RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp)))
            .padding(horizontal = MaterialTheme.appSpacing.small, vertical = MaterialTheme.appSpacing.extraSmall),
        color = color
    ) {
        Text(text = label, style = MaterialTheme.typography.labelSmall, color = textColor, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Full-screen layer behind the sheet. Any tap on it calls onDismiss without a ripple, and it draws
 * the moving grid plus five drifting glow orbs.
 */
@Composable
internal fun ModeDialogBackdrop(isVisible: Boolean, onDismiss: () -> Unit) {
    val transition = rememberInfiniteTransition(label = "backdrop")
    // Runs linearly from 0 to 1 every 8 s, then jumps back to 0. drawHighTechGrid turns that range
    // into one grid cell of scrolling, so the restart lines up without a visible jump.
    val gridOffset by transition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(8000, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "grid"
    )
    Box(
        modifier = Modifier.fillMaxSize().clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onDismiss() }
        )
    ) {
        // Passing 0.1 as the grid alpha caps every line and dot at 10% opacity.
        Canvas(modifier = Modifier.fillMaxSize()) { drawHighTechGrid(size, gridOffset, 0.1f) }
        // Floating glow orbs
        for (index in 0 until 5) {
            // The loop bound is a constant 5, so the same five child animations are created in the
            // same order on every recomposition. The period is index * 900 + 6000 ms, from 6000 ms
            // for orb 0 up to 9600 ms for orb 4, so the orbs drift out of step. 6.2831855 is one
            // full turn in radians.
            val orbRotation by transition.animateFloat(
                initialValue = 0f, targetValue = 6.2831855f,
                animationSpec = infiniteRepeatable(
                    animation = tween(index * 900 + 6000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "orb$index"
            )
            // The vertical position swings around 0.25 by up to 0.08, so between 0.17 and 0.33,
            // and adding index offsets each orb's phase. Multiplied by 100 and used as dp of top
            // padding, this gives 17 to 33 dp.
            val orbY = sin(orbRotation + index) * 0.08f + 0.25f
            // Colours cycle by index modulo 3: orbs 0 and 3 are blue, 1 and 4 green, and 2 gold.
            val orbColor = when (index % 3) {
                0 -> MatchIQColors.ElectricBlue.copy(alpha = 0.2f)
                1 -> MatchIQColors.NeonGreen.copy(alpha = 0.15f)
                else -> MatchIQColors.VictoryGold.copy(alpha = 0.12f)
            }
            // fillMaxSize followed by padding places the orb. Start padding is (0.17 * index +
            // 0.15) * 100 dp, so 15 dp for orb 0 up to 83 dp for orb 4. The diameter grows from 18
            // dp to 42 dp in steps of 6.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = ((0.17f * index + 0.15f) * 100).dp, top = (orbY * 100).dp)
                    .size((index * 6 + 18).dp)
                    .background(Brush.radialGradient(listOf(orbColor, Color.Transparent)), CircleShape)
            )
        }
    }
}

/**
 * Glowing title on the left and a Close button on the right that calls onDismiss directly.
 */
@Composable
private fun ModeDialogHeader(onDismiss: () -> Unit) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title the remaining width, which keeps the button at the right
            // edge.
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Select Game Mode",
                    fontWeight = FontWeight.ExtraBold, color = Color.White,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        shadow = Shadow(
                            color = MatchIQColors.ElectricBlue.copy(alpha = 0.5f),
                            offset = Offset(0f, 2f),
                            blurRadius = 8f
                        )
                    )
                )
            }
            MatchIQButton(
                onClick = onDismiss, variant = MatchIQButtonVariant.Danger, size = MatchIQButtonSize.Small
            ) {
                Text(
                    "Close"
                )
            }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
    }
}

/**
 * Two tagline lines whose opacity breathes with one shared animated value.
 */
@Composable
private fun ModeFooterText() {
    val infinite = rememberInfiniteTransition(label = "foot")
    // Swings from 0.6 to 1 over 3 s each way. The lines scale it by 0.8 and 0.7, so their alpha
    // ranges are 0.48 to 0.8 and 0.42 to 0.7.
    val glow by infinite.animateFloat(
        initialValue = 0.6f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = FastOutSlowInEasing), repeatMode = RepeatMode.Reverse
        ), label = "glow"
    )
    Column(
        modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "⚔️ All modes are competitive and timed ⚔️", style = MaterialTheme.typography.labelLarge,
            color = Color.White.copy(alpha = glow * 0.8f), fontWeight = FontWeight.Medium
        )
        Text(
            text = "Choose wisely and dominate the arena!", style = MaterialTheme.typography.labelMedium,
            color = MatchIQColors.ElectricBlue.copy(alpha = glow * 0.7f), fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Circular halo behind the mode's drawable. When selected and enabled, the halo pulses between
 * scale 1.0 and 1.1 each second; otherwise both ends are 1, so it holds still.
 */
@Composable
private fun ModeIcon(mode: GameMode, isSelected: Boolean) {
    val transition = rememberInfiniteTransition(label = "iconAnimation")

    val pulse by transition.animateFloat(
        initialValue = 1f,
        targetValue = if (isSelected && mode.isEnabled) 1.1f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "iconPulse"
    )
    val trail by transition.animateFloat(
        initialValue = if (isSelected && mode.isEnabled) 0.2f else 0f,
        targetValue = if (isSelected && mode.isEnabled) 0.6f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "iconTrail"
    )

    Box(
        modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(64.dp)),
        contentAlignment = Alignment.Center
    ) {
        // scale is applied when drawing, so the pulse enlarges the halo and icon without moving
        // the surrounding layout; the outer box keeps the slot's size fixed.
        Box(
            modifier = Modifier
                .adaptiveSize(56.dp)
                .scale(pulse)
                .background(
                    brush = if (mode.isEnabled) {
                        Brush.radialGradient(
                            listOf(
                                mode.accentColor.copy(alpha = if (isSelected) 0.3f else 0.1f),
                                mode.backgroundColor.copy(alpha = if (isSelected) 0.2f else 0.05f),
                                Color.Transparent
                            )
                        )
                    } else {
                        Brush.radialGradient(
                            listOf(
                                Color.Gray.copy(alpha = 0.1f),
                                Color.Transparent
                            )
                        )
                    },
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified leaves the drawable's own colours as they are instead of tinting
            // it.
            Icon(
                painter = painterResource(id = mode.iconRes),
                contentDescription = mode.name,
                modifier = Modifier.adaptiveSize(45.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Body of the bottom sheet: header, scrolling card list and footer. It does not close itself after
 * a pick. It only forwards the chosen mode, and the highlight follows the mode argument on the
 * next recomposition.
 */
@Composable
internal fun ModeModalContainer(
    mode: GameMode?, onModeSelected: (GameMode) -> Unit, onDismiss: () -> Unit
) {
    // Only the top corners are rounded, so the sheet sits flush with the bottom edge. The shadow
    // and background use the same 32 dp radius.
    val cornerRadius = MaterialTheme.appDimensions.scaledCornerRadius(32.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = MaterialTheme.appDimensions.scaledSize(16.dp),
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = MaterialTheme.appDimensions.scaledCornerRadius(32.dp)
                ),
                spotColor = Color.Black
            )
            .background(
                MatchIQColors.ArenaDark,
                RoundedCornerShape(
                    topStart = MaterialTheme.appDimensions.scaledCornerRadius(32.dp),
                    topEnd = MaterialTheme.appDimensions.scaledCornerRadius(32.dp)
                )
            )
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EnhancedDragHandle()
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
                ModeDialogHeader(onDismiss)
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))
            }
            // heightIn comes before verticalScroll, so the cap limits the visible viewport, and
            // longer content scrolls inside it instead of growing the sheet.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = MaterialTheme.appDimensions.scaledSize(500.dp))
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = MaterialTheme.appSpacing.medium),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
            ) {
                // A card is selected when its id equals the id of mode; a null mode leaves every
                // card unselected.
                CompetitiveModes.forEach { competitive ->
                    GameModeCard(mode = competitive, userStats = emptyMap(),
                        onClick = { onModeSelected(competitive) }, isSelected = mode?.id == competitive.id)
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            ModeFooterText()
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
        }
    }
}

/**
 * Entry point. isVisible drives a local showDialog flag that turns on at once but turns off 300 ms
 * after isVisible becomes false.
 */
@Composable
fun ModeSelectionDialog(
    isVisible: Boolean, mode: GameMode?, onDismiss: () -> Unit, onModeSelected: (GameMode) -> Unit
) {
    // If isVisible goes false and then true again within 300 ms, the key change cancels the
    // pending delay, so showDialog stays true and the Dialog is not torn down.
    var showDialog by remember { mutableStateOf(false) }
    // Keep the dialog around briefly after hiding so it can animate out
    LaunchedEffect(isVisible) { if (isVisible) showDialog = true else { delay(300); showDialog = false } }
    if (showDialog) {
        // usePlatformDefaultWidth = false lets the content span the full window width. Back press
        // and outside taps both go to onDismiss, which leaves hiding to the caller through
        // isVisible.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Children draw in order, so the backdrop sits beneath the sheet, and BottomCenter
            // pins the sheet to the bottom of the window.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                ModeDialogBackdrop(isVisible, onDismiss)
                ModeModalContainer(mode, onModeSelected, onDismiss)
            }
        }
    }
}

// Animated grid of scrolling lines with gold dots that fade out from the center
private fun DrawScope.drawHighTechGrid(canvasSize: Size, time: Float, alpha: Float) {
    // Cell size in pixels, shared by the lines and the dots.
    val gridSize = 56.dp.toPx()
    val lineWidth = 1.dp.toPx()
    // With time in 0..1 the product is at most one cell, so the modulo never wraps and offset runs
    // from -gridSize up to 0. Example with a 56 px cell: time 0.5 gives 28 - 56 = -28, so vertical
    // lines fall at -28, 28, 84 and so on. At time 1 the offset is 0, exactly one cell from the
    // -56 at time 0, so the pattern looks the same when the animation restarts.
    val offset = time * gridSize % (gridSize * 2) - gridSize

    var x = offset
    // Starting at a non-positive offset and looping to one cell past the width keeps both the left
    // and right edges covered while the grid slides.
    while (x < canvasSize.width + gridSize) {
        // sin(...) * 0.5 + 0.5 maps into 0..1, so each line's alpha lies between 0 and the passed
        // alpha, varying with position and time.
        val lineAlpha = (sin(time * 2 + x / gridSize) * 0.5f + 0.5f) * alpha
        drawLine(
            color = MatchIQColors.ElectricBlue.copy(alpha = lineAlpha),
            start = Offset(x, 0f),
            end = Offset(x, canvasSize.height),
            strokeWidth = lineWidth
        )
        x += gridSize
    }

    var y = offset
    // Horizontal lines use the same offset and phasing as the vertical ones, so the whole grid
    // slides diagonally.
    while (y < canvasSize.height + gridSize) {
        val lineAlpha = (sin(time * 2 + y / gridSize) * 0.5f + 0.5f) * alpha
        drawLine(
            color = MatchIQColors.NeonGreen.copy(alpha = lineAlpha),
            start = Offset(0f, y),
            end = Offset(canvasSize.width, y),
            strokeWidth = lineWidth
        )
        y += gridSize
    }

    // Dots sit on a fixed lattice starting at 0 and ignore offset, so they stay still while the
    // lines move. With zero width or height one of these loops never runs, so the division by half
    // the smaller side is never reached.
    var dotX = 0f
    while (dotX < canvasSize.width) {
        var dotY = 0f
        while (dotY < canvasSize.height) {
            val distance = sqrt(
                (dotX - canvasSize.center.x).pow(2) + (dotY - canvasSize.center.y).pow(2)
            )
            // Falloff is 1 at the centre and drops to 0 at half the smaller canvas side, where it
            // is clamped. Example: a 400 by 800 px canvas gives a radius of 200, so a dot 100 px
            // from the centre gets 0.5, and alpha 0.1 becomes 0.05. Dots whose alpha reaches 0 are
            // skipped.
            val falloff = (1f - distance / (canvasSize.minDimension / 2)).coerceAtLeast(0f)
            val dotAlpha = alpha * falloff
            if (dotAlpha > 0f) {
                drawCircle(
                    color = MatchIQColors.VictoryGold.copy(alpha = dotAlpha),
                    radius = 2.dp.toPx(),
                    center = Offset(dotX, dotY)
                )
            }
            dotY += gridSize
        }
        dotX += gridSize
    }
}
