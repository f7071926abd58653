/*
 * Shows a bottom-sheet dialog from which the player picks one of three fixed quiz categories, each
 * card showing the category's current difficulty and progress toward the next tier for the given
 * user. CategorySelectionDialog builds the category list through the small user helpers and keeps
 * its own delayed visibility flag. It then stacks a tap-to-dismiss animated backdrop under a sheet
 * built by EnhancedModalContainer. A card tap travels from EnhancedCategoryCard's clickable
 * through the container's isEnabled check to the dialog, which records the id as selected and
 * forwards it to onCategorySelected. The selected id is then fed back down to drive each card's
 * scale, glow, particle and icon animations.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.animation.core.FastOutLinearInEasing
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.ui.components.MatchIQButton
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
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Dialog for choosing a quiz category, showing each category's difficulty and progress. */
@Composable
fun CategorySelectionDialog(
    isVisible: Boolean,
    showContent: Boolean = false,
    isPractice: Boolean = true,
    user: User? = null,
    onDismiss: () -> Unit,
    onCategorySelected: (String) -> Unit
) {
    // Rebuilt only when isPractice or user changes; each card's difficulty, games played and
    // next-level threshold come from the user helpers below, so a null user yields "Easy", 0 and 0
    // for every card.
    val categories = remember(isPractice, user) {
        listOf(
            QuizCategory(
                id = "GENERAL_KNOWLEDGE",
                name = "Brainiac Battleground",
                description = "Ultimate test of diverse knowledge",
                icon = R.drawable.general_knowledge_icon_1,
                color = MatchIQColors.FireOrange,
                secondaryColor = MatchIQColors.VictoryGold,
                difficulty = effectiveDifficulty(user, "GENERAL_KNOWLEDGE"),
                isEnabled = true,
                gamesPlayed = gamesPlayed(user, "GENERAL_KNOWLEDGE"),
                nextLevelGames = nextLevelGames(user, "GENERAL_KNOWLEDGE")
            ),
            QuizCategory(
                id = "CRICKET",
                name = "Cricket Champions Arena",
                description = "From Test matches to T20 glory",
                icon = R.drawable.cricket_logo,
                color = MatchIQColors.NeonGreen,
                secondaryColor = MatchIQColors.ElectricBlue,
                difficulty = effectiveDifficulty(user, "CRICKET"),
                isEnabled = true,
                gamesPlayed = gamesPlayed(user, "CRICKET"),
                nextLevelGames = nextLevelGames(user, "CRICKET")
            ),
            QuizCategory(
                id = "FOOTBALL",
                name = "Football Legends Field",
                description = "From World Cups to club legends",
                icon = R.drawable.football_logo,
                color = MatchIQColors.ElectricBlue,
                secondaryColor = MatchIQColors.VictoryGold,
                difficulty = effectiveDifficulty(user, "FOOTBALL"),
                isEnabled = true,
                gamesPlayed = gamesPlayed(user, "FOOTBALL"),
                nextLevelGames = nextLevelGames(user, "FOOTBALL")
            )
        )
    }

    // Holds the last tapped category id for the life of this composable; it starts null, so no
    // card is highlighted until the first tap.
    var selectedCategory by remember { mutableStateOf<String?>(null) }
    // Separate from isVisible so that hiding can be delayed while showing is immediate.
    var showDialog by remember { mutableStateOf(false) }

    // Keyed on isVisible, so a new value cancels the running effect; if isVisible turns true again
    // within the 300 ms wait, the pending hide is cancelled and the dialog stays shown.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            showDialog = true
        } else {
            // Hide the dialog 300 ms after it stops being visible
            delay(300)
            showDialog = false
        }
    }

    // While showDialog is still true during the delayed hide, the backdrop is composed with
    // isVisible already false.
    if (showDialog) {
        // usePlatformDefaultWidth = false lets the content span the whole window width instead of
        // the platform's default dialog width; back press and outside taps both route to
        // onDismiss.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Full-size box with BottomCenter alignment pins the sheet to the bottom edge while
            // the backdrop fills everything behind it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Composed first, so it is drawn underneath the sheet and receives only taps that
                // land outside it.
                EnhancedDialogBackdrop(
                    isVisible = isVisible,
                    onDismiss = onDismiss
                )
                // The sheet receives showContent as the inverse of isPractice, so a non-practice
                // dialog gets the 1v1 footer text; the local selection is updated before the
                // caller's callback runs.
                EnhancedModalContainer(
                    categories = categories,
                    selectedCategory = selectedCategory,
                    showContent = !isPractice,
                    onCategoryClick = { categoryId ->
                        selectedCategory = categoryId
                        onCategorySelected(categoryId)
                    },
                    onDismiss = onDismiss
                )
            }
        }
    }
}

