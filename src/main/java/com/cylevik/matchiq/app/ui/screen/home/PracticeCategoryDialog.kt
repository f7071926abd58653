/*
 * Shows a bottom-sheet dialog where the user picks a practice difficulty and then a quiz category.
 * PracticeCategoryDialog holds the selected category and difficulty and decides when the Dialog is
 * on screen. It draws PracticeDialogBackdrop behind PracticeModalContainer, which stacks the
 * header, DifficultySelector, one PracticeCategoryCard per category, and the footer. Tapping an
 * enabled card sends its id back up, where the heart count from UserViewModel decides between
 * starting practice and showing the out-of-hearts dialog. Most visuals run on infinite
 * transitions, and the backdrop grid is drawn by hand on a Canvas.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Row of three equal-width difficulty buttons; the button whose level string equals selected uses
 * the Primary variant and the others use Secondary. Selection is not stored here: onSelect reports
 * the tapped level, and the highlight moves only when the caller passes a new selected value.
 */
@Composable
private fun DifficultySelector(
    selected: String,
    onSelect: (String) -> Unit
) {
    // The Column wraps a single Row.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Difficulty Levels
            listOf(
                "EASY" to MatchIQColors.NeonGreen,
                "MEDIUM" to MatchIQColors.ElectricBlue,
                "HARD" to MatchIQColors.FireOrange
            ).forEach { (level, color) ->
                val selectedState = selected == level
                // Each button gets weight(1f), so the three share the row width evenly whatever
                // their label length.
                MatchIQButtonMaxWidth(
                    onClick = { onSelect(level) },
                    modifier = Modifier.weight(1f),
                    variant = if (selectedState) MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary,
                    size = MatchIQButtonSize.Default
                ) {
                    // The label is the same string that is passed to onSelect, so the shown text
                    // and the reported value stay identical.
                    Text(text = level)
                }
            }
        }
    }
}


/**
 * One tappable category card whose scale, glow, elevation and opacity follow isSelected and
 * category.isEnabled. A tap always gives haptic and sound feedback and runs onClick. Whether a
 * disabled category is ignored is decided by the onClick the caller passes in.
 */