// Difficulty tier for a number of games played in a category
private fun difficultyForCategoryGames(games: Int): QuestionDifficulty {
    // Boundaries are inclusive: 500 games is EASY, 501 and 1400 are MEDIUM, 1401 or more is HARD;
    // zero or negative counts stay EASY.
    return when {
        games <= 500 -> QuestionDifficulty.EASY
        games <= 1400 -> QuestionDifficulty.MEDIUM
        else -> QuestionDifficulty.HARD
    }
}

// Difficulty tier for the user's current league
private fun difficultyForLeague(user: User?): QuestionDifficulty {
    // A null user falls back to "BRONZE", which maps to EASY.
    val league = user?.calculateCurrentLeague() ?: "BRONZE"
    // Upper-casing makes the match case-insensitive; any league name not listed falls through to
    // EASY.
    return when (league.uppercase()) {
        "BRONZE", "SILVER" -> QuestionDifficulty.EASY
        "GOLD", "PLATINUM", "DIAMOND" -> QuestionDifficulty.MEDIUM
        "MASTER", "GRANDMASTER", "LEGEND" -> QuestionDifficulty.HARD
        else -> QuestionDifficulty.EASY
    }
}

/**
 * Maps a card id to the model category case-insensitively; any unrecognised key, including
 * "GENERAL_KNOWLEDGE" itself, resolves to GENERAL_KNOWLEDGE.
 */
private fun categoryFor(key: String): QuestionCategory {
    return when (key.uppercase()) {
        "CRICKET" -> QuestionCategory.CRICKET
        "FOOTBALL" -> QuestionCategory.FOOTBALL
        else -> QuestionCategory.GENERAL_KNOWLEDGE
    }
}

/**
 * Produces a title-cased label that the progress bar and card content compare against "Easy",
 * "Medium" and "Hard"; for example a difficulty named MEDIUM becomes "Medium".
 */
private fun effectiveDifficulty(user: User?, key: String): String {
    // Without a user every card reports "Easy", which shows a progress bar at 0%.
    if (user == null) return "Easy"
    val cat = categoryFor(key)
    val eff = user.getEffectiveCategoryDifficulty(cat)
    return eff.name.lowercase().replaceFirstChar { it.uppercaseChar() }
}

/**
 * Without a user the games count is 0; otherwise it is the user's stored count for the mapped
 * category.
 */
private fun gamesPlayed(user: User?, key: String): Int {
    if (user == null) return 0
    val cat = categoryFor(key)
    return user.getGamesPlayedForCategory(cat)
}

/**
 * Without a user the threshold is 0, which the progress bar guards against by forcing its target
 * to at least 1.
 */
private fun nextLevelGames(user: User?, key: String): Int {
    if (user == null) return 0
    val cat = categoryFor(key)
    return user.getNextLevelThreshold(cat)
}

/**
 * Draws a labelled bar showing how far gamesPlayed has moved from the start of the current tier
 * toward nextLevelGames. For "Easy" the tier starts at 0. For "Medium" the start is looked up from
 * a few known thresholds, and any other label starts at nextLevelGames itself. The result is
 * clamped to 0–100% and paired with the name of the next tier.
 */
@Composable
private fun DifficultyProgressBar(
    gamesPlayed: Int,
    nextLevelGames: Int,
    color: Color,
    difficulty: String
) {
    // Games count at which the current level starts
    val currentBase = when (difficulty) {
        "Easy" -> 0
        "Medium" -> when (nextLevelGames) {
            // Only these three threshold values have a known Medium start; any other Medium
            // threshold starts counting from 0.
            900 -> 290
            1200 -> 450
            1600 -> 600
            else -> 0
        }
        else -> nextLevelGames
    }
    // Counts below the tier start clamp to 0 rather than giving a negative fraction.
    val levelProgress = (gamesPlayed - currentBase).coerceAtLeast(0)
    // At least 1 so the division below never divides by zero; with no user, nextLevelGames is 0
    // and this becomes 1, giving 0%.
    val levelTarget = (nextLevelGames - currentBase).coerceAtLeast(1)
    // Example: "Medium" with nextLevelGames 1200 has base 450, so 700 games gives 250 / 750 ≈
    // 0.333, shown as 33%; counts past the threshold cap at 1.
    val progress = (levelProgress.toFloat() / levelTarget.toFloat()).coerceIn(0f, 1f)
    // Truncates rather than rounds, so 0.999 shows as 99%.
    val percent = (progress * 100).toInt()
    // Only "Easy" advances to "Medium"; every other label, including an unknown one, shows "Hard"
    // as the next step.
    val nextLabel = when (difficulty) {
        "Easy" -> "Medium"
        "Medium" -> "Hard"
        else -> "Hard"
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Difficulty: $difficulty",
                color = color.copy(alpha = 0.9f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Track takes all width left after the percentage row; its rounded clip also trims the
            // fill drawn inside it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(MaterialTheme.appDimensions.scaledSize(6.dp))
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(3.dp)))
                    .background(color.copy(alpha = 0.2f))
            ) {
                // fillMaxWidth(progress) uses the clamped fraction directly, so 0% renders no
                // visible fill and 100% fills the whole track.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progress)
                        .fillMaxHeight()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    color.copy(alpha = 0.8f),
                                    color
                                )
                            ),
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(3.dp))
                        )
                )
            }
            // Reads as "NN% → NextTier" beside the track.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$percent%",
                    color = color.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = "→",
                    color = color.copy(alpha = 0.5f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = nextLabel,
                    color = color.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Lays out the bottom sheet as a vertical stack: drag handle, header with close button, one card
 * per category with spacing, and the footer. Card taps are filtered here by isEnabled before
 * reaching onCategoryClick. showContent is passed on both to the cards and, as isOneVsOne, to the
 * header and footer.
 */
@Composable
internal fun EnhancedModalContainer(
    categories: List<QuizCategory>,
    selectedCategory: String?,
    showContent: Boolean,
    onCategoryClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The empty clickable without indication absorbs taps on the sheet, so they do not fall
    // through to the backdrop's dismiss handler behind it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .shadow(
                elevation = MaterialTheme.appDimensions.scaledSize(16.dp),
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.appDimensions.scaledCornerRadius(32.dp),
                    topEnd = MaterialTheme.appDimensions.scaledCornerRadius(32.dp)
                ),
                spotColor = Color.Black
            )
            .background(
                MatchIQColors.ArenaDark,
                RoundedCornerShape(
                    topStart = MaterialTheme.appDimensions.scaledCornerRadius(16.dp),
                    topEnd = MaterialTheme.appDimensions.scaledCornerRadius(16.dp)
                )
            )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Horizontal padding applies to every child, so cards, header and footer share the
            // same side margins.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Enhanced drag handle
                EnhancedDragHandle()

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

                // Enhanced header
                EnhancedDialogHeader(
                    isOneVsOne = showContent,
                    onDismiss = onDismiss
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // Enhanced category list
                categories.forEach { category ->
                    EnhancedCategoryCard(
                        category = category,
                        isSelected = selectedCategory == category.id,
                        showContent = showContent,
                        onClick = {
                            if (category.isEnabled) {
                                // Disabled categories never reach the dialog, so they can neither
                                // be selected nor forwarded to the caller.
                                onCategoryClick(category.id)
                            }
                        }
                    )
                    // Adds a gap after every card, including the last, before the larger footer
                    // spacing.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // Enhanced footer text
                EnhancedFooterText(isOneVsOne = showContent)

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            }
        }
    }
}

/**
 * Renders one category as a bordered card and drives its press, selection and disabled visuals.
 * Scale, glow, elevation and border depend on isPressed, isSelected and isEnabled. isPressed is
 * set on tap and cleared by the effect at the end of the function. Particle effects are layered
 * under the text content only while the card is selected and enabled.
 */