@Composable
private fun PracticeCategoryCard(
    category: PracticeQuizCategory,
    isSelected: Boolean,
    onClick: () -> Unit
) {

    // Set true on tap and reset by the LaunchedEffect at the end of this function, which gives a
    // short press dip in scale.
    var isPressed by remember { mutableStateOf(false) }
    // Shared with clickable so that no ripple indication is drawn; the press feedback comes from
    // the scale animation instead.
    val interactionSource = remember { MutableInteractionSource() }

    val haptic = LocalHapticManager.current
    val sound = LocalSoundManager.current

    // The branch order sets priority: a press (0.96) overrides the selected enlargement (1.03).
    // For example, tapping an already selected card dips it to 0.96 and then springs back to 1.03.
    // The very high stiffness with damping 0.5 makes the change quick with a small overshoot.
    val cardScale by animateFloatAsState(
        targetValue = when {
            isPressed -> 0.96f
            isSelected && category.isEnabled -> 1.03f
            else -> 1f
        },
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 10000f),
        label = "cardScale"
    )

    // One infinite transition drives both glow values below, so they run on the same clock but
    // with different periods.
    val infinite = rememberInfiniteTransition(label = "glow")

    // While the card is selected and enabled, this pulses between 0.35 and 0.75 over 1.8 s each
    // way. Otherwise both ends are 0, so the value stays at 0 and the glow has no effect.
    val glowOuter by infinite.animateFloat(
        initialValue = if (isSelected && category.isEnabled) 0.35f else 0f,
        targetValue = if (isSelected && category.isEnabled) 0.75f else 0f,
        animationSpec = infiniteRepeatable(
            tween(1800),
            RepeatMode.Reverse
        ),
        label = "outer"
    )

    // Same pattern as the outer glow with a smaller range (0.2 to 0.45) and a shorter 1.4 s
    // half-cycle, so the two glows drift out of phase.
    val glowInner by infinite.animateFloat(
        initialValue = if (isSelected && category.isEnabled) 0.2f else 0f,
        targetValue = if (isSelected && category.isEnabled) 0.45f else 0f,
        animationSpec = infiniteRepeatable(
            tween(1400),
            RepeatMode.Reverse
        ),
        label = "inner"
    )

    // Disabled categories fade to half opacity over 250 ms instead of switching at once.
    val alpha by animateFloatAsState(
        targetValue = if (category.isEnabled) 1f else 0.5f,
        animationSpec = tween(250),
        label = "alpha"
    )

    // Scale is applied to the outer Box, so the glow layer and the card grow and shrink together.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .scale(cardScale),
        contentAlignment = Alignment.Center
    ) {

        // Outer glow
        if (isSelected && category.isEnabled) {

            // Drawn before the Card in the same Box, so it sits behind it. Its colour alphas are
            // the base values times glowOuter, for example 0.28 × 0.75 = 0.21 at the peak of the
            // pulse.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .adaptiveSize(height = 110.dp)
                    .background(
                        brush = Brush.radialGradient(
                            listOf(
                                category.color.copy(alpha = 0.28f * glowOuter),
                                category.secondaryColor.copy(alpha = 0.18f * glowOuter),
                                Color.Transparent
                            ),
                            radius = 360f
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                    )
            )

        }

        // MAIN CARD
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Haptics depend on the user setting, but the click sound below plays without
                    // that check.
                    if (AppSettings.isHapticFeedbackEnabled()) {
                        haptic.performClickHaptic()
                    }
                    sound.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                    // Set before onClick so the press dip starts even if the callback changes
                    // selection on the same frame.
                    isPressed = true
                    onClick()
                }
                .border(
                    width = 1.dp,
                    color = category.color.copy(alpha = 0.30f),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                )
                .alpha(alpha),
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (isSelected && category.isEnabled)
                    MaterialTheme.appDimensions.scaledSize(16.dp)
                else
                    MaterialTheme.appDimensions.scaledSize(8.dp)
            )
        ) {

            // Enabled cards get a three-stop gradient in the category colours that is stronger
            // when selected (0.2/0.14 against 0.1/0.05). Disabled cards get a two-stop gray
            // gradient.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            if (category.isEnabled)
                                listOf(
                                    category.color.copy(alpha = if (isSelected) 0.2f else 0.1f),
                                    category.secondaryColor.copy(alpha = if (isSelected) 0.14f else 0.05f),
                                    MatchIQColors.ArenaDarker.copy(alpha = 0.9f)
                                )
                            else
                                listOf(
                                    Color.Gray.copy(alpha = 0.12f),
                                    MatchIQColors.ArenaDarker.copy(alpha = 0.85f)
                                )
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                    )
            ) {

                // Inner glow
                if (isSelected && category.isEnabled) {
                    // Fills the card and scales its alpha by glowInner, so at the peak the centre
                    // colour reaches 0.22 × 0.45 ≈ 0.1.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.radialGradient(
                                    listOf(
                                        category.color.copy(alpha = 0.22f * glowInner),
                                        Color.Transparent
                                    ),
                                    radius = 200f
                                ),
                                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                            )
                    )
                }

                // Drawn last inside the gradient Box, so the text and icons stay above both glow
                // layers.
                PracticeCategoryCardContent(
                    category = category,
                    isSelected = isSelected
                )
            }
        }
    }

    // Keyed on isPressed, so it runs each time the flag changes. Only the true case waits 140 ms
    // and clears it, which ends the dip. When the flag returns to false the effect runs again and
    // does nothing.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            delay(140)
            isPressed = false
        }
    }
}

/**
 * Card body: icon and two text lines on the left share the spare width through weight(1f), and the
 * selection indicator stays at its own size on the right.
 */
@Composable
private fun PracticeCategoryCardContent(
    category: PracticeQuizCategory,
    isSelected: Boolean
) {
    // Outer Row holding the left group and the indicator, with extra-large padding inside the
    // card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.extraLarge),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets this group take all width the indicator does not need, so long names
        // wrap here and do not push the indicator off the card.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Category icon
            PracticeCategoryIcon(
                category = category,
                isSelected = isSelected
            )

            // Name above the second line of text.
            Column {
                // The name takes the category colour only when the card is both selected and
                // enabled; otherwise it is white.
                Text(
                    text = category.name,
                    fontWeight = FontWeight.Bold,
                    color = if (isSelected && category.isEnabled)
                        category.color
                    else Color.White,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Small fixed gap between the name and the second line.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                // Disabled categories show comingSoonText in place of the description.
                Text(
                    text = if (category.isEnabled)
                        category.description
                    else
                        category.comingSoonText,
                    color = Color.White.copy(alpha = 0.75f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // Selection indicator
        PracticeSelectionIndicator(
            category = category,
            isSelected = isSelected
        )
    }
}

/**
 * Circular category icon. While the card is selected and enabled, it pulses in scale and shows a
 * coloured aura behind it.
 */
@Composable
private fun PracticeCategoryIcon(
    category: PracticeQuizCategory,
    isSelected: Boolean
) {
    // Both values below come from this transition.
    val pulse = rememberInfiniteTransition(label = "icon")

    // Scales 1.0 to 1.10 over 1.1 s each way when active. For any other state both ends are 1.0,
    // so the icon stays at its normal size.
    val pulseScale by pulse.animateFloat(
        initialValue = 1.0f,
        targetValue = if (isSelected && category.isEnabled) 1.10f else 1.0f,
        animationSpec = infiniteRepeatable(
            tween(1100, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        ),
        label = "pulse"
    )

    // Aura alpha, pulsing 0.2 to 0.6 when active and fixed at 0 otherwise.
    val trail by pulse.animateFloat(
        initialValue = if (isSelected && category.isEnabled) 0.2f else 0f,
        targetValue = if (isSelected && category.isEnabled) 0.6f else 0f,
        animationSpec = infiniteRepeatable(
            tween(1500),
            RepeatMode.Reverse
        ),
        label = "trail"
    )

    // Fixed-size frame so the pulse and aura do not change the row's layout.
    Box(
        modifier = Modifier.adaptiveSize(64.dp),
        contentAlignment = Alignment.Center
    ) {

        // Outer aura
        if (isSelected && category.isEnabled) {
            // Drawn first, so it sits under the icon disc. Its secondary colour uses half the
            // trail alpha.
            Box(
                modifier = Modifier
                    .adaptiveSize(72.dp)
                    .background(
                        Brush.radialGradient(
                            colors = listOf(
                                category.color.copy(alpha = trail),
                                category.secondaryColor.copy(alpha = trail * 0.5f),
                                Color.Transparent
                            )
                        ),
                        shape = CircleShape
                    )
            )
        }

        // scale comes before background and border, so the disc and its ring pulse together as one
        // unit.
        Box(
            modifier = Modifier
                .adaptiveSize(56.dp)
                .scale(pulseScale)
                .background(
                    brush = if (category.isEnabled)
                        Brush.radialGradient(
                            listOf(
                                category.color.copy(alpha = if (isSelected) 0.3f else 0.1f),
                                category.secondaryColor.copy(alpha = if (isSelected) 0.2f else 0.05f),
                                Color.Transparent
                            )
                        )
                    else
                        Brush.radialGradient(
                            listOf(
                                Color.Gray.copy(alpha = 0.12f),
                                Color.Transparent
                            )
                        ),
                    shape = CircleShape
                )
                // Holographic edge ring
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(2.dp),
                    color = if (category.isEnabled)
                        category.color.copy(alpha = if (isSelected) 0.5f else 0.2f)
                    else
                        Color.Gray.copy(alpha = 0.35f),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {

            // Core icon
            Icon(
                painter = painterResource(category.icon),
                contentDescription = category.name,
                modifier = Modifier.adaptiveSize(45.dp),
                tint = Color.Unspecified
            )
        }
    }

}

/**
 * Arrow at the right edge of each card. It bounces sideways on every card, whether or not that
 * card is selected or enabled, and only its halo strength and tint show state.
 */
@Composable
private fun PracticeSelectionIndicator(
    category: PracticeQuizCategory,
    isSelected: Boolean
) {
    // Goes 0 to 5 and back over 1.6 s per direction and is used directly as a dp offset, so the
    // arrow moves up to 5 dp to the right.
    val bounce by rememberInfiniteTransition(label = "indicator")
        .animateFloat(
            initialValue = 0f,
            targetValue = 5f,
            animationSpec = infiniteRepeatable(
                tween(1600, easing = LinearOutSlowInEasing),
                RepeatMode.Reverse
            ),
            label = "bounce"
        )

    // The frame is larger than both the halo and the arrow, so the offset does not change the
    // layout.
    Box(
        modifier = Modifier.adaptiveSize(56.dp),
        contentAlignment = Alignment.Center
    ) {

        // Soft halo behind the arrow: 0.30 alpha when selected, 0.15 otherwise.
        Box(
            modifier = Modifier
                .adaptiveSize(48.dp)
                .background(
                    brush = Brush.radialGradient(
                        listOf(
                            category.color.copy(
                                alpha = if (isSelected) 0.30f else 0.15f
                            ),
                            Color.Transparent
                        )
                    ),
                    shape = CircleShape
                )
        )

        // The offset is applied after the size, so only the drawing moves and the frame stays put.
        // Disabled cards get both half alpha and a half-alpha gray tint, so the arrow appears
        // twice as faded.
        Icon(
            painter = painterResource(id = R.drawable.lets_play_icon),
            contentDescription = "Select Category",
            modifier = Modifier
                .adaptiveSize(24.dp)
                .offset(x = bounce.dp)
                .alpha(if (category.isEnabled) 1f else 0.5f),
            tint = if (category.isEnabled)
                category.color
            else Color.Gray.copy(alpha = 0.5f)
        )
    }
}

/**
 * Entry point. isVisible controls the dialog, with a delay before it is removed. Tapping a
 * category reports its id together with the current difficulty, but only if the user has hearts
 * left; otherwise onShowOutOfHeartsDialog is called. Difficulty keeps its last value when the
 * dialog reopens; only the category selection is cleared.
 */
@Composable
fun PracticeCategoryDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onPracticeDetailsSelected: (categoryId: String, difficulty: String) -> Unit,
    viewModel: UserViewModel,
    onShowOutOfHeartsDialog: () -> Unit
) {
    // Collected as Compose state, so changes to uiState cause this function to recompose.
    val uiState by viewModel.uiState.collectAsState()

    // Built once per composition and kept across recompositions. The order of this list is the
    // order of the cards on screen.
    val categories = remember {
        listOf(
            PracticeQuizCategory(
                id = "GENERAL_KNOWLEDGE",
                name = "Brainiac Battleground",
                description = "Build an unbreakable knowledge IQ.",
                icon = R.drawable.general_knowledge_icon_1,
                color = MatchIQColors.FireOrange,
                secondaryColor = MatchIQColors.VictoryGold,
                isEnabled = true
            ),
            PracticeQuizCategory(
                id = "CRICKET",
                name = "Cricket Champions Arena",
                description = "Build an unbeatable cricket IQ.\n",
                icon = R.drawable.cricket_logo,
                color = MatchIQColors.NeonGreen,
                secondaryColor = MatchIQColors.ElectricBlue,
                isEnabled = true
            ),
            PracticeQuizCategory(
                id = "FOOTBALL",
                name = "Football Legends Field",
                description = "Build an unstoppable football IQ.",
                icon = R.drawable.football_logo,
                color = MatchIQColors.VictoryGold,
                secondaryColor = MatchIQColors.FireOrange,
                isEnabled = true,
                comingSoonText = "Football Field - Coming Soon!"
            )
        )
    }

    // Null means no category has been chosen yet.
    var selectedCategoryId by remember { mutableStateOf<String?>(null) }
    // Starts at the first level the selector offers. It is not reset when the dialog reopens, so
    // the last choice carries over.
    var selectedDifficulty by remember { mutableStateOf("EASY") }

    // Internal visibility of the dialog, kept until the hide delay has passed
    var showDialogInternal by remember { mutableStateOf(false) }

    // Keyed on isVisible, so changing the flag cancels any pending run. If isVisible turns true
    // again during the 300 ms wait, the delay is cancelled and the dialog stays shown.
    LaunchedEffect(isVisible) {
        // Showing sets both the reset and the visibility in the same pass, so a reopened dialog
        // never shows an old highlighted card.
        if (isVisible) {
            // Reset the selection and show the dialog.
            selectedCategoryId = null
            // The dialog appears as soon as isVisible becomes true, with no delay.
            showDialogInternal = true
        } else {
            // Wait before removing the dialog.
            delay(300)
            // After 300 ms the dialog is removed from composition. Until then it stays on screen
            // with isVisible false.
            showDialogInternal = false
        }
    }

    // Only show the dialog UI if our internal state permits it.
    if (showDialogInternal) {
        // Back press and outside taps both call onDismiss. Turning off the platform default width
        // lets the content span the full screen width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Full-screen Box aligned to the bottom, so the modal sits at the bottom as a sheet,
            // and the backdrop drawn before it fills the area behind.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {

                // Composed first, so it lies under the modal and catches taps outside it.
                PracticeDialogBackdrop(
                    isVisible = isVisible,
                    onDismiss = onDismiss
                )

                // A null selection becomes a String through orEmpty. Because every id in
                // categories is a non-empty literal, no card matches until one is tapped.
                PracticeModalContainer(
                    categories = categories,
                    selectedCategoryId = selectedCategoryId.orEmpty(),
                    selectedDifficulty = selectedDifficulty,
                    onDifficultySelected = { selectedDifficulty = it },
                    onCategorySelected = { categoryId ->
                        selectedCategoryId = categoryId
                        if (viewModel.uiState.value.hearts > 0) {
                            // selectedDifficulty is read when the tap happens, so the level chosen
                            // last in the selector is the one reported.
                            onPracticeDetailsSelected(categoryId, selectedDifficulty)
                        } else {
                            // With zero hearts the chosen card stays highlighted, and the caller
                            // shows its out-of-hearts dialog.
                            onShowOutOfHeartsDialog()
                        }
                    },
                    onDismiss = onDismiss
                )
            }
        }
    }
}

/**
 * Full-screen animated layer behind the modal: a slowly scrolling line grid, five drifting orbs,
 * and a tap target that dismisses the dialog.
 */
@Composable
internal fun PracticeDialogBackdrop(
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    // Both the grid progress and every orb phase come from this one transition.
    val infinite = rememberInfiniteTransition(label = "backdrop")

    // Rises linearly from 0 to 1 over 8 s and then restarts at 0. drawHighTechGrid turns this into
    // a scroll offset that loops without a visible jump.
    val grid by infinite.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(8000, easing = LinearEasing), RepeatMode.Restart),
        label = "grid"
    )

    // A click anywhere on the backdrop that the modal does not catch dismisses the dialog, with no
    // ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onDismiss() }
    ) {

        // Cyber Grid
        Canvas(Modifier.fillMaxSize()) {
            // Each new grid value redraws the Canvas. The fixed 0.10 alpha caps how bright the
            // lines and dots can be.
            drawHighTechGrid(
                size = size,
                progress = grid,
                alpha = 0.10f
            )
        }

        // Floating Orbs
        repeat(5) { i ->
            val orb by infinite.animateFloat(
                0f, PI.toFloat() * 2,
                infiniteRepeatable(tween(6000 + i * 900, easing = LinearEasing), RepeatMode.Restart),
                label = "orb$i"
            )

            // Adding i offsets each orb's phase. The result stays between 0.17 and 0.33 and is
            // used below as a top offset of 17 to 33 dp.
            val orbY = sin(orb + i) * 0.08f + 0.25f

            // Left offset is (0.17i + 0.15) × 100 dp, from 15 dp for orb 0 to 83 dp for orb 4.
            // Diameter is 18 + 6i dp, from 18 to 42 dp.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(start = ((0.17f * i + 0.15f) * 100).dp, top = (orbY * 100).dp)
                    .size((i * 6 + 18).dp)
                    .background(
                        Brush.radialGradient(
                            listOf(
                                when (i % 3) {
                                    // Colour cycles on i % 3: orbs 0 and 3 are blue, orbs 1 and 4
                                    // green, and orb 2 gold, each with a low alpha.
                                    0 -> MatchIQColors.ElectricBlue.copy(0.2f)
                                    1 -> MatchIQColors.NeonGreen.copy(0.15f)
                                    else -> MatchIQColors.VictoryGold.copy(0.12f)
                                },
                                Color.Transparent
                            )
                        ),
                        CircleShape
                    )
            )
        }
    }
}