@Composable
private fun EnhancedCategoryCard(
    category: QuizCategory,
    isSelected: Boolean,
    showContent: Boolean,
    onClick: () -> Unit
) {
    // Short-lived flag set by the click and cleared 150 ms later, giving a brief press-in scale.
    var isPressed by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    val haptic = LocalHapticManager.current
    val sound = LocalSoundManager.current

    // Pressed wins over selected: a pressed card shrinks to 0.95 even if already selected, then
    // settles at 1.02 when selected and enabled, else 1.
    val scale by animateFloatAsState(
        targetValue = when {
            // The very high spring stiffness makes the 150 ms press visible as a quick snap rather
            // than a slow ease.
            isPressed -> 0.95f
            isSelected && category.isEnabled -> 1.02f
            else -> 1f
        },
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 10000f),
        label = "cardScale"
    )

    val glowTransition = rememberInfiniteTransition(label = "cardGlow")
    // When the card is not a selected, enabled card, both ends are 0 so the glow stays at 0; when
    // selected, it oscillates between 0.4 and 0.8 every 2 s.
    val outerGlow by glowTransition.animateFloat(
        initialValue = if (isSelected && category.isEnabled) 0.4f else 0f,
        targetValue = if (isSelected && category.isEnabled) 0.8f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "outerGlow"
    )

    // Disabled cards fade to 40% opacity over 300 ms.
    val contentAlpha by animateFloatAsState(
        targetValue = if (category.isEnabled) 1f else 0.4f,
        animationSpec = tween(300),
        label = "contentAlpha"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .border(
                width = 1.dp,
                color = category.color.copy(alpha = 0.3f),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
            )
    ) {
        // Glow behind the selected card
        if (isSelected && category.isEnabled) {
            // Declared before the Card inside the same Box, so the radial glow is drawn behind the
            // card content; its colours scale with outerGlow, peaking at 0.24 and 0.16 alpha.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .adaptiveSize(120.dp)
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                category.color.copy(alpha = outerGlow * 0.3f),
                                category.secondaryColor.copy(alpha = outerGlow * 0.2f),
                                Color.Transparent
                            ),
                            radius = 400f
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                    )
            )
        }

        // Card and container are transparent; the visible fill comes from the gradient Box inside
        // it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Haptics obey the global setting, while the click sound is played
                    // unconditionally here.
                    if (AppSettings.isHapticFeedbackEnabled()) {
                        haptic.performClickHaptic()
                    }
                    // Feedback and the press animation run for disabled cards too; only the
                    // container's isEnabled check stops the selection.
                    sound.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                    // Triggers the keyed LaunchedEffect below, which resets the flag.
                    isPressed = true
                    // Runs after the feedback, so selection state updates in the same click
                    // handling.
                    onClick()
                }
                .alpha(contentAlpha),
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (isSelected && category.isEnabled) {
                    // Selected, enabled cards are raised to twice the normal elevation.
                    MaterialTheme.appDimensions.scaledSize(16.dp)
                } else {
                    MaterialTheme.appDimensions.scaledSize(8.dp)
                }
            )
        ) {
            // Inner box supplies the card's background gradient and selection border, clipped to
            // the same 20 dp corner radius as the Card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            if (category.isEnabled) {
                                // Enabled cards fade from the category colours into the dark arena
                                // colour, with stronger tint when selected.
                                listOf(
                                    category.color.copy(alpha = if (isSelected) 0.2f else 0.1f),
                                    category.secondaryColor.copy(alpha = if (isSelected) 0.15f else 0.05f),
                                    MatchIQColors.ArenaDarker.copy(alpha = 0.9f)
                                )
                            } else {
                                // Disabled cards get a flat grey-to-dark gradient regardless of
                                // selection.
                                listOf(
                                    Color.Gray.copy(alpha = 0.1f),
                                    MatchIQColors.ArenaDarker.copy(alpha = 0.8f)
                                )
                            }
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                    )
                    .border(
                        width = if (isSelected && category.isEnabled) {
                            // Unselected cards get a transparent border, so only the width change
                            // on selected cards is visible.
                            MaterialTheme.appDimensions.scaledSize(2.dp)
                        } else {
                            MaterialTheme.appDimensions.scaledSize(1.dp)
                        },
                        color = if (isSelected && category.isEnabled) category.color else Color.Transparent,
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                    )
            ) {
                // Particles are added before the content, so they are drawn beneath the text and
                // icon.
                if (isSelected && category.isEnabled) {
                    EnhancedCategoryParticleEffects(
                        color = category.color,
                        isSelected = true
                    )
                }

                // Content
                EnhancedCategoryCardContent(
                    category = category,
                    isSelected = isSelected
                )
            }
        }
    }

    // Reset the pressed state shortly after a click
    LaunchedEffect(isPressed) {
        // Only a true value starts the delay; setting it back to false relaunches the effect,
        // which then does nothing.
        if (isPressed) {
            delay(150)
            isPressed = false
        }
    }
}