/**
 * Title row with a close button that calls onDismiss directly, followed by a one-line instruction.
 */
@Composable
private fun PracticeDialogHeader(
    onDismiss: () -> Unit
) {
    // Title row above the subtitle.
    Column {

        // The title Box takes weight(1f), so the close button stays at the right edge whatever the
        // title's length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Holds the title so it can take the spare width.
            Box(Modifier.weight(1f)) {
                // The blue text shadow, offset 2 px down with an 8 px blur, gives the title its
                // glow.
                Text(
                    "Setup Your Practice",
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        shadow = Shadow(
                            color = MatchIQColors.ElectricBlue.copy(alpha = 0.5f),
                            offset = Offset(0f, 2f),
                            blurRadius = 8f
                        )
                    )
                )
            }

            // Same dismiss path as a back press or a backdrop tap.
            MatchIQButton(
                onClick = { onDismiss() },
                variant = MatchIQButtonVariant.Danger,
                size = MatchIQButtonSize.Small,
                enabled = true
            ) {
                Text("X")
            }
        }

        // Small gap between the title row and the subtitle.
        Spacer(Modifier.height(MaterialTheme.appSpacing.small))

        // Subtitle in slightly dimmed white.
        Text(
            "Choose difficulty and category to begin",
            color = Color.White.copy(alpha = 0.85f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Two centred hint lines whose alpha breathes together on one 3 s reversing pulse.
 */
@Composable
private fun PracticeFooterText() {
    // glow moves between 0.6 and 1 and multiplies both base alphas below, so the texts never fade
    // out fully.
    val glow by rememberInfiniteTransition(label = "foot")
        .animateFloat(
            0.6f, 1f,
            infiniteRepeatable(tween(3000), RepeatMode.Reverse),
            label = "glow"
        )

    // The two lines are centred with small spacing between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Alpha ranges from 0.8 × 0.6 = 0.48 to 0.8.
        Text(
            "\uD83C\uDFAF Practice mode has no time limits \uD83C\uDFAF",
            color = Color.White.copy(alpha = 0.8f * glow),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )

        // Alpha ranges from 0.7 × 0.6 = 0.42 to 0.7, in blue.
        Text(
            "Select a category and level to sharpen your skills",
            color = MatchIQColors.ElectricBlue.copy(alpha = 0.7f * glow),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Bottom sheet content. It lays out the header, difficulty selector, category cards and footer,
 * and forwards category taps only for enabled categories. It holds no state; every selection comes
 * in from the caller.
 */
@Composable
internal fun PracticeModalContainer(
    categories: List<PracticeQuizCategory>,
    selectedCategoryId: String,
    selectedDifficulty: String,
    onDifficultySelected: (String) -> Unit,
    onCategorySelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Read once so the shadow and background shapes below can use the same dimension scaling.
    val dim = MaterialTheme.appDimensions

    // The empty clickable catches taps on the sheet, so they never reach the backdrop's dismiss
    // handler behind it. Its indication is null, so it shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .shadow(
                elevation = dim.scaledSize(16.dp),
                shape = RoundedCornerShape(
                    topStart = dim.scaledCornerRadius(16.dp),
                    topEnd = dim.scaledCornerRadius(16.dp)
                )
            )
            .background(
                MatchIQColors.ArenaDark,
                RoundedCornerShape(
                    topStart = dim.scaledCornerRadius(32.dp),
                    topEnd = dim.scaledCornerRadius(32.dp)
                )
            )
    ) {

        // Outer full-width column.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Horizontal padding is applied once here and used by every section.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Drag handle
                EnhancedDragHandle()

                // Gap between the drag handle and the header.
                Spacer(Modifier.height(MaterialTheme.appSpacing.large))

                // Header
                PracticeDialogHeader(onDismiss = onDismiss)

                // Gap between the header and the difficulty row.
                Spacer(Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // Difficulty Selector
                DifficultySelector(selected = selectedDifficulty, onSelect = onDifficultySelected)

                // Gap between the difficulty row and the first card.
                Spacer(Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // Categories List
                categories.forEach { category ->
                    PracticeCategoryCard(
                        category = category,
                        isSelected = selectedCategoryId == category.id,
                        onClick = {
                            if (category.isEnabled) {
                                // Disabled categories still play the card's click feedback, but
                                // nothing is sent upward, so selection and navigation do not
                                // change.
                                onCategorySelected(category.id)
                            }
                        }
                    )

                    // Each card, including the last one, is followed by this gap.
                    Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
                }

                // Together with the medium gap after the last card, this separates the list from
                // the footer.
                Spacer(Modifier.height(MaterialTheme.appSpacing.small))

                // Footer hints.
                PracticeFooterText()

                // Bottom margin below the footer.
                Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
            }
        }
    }
}

/**
 * Draws the backdrop grid. Vertical and horizontal lines share one scroll offset, each line's
 * brightness varies along a sine wave, and a fixed lattice of dots fades with distance from the
 * centre. All three alphas are scaled by alpha.
 */
private fun DrawScope.drawHighTechGrid(
    size: Size,
    progress: Float,
    alpha: Float
) {
    // Gap between lines, converted to pixels for the current density.
    val spacing = 56.dp.toPx()
    val strokeWidth = 1.dp.toPx()
    // progress is between 0 and 1, so progress × spacing is never above spacing, and taking it
    // modulo 2 × spacing leaves it unchanged. The offset therefore runs from -spacing (progress 0)
    // to 0 (progress 1). Those two ends put lines at the same places, so the Restart jump back to
    // 0 does not show. At progress 0.5 the offset is -spacing/2.
    val startOffset = progress * spacing % (spacing * 2) - spacing

    // Vertical lines
    var x = startOffset
    // Starting at or before 0 and drawing until one spacing past the width keeps the edges covered
    // at every offset.
    while (x < size.width + spacing) {
        // The sine term is mapped from [-1, 1] to [0, 1] and then scaled by alpha. Neighbouring
        // lines differ by one radian of phase, and progress moves the whole pattern by up to two
        // radians.
        val lineAlpha = (sin(progress * 2 + x / spacing) * 0.5f + 0.5f) * alpha
        // Full-height vertical line in blue.
        drawLine(
            color = MatchIQColors.ElectricBlue.copy(alpha = lineAlpha),
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = strokeWidth
        )
        // Next vertical line.
        x += spacing
    }

    // Horizontal lines
    var y = startOffset
    // Uses the same start offset as the vertical lines, so the grid moves diagonally as a whole.
    while (y < size.height + spacing) {
        // Same brightness formula, with y taking the place of x.
        val lineAlpha = (sin(progress * 2 + y / spacing) * 0.5f + 0.5f) * alpha
        // Full-width horizontal line in green.
        drawLine(
            color = MatchIQColors.NeonGreen.copy(alpha = lineAlpha),
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidth
        )
        // Next horizontal line.
        y += spacing
    }

    // Dots at the grid points, fading out from the center
    val center = size.center
    // Dots start at 0, not at startOffset, so they do not scroll with the lines.
    var dotX = 0f
    while (dotX < size.width) {
        var dotY = 0f
        while (dotY < size.height) {
            // Straight-line distance from this dot to the canvas centre.
            val distance = sqrt((dotX - center.x).pow(2) + (dotY - center.y).pow(2))
            // 1 at the centre, falling to 0 at half the shorter side. With alpha 0.10, a dot a
            // quarter of the shorter side from the centre gets 0.05.
            var falloff = 1f - distance / (size.minDimension / 2)
            // Dots farther away than half the shorter side would get a negative falloff, so it is
            // clamped to 0.
            if (falloff < 0f) {
                falloff = 0f
            }
            val dotAlpha = alpha * falloff
            // Dots with zero alpha are skipped, so no draw calls are spent on invisible dots at
            // the corners.
            if (dotAlpha > 0f) {
                // Small gold dot at this grid point.
                drawCircle(
                    color = MatchIQColors.VictoryGold.copy(alpha = dotAlpha),
                    radius = 2.dp.toPx(),
                    center = Offset(dotX, dotY)
                )
            }
            // Next dot down the column.
            dotY += spacing
        }
        // Next column of dots.
        dotX += spacing
    }
}