/**
 * Arranges the icon, title, description and difficulty info on the left and the selection
 * indicator on the right. For enabled categories it shows either the progress bar or, when the
 * label is "Hard", a static maximum-difficulty line. Disabled categories show their coming-soon
 * text and no difficulty block.
 */
@Composable
private fun EnhancedCategoryCardContent(
    category: QuizCategory,
    isSelected: Boolean
) {
    // SpaceBetween plus the weighted inner row keeps the selection indicator pinned to the right
    // edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.extraLarge),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets long names wrap instead of pushing the indicator off the card.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Enhanced category icon
            EnhancedCategoryIcon(
                category = category,
                isSelected = isSelected
            )

            // Category text
            Column {
                // Title takes the category colour only when selected and enabled; otherwise it is
                // white.
                Text(
                    text = category.name,
                    color = if (isSelected && category.isEnabled) {
                        category.color
                    } else Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

                // Disabled categories show comingSoonText instead of the description.
                Text(
                    text = if (category.isEnabled) {
                        category.description
                    } else {
                        category.comingSoonText
                    },
                    color = Color.White.copy(alpha = 0.7f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )

                // Show difficulty level and progress bar for enabled categories
                if (category.isEnabled) {
                    // This spacer is added before both difficulty branches, so each branch stacks
                    // its own spacer on top of it.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                    // Progress bar to next difficulty level (unless Hard)
                    if (category.difficulty != "Hard") {
                        // Any label other than exactly "Hard" gets the bar, including "Easy" for a
                        // null user.
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                        DifficultyProgressBar(
                            gamesPlayed = category.gamesPlayed,
                            nextLevelGames = category.nextLevelGames,
                            color = category.color,
                            difficulty = category.difficulty
                        )
                    } else {
                        // "Hard" is the top tier, so no progress bar is drawn and a fixed label
                        // replaces it.
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = "Difficulty: Hard (Max)",
                            color = category.color.copy(alpha = 0.9f),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
        // Selection indicator
        EnhancedSelectionIndicator(
            isSelected = isSelected,
            category = category
        )
    }
}

/**
 * Draws the category icon inside a circular tinted badge, with a pulsing halo and scale pulse only
 * for the selected, enabled card. Both animations share one infinite transition, and their ends
 * collapse to constant values when the card is not selected.
 */
@Composable
private fun EnhancedCategoryIcon(
    category: QuizCategory,
    isSelected: Boolean
) {
    val iconAnimation = rememberInfiniteTransition(label = "iconAnimation")
    // Pulses between 1 and 1.1 every second when selected; otherwise both ends are 1, so the icon
    // stays at normal scale.
    val iconScale by iconAnimation.animateFloat(
        initialValue = 1f,
        targetValue = if (isSelected && category.isEnabled) 1.1f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "iconPulse"
    )
    // Halo opacity cycles between 0.2 and 0.6 over 1.5 s when selected, and is constantly 0
    // otherwise.
    val iconTrail by iconAnimation.animateFloat(
        initialValue = if (isSelected && category.isEnabled) 0.2f else 0f,
        targetValue = if (isSelected && category.isEnabled) 0.6f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "iconTrail"
    )

    // Fixed-size outer box, so the halo and pulsing badge grow around a stable layout slot and
    // never shift the text beside it.
    Box(
        modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(64.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Pulsing halo behind the selected icon
        if (isSelected && category.isEnabled) {
            // Drawn first, so the halo sits behind the badge; its secondary colour runs at half
            // the halo alpha.
            Box(
                modifier = Modifier
                    .adaptiveSize(72.dp)
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                category.color.copy(alpha = iconTrail),
                                category.secondaryColor.copy(alpha = iconTrail * 0.5f),
                                Color.Transparent
                            )
                        ),
                        shape = CircleShape
                    )
            )
        }

        // Scale is applied before background and border, so the badge fill and ring pulse
        // together.
        Box(
            modifier = Modifier
                .adaptiveSize(56.dp)
                .scale(iconScale)
                .background(
                    brush = if (category.isEnabled) {
                        Brush.radialGradient(
                            colors = listOf(
                                category.color.copy(alpha = if (isSelected) 0.3f else 0.1f),
                                category.secondaryColor.copy(alpha = if (isSelected) 0.2f else 0.05f),
                                Color.Transparent
                            )
                        )
                    } else {
                        Brush.radialGradient(
                            colors = listOf(
                                Color.Gray.copy(alpha = 0.1f),
                                Color.Transparent
                            )
                        )
                    },
                    shape = CircleShape
                )
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(2.dp),
                    color = if (category.isEnabled) {
                        category.color.copy(alpha = if (isSelected) 0.5f else 0.2f)
                    } else {
                        Color.Gray.copy(alpha = 0.3f)
                    },
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // Tint Unspecified draws the drawable in its own colours rather than recolouring it;
            // the size is a fixed 45 dp.
            Icon(
                painter = painterResource(category.icon),
                contentDescription = category.name,
                modifier = Modifier.size(45.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Draws eight small dots that move sideways and downward while fading, each with its own timing,
 * layered inside the selected card.
 */
@Composable
private fun EnhancedCategoryParticleEffects(
    color: Color,
    isSelected: Boolean
) {
    // Also guarded by the caller, so this only matters if it is called with isSelected false.
    if (!isSelected) return

    // Eight particles drifting up and fading out
    repeat(8) { index ->
        val particleTransition = rememberInfiniteTransition(label = "categoryParticle$index")
        // Particle i sways 20 dp horizontally starting at 30·i + 50 dp, taking 2000 + 200·i ms per
        // leg; for example index 3 moves between 140 and 160 dp over 2.6 s each way.
        val particleX by particleTransition.animateFloat(
            initialValue = 30f * index + 50f,
            targetValue = 30f * index + 50f + 20f,
            animationSpec = infiniteRepeatable(
                animation = tween(index * 200 + 2000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "particleX$index"
        )
        // Vertical offset increases by 60 dp for every particle, from 8·i + 20 to 8·i + 80, which
        // moves it down the card, and then jumps back with Restart.
        val particleY by particleTransition.animateFloat(
            initialValue = index * 8f + 20f,
            targetValue = 80f + index * 8f,
            animationSpec = infiniteRepeatable(
                animation = tween(index * 300 + 3000, easing = FastOutLinearInEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "particleY$index"
        )
        // Uses the same duration, easing and restart as the Y motion, so each dot is fully faded
        // when it reaches its lowest point and reappears at 0.8 alpha at the top.
        val particleAlpha by particleTransition.animateFloat(
            initialValue = 0.8f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(index * 300 + 3000, easing = FastOutLinearInEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "particleAlpha$index"
        )

        // Offsets are raw dp values, not scaled by the adaptive dimensions used for the dot's
        // size.
        Box(
            modifier = Modifier
                .offset(x = particleX.dp, y = particleY.dp)
                .adaptiveSize(4.dp)
                .alpha(particleAlpha)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(color, Color.Transparent)
                    ),
                    shape = CircleShape
                )
        )
    }
}

/**
 * Shows a play icon that drifts sideways inside a tinted circle; the motion runs on every card,
 * while selection only changes the circle's strength and disabled cards grey the icon.
 */
@Composable
private fun EnhancedSelectionIndicator(
    isSelected: Boolean,
    category: QuizCategory
) {
    // The 0 to 5 dp swing repeats in reverse every 1.6 s and is independent of selection.
    val bounce by rememberInfiniteTransition(label = "indicator").animateFloat(
        initialValue = 0f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "bounce"
    )

    Box(
        modifier = Modifier.adaptiveSize(56.dp),
        contentAlignment = Alignment.Center
    ) {
        // Glow circle is twice as strong when the card is selected.
        Box(
            modifier = Modifier
                .adaptiveSize(48.dp)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            category.color.copy(alpha = if (isSelected) 0.3f else 0.15f),
                            Color.Transparent
                        )
                    ),
                    shape = CircleShape
                )
        )

        // Offset is applied after sizing, so the icon moves within the box without changing its
        // layout size.
        Icon(
            painter = painterResource(R.drawable.lets_play_icon),
            contentDescription = "Select Category",
            modifier = Modifier
                .adaptiveSize(24.dp)
                .offset(x = bounce.dp)
                .alpha(if (category.isEnabled) 1f else 0.5f),
            tint = if (category.isEnabled) category.color else Color.Gray.copy(alpha = 0.5f)
        )
    }
}

/**
 * Full-screen animated backdrop behind the sheet that dismisses on any tap. A Canvas draws the
 * scrolling grid from one shared progress value. Six coloured orbs are placed from the backdrop's
 * measured pixel size, so they appear only after the first layout pass reports a non-zero size.
 */
@Composable
fun EnhancedDialogBackdrop(
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "backdrop")
    // Goes from 0 to 1 linearly every 8 s and restarts, which scrolls the grid by one cell per
    // cycle.
    val gridFlow by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "gridFlow"
    )

    // Pixel size captured from layout; both start at 0, which keeps the orbs hidden until
    // measured.
    var canvasWidth by remember { mutableStateOf(0f) }
    var canvasHeight by remember { mutableStateOf(0f) }
    // Needed to turn the orbs' pixel positions into dp offsets.
    val density = LocalDensity.current
    val interactionSource = remember { MutableInteractionSource() }

    // No indication, so dismissal taps show no ripple on the backdrop.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onDismiss() }
            .onGloballyPositioned { coordinates ->
                canvasWidth = coordinates.size.width.toFloat()
                // Writing these states after layout triggers a recomposition that then places the
                // orbs.
                canvasHeight = coordinates.size.height.toFloat()
            }
    ) {
        // Animated grid background
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The grid opacity is fixed at 0.1, so no line or dot exceeds 10% alpha.
            drawHighTechGrid(size, gridFlow, 0.1f)
        }

        // Floating orbs once the backdrop size is known
        for (index in 0 until 6) {
            // Created for all six indices even before the size is known, and the fixed count keeps
            // the animation call order the same across recompositions; the orb with index i cycles
            // every 5000 + 1000·i ms.
            val orbRotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 6.2831855f,
                animationSpec = infiniteRepeatable(
                    animation = tween(index * 1000 + 5000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "orb$index"
            )
            // Skips drawing while the measured size is still zero.
            if (canvasWidth > 0f && canvasHeight > 0f) {
                // Spreads orbs across the width: index 0 sits at 10% of the width and index 5 at
                // 85%.
                val orbX = (index * 0.15f + 0.1f) * canvasWidth
                // The sine term moves each orb between 10% and 30% of the height, and adding the
                // index phase-shifts the orbs from one another.
                val orbY = (sin(orbRotation + index) * 0.1f + 0.2f) * canvasHeight
                // Colour cycles blue, green, gold by index, with falling alpha; index 3 repeats
                // index 0's colour.
                val orbColor = when (index % 3) {
                    0 -> MatchIQColors.ElectricBlue.copy(alpha = 0.2f)
                    1 -> MatchIQColors.NeonGreen.copy(alpha = 0.15f)
                    else -> MatchIQColors.VictoryGold.copy(alpha = 0.1f)
                }
                // Orb diameter grows 5 dp per index, from 20 dp to 45 dp.
                Box(
                    modifier = Modifier
                        .offset(
                            x = with(density) { orbX.toDp() },
                            y = with(density) { orbY.toDp() }
                        )
                        .size((index * 5 + 20).dp)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(orbColor, Color.Transparent)
                            ),
                            shape = CircleShape
                        )
                )
            }
        }
    }
}

// Scrolling grid lines plus dots that fade out from the centre of the canvas
private fun DrawScope.drawHighTechGrid(
    canvasSize: Size,
    animationProgress: Float,
    alpha: Float
) {
    // One grid cell is 60 dp converted to pixels for the current density.
    val gridSize = 60.dp.toPx()
    val lineWidth = 1.dp.toPx()

    // progress·gridSize never exceeds gridSize, so the modulo leaves it unchanged and the start
    // runs from −gridSize at 0 to 0 at 1; for example 0.5 starts lines half a cell before the
    // edge.
    val startOffset = (animationProgress * gridSize) % (gridSize * 2) - gridSize

    var x = startOffset
    // Starting before 0 and running one cell past the far edge keeps the canvas covered while the
    // grid shifts.
    while (x < canvasSize.width + gridSize) {
        // sin·0.5 + 0.5 maps to 0..1 before scaling by alpha, so each line's opacity waves across
        // the grid and over time.
        val lineAlpha = (sin(animationProgress * 2 + x / gridSize) * 0.5f + 0.5f) * alpha
        drawLine(
            color = MatchIQColors.ElectricBlue.copy(alpha = lineAlpha),
            start = Offset(x, 0f),
            end = Offset(x, canvasSize.height),
            strokeWidth = lineWidth
        )
        x += gridSize
    }

    // Horizontal lines reuse the same offset, so the grid moves diagonally as a whole.
    var y = startOffset
    while (y < canvasSize.height + gridSize) {
        val lineAlpha = (sin(animationProgress * 2 + y / gridSize) * 0.5f + 0.5f) * alpha
        drawLine(
            color = MatchIQColors.NeonGreen.copy(alpha = lineAlpha),
            start = Offset(0f, y),
            end = Offset(canvasSize.width, y),
            strokeWidth = lineWidth
        )
        y += gridSize
    }

    // Dots stay on a fixed grid anchored at 0 and do not scroll with the lines.
    var dotX = 0f
    while (dotX < canvasSize.width) {
        var dotY = 0f
        while (dotY < canvasSize.height) {
            // Euclidean distance from the canvas centre in pixels.
            val distance = sqrt(
                (dotX - canvasSize.center.x).pow(2) + (dotY - canvasSize.center.y).pow(2)
            )
            // Falls to 0 at half the smaller side; for a 1000 × 2000 px canvas, a dot 250 px from
            // the centre gets 1 − 250/500 = 0.5, so alpha 0.05 at the 0.1 grid opacity.
            var intensity = 1f - distance / (canvasSize.minDimension / 2)
            if (intensity < 0f) {
                intensity = 0f
            }
            val dotAlpha = alpha * intensity
            // Dots outside that central circle have zero alpha and are not drawn at all.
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

/**
 * Header row with the glowing title on the left and a small close button on the right that calls
 * onDismiss.
 */
@Composable
private fun EnhancedDialogHeader(
    isOneVsOne: Boolean,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all the width the close button does not use.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Enhanced title with glow effect
            Box {
                // Text shadow in translucent blue, offset 2 px down with an 8 px blur, creates the
                // glow.
                Text(
                    text = "Select Quiz Category",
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
        }

        // Keeps a gap so a long title never touches the close button.
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.large))

        // Enhanced close button
        MatchIQButton(
            onClick = onDismiss,
            variant = MatchIQButtonVariant.Danger,
            size = MatchIQButtonSize.Small,
            enabled = true
        ) {
            Text(
                text = "X",
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Thin glowing bar at the top of the sheet whose brightness breathes on a loop.
 */
@Composable
fun EnhancedDragHandle() {
    val infiniteTransition = rememberInfiniteTransition(label = "dragHandle")

    // Alpha for the two middle colours swings between 0.3 and 0.8 every 2 s.
    val glowIntensity by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "handleGlow"
    )

    // Transparent stops at both ends fade the bar out toward its tips.
    Box(
        modifier = Modifier
            .adaptiveSize(width = 60.dp, height = 6.dp)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color.Transparent,
                        MatchIQColors.ElectricBlue.copy(alpha = glowIntensity),
                        MatchIQColors.NeonGreen.copy(alpha = glowIntensity),
                        Color.Transparent
                    )
                ),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(5.dp))
            )
    )
}

/**
 * Two centred footer lines whose opacity breathes together from one shared animation; the first
 * line's wording depends on whether the dialog is in 1v1 or practice mode.
 */
@Composable
private fun EnhancedFooterText(isOneVsOne: Boolean) {
    // Oscillates between 0.6 and 1 every 3 s in reverse; each line multiplies it by its own
    // factor.
    val footerGlow by rememberInfiniteTransition(label = "footer").animateFloat(
        initialValue = 0.6f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "footerGlow"
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isOneVsOne comes from the dialog as the inverse of isPractice; the alpha ranges
        // 0.48–0.8.
        Text(
            text = if (isOneVsOne) "⚔️ 1v1 Quizzes are timed and competitive ⚔️" else "🎯 Practice mode has no time limits 🎯",
            color = Color.White.copy(alpha = footerGlow * 0.8f),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )

        // The second line's alpha ranges from 0.42 to 0.7, so it stays dimmer than the first.
        Text(
            text = "Choose wisely and dominate the arena!",
            color = MatchIQColors.ElectricBlue.copy(alpha = footerGlow * 0.7f),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
