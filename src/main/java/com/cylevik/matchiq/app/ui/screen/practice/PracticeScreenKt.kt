/*
 * Builds the practice-mode screen in Jetpack Compose. PracticeScreen collects state from the
 * practice, user, ad, auth and translation view models. It picks a loading, error, empty or
 * question layout and overlays the exit, reset, out-of-hearts and translation dialogs, blurring
 * the content beneath them. In the question layout, practiceQuestionItems fills a LazyColumn with
 * the header, stats, question card, explanation area and action rows. A wrong pick by a
 * non-premium user spends a heart before PracticeViewModel.selectAnswer runs, and the explanation
 * opens for a correct answer, a premium user or a watched ad. The other composables are decoration
 * built on infinite transitions: pulsing buttons, sweeping highlights, neon halos and heart
 * indicators.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import android.content.ContextWrapper
import android.content.Context
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.ads.BannerAdView
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import kotlinx.coroutines.delay
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQPracticeBackground
import com.cylevik.matchiq.app.ui.components.ConfirmationDialog
import com.cylevik.matchiq.app.ui.components.QuickLanguagePickerDialog
import com.cylevik.matchiq.app.ui.components.TranslationOnboardingDialog
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import app.practice.PracticeUiState
import app.practice.PracticeViewModel
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.cylevik.matchiq.app.ui.viewmodel.TranslationState
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState
import com.cylevik.matchiq.app.ui.screen.quiz.SheenSweep
import com.cylevik.matchiq.app.ui.screen.quiz.neonBorder

/**
 * Shows the "Next Question" button when showNextButton is true and a muted reassurance line
 * otherwise, with the "Exit Practice" button present in both cases. The pulse oscillates the scale
 * between 0.95 and 1.02 over 1.4 seconds each way (RepeatMode.Reverse). The button therefore dips
 * slightly below its natural size and then slightly above it, never settling at 1.0.
 */
@Composable
fun ActionButtonsSection(
    showNextButton: Boolean,
    onNextQuestion: () -> Unit,
    onExitPractice: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.appSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Primary CTA or a soft prompt
        if (showNextButton) {
            // Gentle pulsing “Next” accent
            val transition = rememberInfiniteTransition(label = "cta-pulse")
            // The transition is remembered inside the if branch, so it leaves the composition when
            // showNextButton turns false. It starts again from 0.95 the next time the button
            // appears.
            val pulse by transition.animateFloat(
                initialValue = 0.95f,
                targetValue = 1.02f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1400, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "cta-scale"
            )

            // Scaling in graphicsLayer affects drawing only, not measurement, so the Column's 12dp
            // spacing and the exit button below stay in place while this box pulses. Because the
            // scale is applied to the wrapping Box, the button and the sheen on top of it grow and
            // shrink together.
            Box(
                modifier = Modifier.fillMaxWidth().graphicsLayer {
                    scaleX = pulse
                    scaleY = pulse
                }
            ) {
                // Tapping goes straight to onNextQuestion; any decision about whether a next
                // question exists belongs to the caller.
                MatchIQButton(
                    onClick = onNextQuestion,
                    modifier = Modifier.fillMaxWidth(),
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Large
                ) {
                    Text("Next Question")
                }
                // Declared after the button, so it paints over it. matchParentSize sizes it to the
                // Box after the button has been measured, so the sheen never changes the Box's own
                // size.
                SheenSweep(Modifier.matchParentSize(), 16.dp)
            }
        } else {
            // Fills the slot while no next action is offered, so the column does not collapse to
            // just the exit button.
            Text(
                text = "Take your time • No pressure • Learn at your pace",
                color = Color.Gray.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The exit button sits outside the if/else, so the user can leave whether or not an answer
        // has been given.
        Box(modifier = Modifier.fillMaxWidth()) {
            MatchIQButton(
                onClick = {
                    onExitPractice()
                },
                modifier = Modifier.fillMaxWidth(),
                variant = MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Default
            ) {
                Text("Exit Practice")
            }
        }
    }
}

/**
 * Plays a combined slide-up and fade-in the first time the content enters composition. The
 * MutableTransitionState starts at false with its target already set to true, which makes
 * AnimatedVisibility run the enter transition instead of showing the content at once. Because the
 * state is remembered, recompositions do not replay it; only leaving and re-entering the
 * composition does.
 */
@Composable
fun AnimatedFadeSlideIn(
    delayMs: Int = 0,
    content: @Composable BoxScope.() -> Unit
) {
    // Nothing in this function sets the target back to false. The exit fadeOut declared below
    // would only play if some other code changed this state.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // The slide starts one eighth of the content height below its final spot: content 160px tall
    // begins 20px lower. Both the slide and the fade wait delayMs and last 420ms, so staggered
    // callers can pass increasing delays.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 420,
                delayMillis = delayMs,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { it / 8 }
        ) + fadeIn(
            animationSpec = tween(
                durationMillis = 420,
                delayMillis = delayMs
            )
        ),
        exit = fadeOut()
    ) {
        // The Box gives the content lambda a BoxScope and centres it.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Content is only drawn inside the AnimatedVisibility scope, so it is invisible until
            // the enter animation begins.
            content()
        }
    }
}

/**
 * Draws a faint bar in startColor at 0.18 alpha and a gradient highlight in endColor that moves
 * left to right across it. shift runs linearly from -120 to 240 pixels over 1.8 seconds and then
 * jumps back to -120 (RepeatMode.Restart), so the band re-enters from the left instead of
 * bouncing.
 */
@Composable
fun AnimatedUnderline(
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier
) {
    // The label only names the transition for tooling; it does not affect the animation.
    val transition = rememberInfiniteTransition(label = "underline")
    // shift is a raw pixel offset, independent of the underline width and of screen density.
    val shift by transition.animateFloat(
        initialValue = -120f,
        targetValue = 240f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "underline-shift"
    )

    // Everything is drawn in drawBehind on an empty Box, so the caller's modifier alone decides
    // the underline's size; with no size given it draws nothing visible.
    Box(
        modifier = modifier.drawBehind {
            // drawRect without size or offset fills the whole draw area and serves as the dim base
            // under the moving band.
            drawRect(startColor.copy(alpha = 0.18f))

            // Highlight band sweeping across the underline
            val startX = shift
            // The band is 35% of the width long, starting at shift. For a 200px underline the band
            // is 70px: at shift -120 it spans -120..-50, fully off the left edge, and at shift 100
            // it spans 100..170.
            val endX = size.width * 0.35f + shift
            val start = Offset(startX, 0f)
            val end = Offset(endX, 0f)

            // The gradient's start and end equal the line's endpoints, so the
            // transparent-color-transparent ramp covers exactly the band and fades at both ends.
            // The line is as thick as the underline is tall, and StrokeCap.Butt keeps the ends
            // from extending past start and end.
            drawLine(
                brush = Brush.linearGradient(
                    colors = listOf(Color.Transparent, endColor, Color.Transparent),
                    start = start,
                    end = end
                ),
                start = start,
                end = end,
                strokeWidth = size.height,
                cap = StrokeCap.Butt
            )
        }
    )
}

/**
 * Shows the explanation text in a Victory-style GlowingCard with a gold-to-blue neon border. The
 * corner radius comes from appDimensions.scaledCornerRadius, so it follows the adaptive scale
 * rather than a fixed 16dp. A heading row with an icon and the "Explanation" label sits above the
 * body text. The text is shown as given; callers decide whether to pass the translated or the
 * original explanation.
 */
@Composable
fun AnswerExplanationCard(explanation: String) {
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small)
            .neonBorder(
                Brush.horizontalGradient(
                    listOf(
                        MatchIQColors.victoryGold.copy(alpha = 0.9f),
                        MatchIQColors.electricBlue.copy(alpha = 0.45f),
                    )
                ),
                1.2.dp,
                MaterialTheme.appDimensions.scaledCornerRadius(16.dp),
            ),
        variant = GlowingCardVariant.Victory,
    ) {
        // The small padding and the spacing between heading and body both come from
        // appSpacing.small, so they scale together.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon's contentDescription gives screen readers a name for the heading icon.
                Icon(
                    painter = painterResource(R.drawable.explanation_icon),
                    contentDescription = "Explanation",
                    modifier = Modifier.adaptiveSize(32.dp),
                    tint = Color.Cyan,
                )
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                Text(
                    "Explanation",
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // The body uses a fixed 20sp line height on top of labelLarge, which keeps line
            // spacing constant even if the theme's style changes.
            Text(
                explanation,
                color = Color.White.copy(alpha = 0.8f),
                lineHeight = 20.sp,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Takes the explanation's place after a wrong answer by a non-premium user who has not yet watched
 * the ad. While isAdLoading is true, the button is disabled and reads "Loading...", so repeated
 * taps cannot queue several ad requests.
 */
@Composable
fun ExplanationAdCard(
    onWatchAd: () -> Unit,
    isAdLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended rather than replaced, so any outer padding or sizing it
    // carries is applied before this card's own padding and border.
    GlowingCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small)
            .neonBorder(
                Brush.horizontalGradient(
                    listOf(
                        MatchIQColors.fireRed.copy(alpha = 0.7f),
                        MatchIQColors.victoryGold.copy(alpha = 0.5f),
                    )
                ),
                1.2.dp,
                MaterialTheme.appDimensions.scaledCornerRadius(16.dp),
            ),
        variant = GlowingCardVariant.Fire,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the two text lines all the width the button does not use. The
            // button keeps its natural width, and the message wraps.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Wrong Answer",
                    color = MatchIQColors.fireRed,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    "Watch a short ad to see the explanation.",
                    color = Color.White.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // onWatchAd is passed through untouched; showing the ad and unlocking the explanation
            // happen in the caller's lambda.
            MatchIQButton(
                onClick = onWatchAd,
                variant = MatchIQButtonVariant.Primary,
                enabled = !isAdLoading,
            ) { Text(if (isAdLoading) "Loading..." else "Watch Ad") }
        }
    }
}

/**
 * Draws a 1dp-wide vertical rule in 20% white. Its height comes from adaptiveSize, so it scales
 * with the adaptive dimensions rather than staying at a fixed 32dp.
 */
@Composable
fun DividerTick() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .adaptiveSize(height = 32.dp)
            .background(Color.White.copy(alpha = 0.2f), RectangleShape)
    )
}

/**
 * A null user counts as non-premium, so a missing user still gets the banner; only a loaded user
 * with isPremium set hides it.
 */
@Composable
fun GlowyAdBanner(user: User? = null) {
    // The outer Box fills the width even when the banner is skipped. With no child it measures
    // zero height, so it leaves no gap.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Premium users get no banner
        if (user == null || !user.isPremium) {
            // The banner's height comes from adaptiveSize(height = 50.dp), so it scales with the
            // adaptive dimensions.
            BannerAdView(
                Modifier
                    .fillMaxWidth()
                    .adaptiveSize(height = 50.dp),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            )
        }
    }
}

/**
 * With isUnlimited, shows an infinity sign whose gold alpha pulses between 0.7 and 1 every 1.5
 * seconds. Otherwise it draws maxHearts icons, the first `hearts` of them full. The "Hearts"
 * caption appears under either form. The modifier parameter reaches only the heart Row, so it has
 * no effect in unlimited mode.
 */
@Composable
fun HeartsDisplay(
    hearts: Int,
    maxHearts: Int = 3,
    fireRed: Color = MatchIQColors.FireRed,
    isUnlimited: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Read once so the row spacing and the caption gap both use the same adaptive spacing set.
    val spacing = MaterialTheme.appSpacing
    
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (isUnlimited) {
            // The transition exists only in the unlimited branch, so limited mode does not run
            // this animation.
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
                // Example with hearts = 1 and maxHearts = 3: heart 1 is full at scale 1 and alpha
                // 1, while hearts 2 and 3 sit at scale 0.8 and alpha 0.4. A hearts value above
                // maxHearts shows every icon full, and zero or a negative value shows none full.
                // The animate calls run in the same loop order on every composition, so each heart
                // keeps its own animation state, and a change animates only the hearts whose state
                // flips.
                for (i in 1..maxHearts) {
                    val isFull = i <= hearts

                    // A damping ratio of 0.5 is underdamped, so the scale overshoots before
                    // settling. A refilled heart briefly grows past 1, and a lost one dips below
                    // 0.8.
                    val scale by animateFloatAsState(
                        if (isFull) 1f else 0.8f,
                        spring(dampingRatio = 0.5f, stiffness = 200f),
                        label = "heart-scale-$i"
                    )
                    // Alpha uses a plain 300ms tween rather than a spring, so the fade does not
                    // overshoot while the size bounces.
                    val alpha by animateFloatAsState(
                        if (isFull) 1f else 0.4f,
                        tween(durationMillis = 300),
                        label = "heart-alpha-$i"
                    )

                    // Color.copy takes alpha as its first parameter, so the heart keeps fireRed's
                    // hue and only its opacity animates. The contentDescription switches with the
                    // state, so screen readers report which hearts are full.
                    Icon(
                        Icons.Filled.Favorite,
                        contentDescription = if (isFull) "Full Heart" else "Empty Heart",
                        tint = fireRed.copy(alpha),
                        modifier = Modifier
                            .adaptiveSize(18.dp)
                            .graphicsLayer {
                                // Scaling in graphicsLayer leaves the 18dp layout slot unchanged,
                                // so a shrinking heart does not pull its neighbours closer.
                                scaleX = scale
                                scaleY = scale
                            }
                    )
                }
            }
        }

        // The caption is outside the if/else, so the same spacer and label follow both the
        // infinity sign and the heart row.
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
fun NeonHalo(color: Color, size: Dp, innerSize: Dp = MaterialTheme.appDimensions.scaledSize(26.dp), animate: Boolean = true, modifier: Modifier = Modifier.fillMaxSize()) {
    // Draws a rounded outline with an 8px stroke in the given color. The size parameter is
    // converted to pixels and used for both corner radii, so a larger size gives rounder corners.
    // With animate true, the stroke alpha pulses between 0.28 and 0.55 every 1.2 seconds; with
    // animate false, it stays at 0.35. The infinite transition is created in both cases, because
    // it is remembered before the branch.
    val transition = rememberInfiniteTransition(label = "halo")
    // Both branches yield a Float state, so the `by` delegate reads the same way whether the value
    // is animated or fixed.
    val alpha by if (animate) {
        transition.animateFloat(
            initialValue = 0.28f, targetValue = 0.55f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
            label = "halo-alpha"
        )
    } else remember { mutableFloatStateOf(.35f) }
    // Inside drawBehind, `size` resolves to the Dp parameter rather than the DrawScope's Size,
    // because the function parameter takes precedence over the receiver member. That is why toPx()
    // can be called on it.
    Box(
        modifier = modifier.padding(
            MaterialTheme.appSpacing.ex_traSmall
        ).drawBehind { drawRoundRect(color.copy(alpha), cornerRadius = CornerRadius(size.toPx(), size.toPx()), style = Stroke(8.0f)) }
            .blur(innerSize, BlurredEdgeTreatment.Unbounded)
    )
}

/**
 * Sends a faint blue-green band down the whole area every 9 seconds. No repeat mode is given, so
 * the default Restart applies and the band jumps back to the top each cycle.
 */
@Composable
fun NeonAmbientSweep() {
    // Running from -0.2 to 1.2 instead of 0 to 1 lets the band start above the top edge and travel
    // past the bottom before the next cycle.
    val sweep by rememberInfiniteTransition(label = "ambient").animateFloat(
        initialValue = -.2f, targetValue = 1.2f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 9000, easing = LinearEasing)),
        label = "ambient-y"
    )
    // The band spans from 0.25 of the height above the sweep position to 0.15 below it, 0.4 of the
    // height in total. With a 1000px area, sweep 0 draws from -250 to 150, and sweep -0.2 draws
    // from -450 to -50, fully off screen.
    Box(Modifier.fillMaxSize().drawBehind {
        val start = (sweep - 0.25f) * size.height; val end = (sweep + 0.15f) * size.height
        // drawRect fills the whole area, but the vertical gradient clamps to its end colors
        // outside start..end. Those ends are transparent, so only the band between them shows.
        drawRect(Brush.verticalGradient(listOf(Color.Transparent, MatchIQColors.ElectricBlue.copy(0.06f), MatchIQColors.NeonGreen.copy(0.05f), Color.Transparent), start, end))
    })
}

/**
 * Cycles through trivia lines for the category, changing every 3 seconds while the practice
 * questions load. It is composed only inside the loading branch of PracticeScreen, so the cycling
 * stops as soon as loading ends and this composable leaves the composition.
 */
@Composable
private fun PracticeLoadingFact(
    category: QuestionCategory
) {
    // The list is keyed on category, so it is rebuilt only when the category changes, not on every
    // recomposition.
    val facts = remember(category) {
        when (category) {
            QuestionCategory.CRICKET -> listOf(
                "Sachin Tendulkar holds the record for the most runs in both Test and ODI cricket.",
                "The longest cricket match in history lasted for 9 days between England and South Africa in 1939.",
                "Don Bradman's Test batting average of 99.94 is considered the greatest achievement in any major sport.",
                "India won their first Cricket World Cup in 1983 under Kapil Dev's captaincy.",
                "Virat Kohli is the fastest player to reach 12,000 ODI runs.",
                "The first Test match was played between Australia and England in 1877.",
                "MS Dhoni is the only captain to win all three ICC trophies.",
                "Muttiah Muralitharan has the most Test wickets with 800.",
                "Jim Laker of England holds the record for taking 19 wickets in a single Test match.",
                "A standard cricket ball weighs between 155.9 and 163 grams.",
                "The term 'wicket' can mean the stumps, the pitch, or the dismissal of a batsman.",
                "Chris Gayle hit the fastest-ever professional century in 30 balls.",
                "The first international cricket match was played in 1844.",
                "Don Bradman’s Test average of 99.94 is the highest in cricket history.",
                "A hat-trick is when a bowler takes three wickets in three balls.",
                "The Ashes is played between England and Australia.",
                "A cricket pitch is 22 yards long.",
                "Muttiah Muralitharan has the most wickets in international cricket.",
                "The DLS method is used in rain-affected matches.",
                "Brian Lara scored 400 not out in a Test match.",
                "Rohit Sharma holds the highest individual ODI score.",
                "A googly is a deceptive leg-spin delivery.",
                "The first Cricket World Cup was held in 1975.",
                "Australia has won the most Cricket World Cups.",
                "A maiden over has zero runs scored.",
                "Sir Garfield Sobers hit six sixes in one over.",
                "The IPL started in 2008.",
                "Alec Stewart scored exactly 8463 Test runs.",
                "Wilfred Rhodes played Test cricket until age 52.",
                "A golden duck means getting out on the first ball.",
                "A diamond duck means out without facing a ball.",
                "111 is considered unlucky in cricket.",
                "The World Cup trophy weighs around 11 kg.",
                "A cricket bat cannot be wider than 4.25 inches.",
                "Shahid Afridi hit the most ODI sixes.",
                "A batsman can be out obstructing the field.",
                "MS Dhoni won all ICC trophies as captain.",
                "The first T20 international was played in 2005.",
                "Kapil Dev won India’s first World Cup in 1983.",
                "Pink balls are used in day-night Tests.",
                "A follow-on applies only in Test cricket.",
                "Ricky Ponting scored most World Cup runs.",
                "Hit wicket is a valid dismissal.",
                "DRS helps umpires make decisions.",
                "The IPL is the richest cricket league.",
                "Shoaib Akhtar bowled the fastest delivery.",
                "A cricket team has 11 players.",
                "Test matches last up to 5 days.",
                "MCC maintains the laws of cricket.",
                "A no-ball gives one extra run.",
                "The longest six was over 120 meters.",
                "Rahul Dravid is called The Wall.",
                "Substitute fielders cannot bat or bowl.",
                "Powerplays restrict fielders.",
                "A super over breaks a tie.",
                "Reverse swing happens with an old ball.",
                "A batsman can be timed out.",
                "The first women’s World Cup was in 1973.",
                "Cricket originated in England."
            )
            QuestionCategory.FOOTBALL -> listOf(
                "Pelé is the only player to win three World Cups.",
                "The fastest World Cup goal was scored in 10.8 seconds.",
                "Lionel Messi has won 8 Ballon d'Or awards, the most in history.",
                "Brazil has won the FIFA World Cup 5 times, more than any other nation.",
                "Cristiano Ronaldo is the all-time top scorer in international football.",
                "The Champions League was formerly known as the European Cup.",
                "Diego Maradona's 'Hand of God' goal is one of the most controversial in history.",
                "The fastest hat-trick in Premier League history was scored in 2 minutes 56 seconds.",
                "Lionel Messi has won 8 Ballon d'Or awards.",
                "A football match lasts 90 minutes.",
                "The offside rule prevents goal-hanging in football.",
                "FIFA was founded in 1904.",
                "The World Cup is held every four years.",
                "Brazil has won the most World Cups.",
                "A red card sends a player off.",
                "A yellow card is a warning.",
                "The goal is 8 feet high and 8 yards wide.",
                "Cristiano Ronaldo has scored 850+ career goals.",
                "The penalty spot is 12 yards from goal.",
                "Extra time has two 15-minute halves.",
                "The Champions League is Europe’s top tournament.",
                "VAR helps referees make decisions.",
                "Only goalkeepers can use hands.",
                "A hat-trick means three goals.",
                "Football is played by over 250 million people.",
                "The first World Cup was held in 1930.",
                "Uruguay won the first World Cup.",
                "Throw-ins require both feet on the ground.",
                "The ball must be spherical.",
                "A match has two halves.",
                "The referee keeps official time.",
                "Offside is judged by scoring body parts.",
                "A corner kick is awarded when defenders touch last.",
                "Free kicks can be direct or indirect.",
                "Neymar is Brazil’s top scorer.",
                "The Ballon d'Or is awarded yearly.",
                "Goal-line technology confirms goals.",
                "A clean sheet means no goals conceded.",
                "FIFA headquarters is in Switzerland.",
                "A match can end in a draw.",
                "Substitutions are limited.",
                "The World Cup trophy is made of gold.",
                "The Premier League is in England.",
                "AC Milan has many Champions League titles.",
                "Referees add stoppage time.",
                "Back-pass rule prevents hand use.",
                "Messi won the 2022 World Cup.",
                "Football is also called soccer.",
                "A header uses the head to score.",
                "Stadiums can hold over 80,000 fans.",
                "The fastest red card was in 2 seconds.",
                "A brace means two goals.",
                "A derby is a rivalry match.",
                "The center circle radius is 9.15m.",
                "Shin guards are mandatory.",
                "A volley is hit before bouncing."
            )
            QuestionCategory.GENERAL_KNOWLEDGE -> listOf(
                "The Great Wall of China is over 13,000 miles long.",
                "Water boils at 100°C at sea level.",
                "Shakespeare wrote 37 plays.",
                "The human brain weighs about 1.4 kilograms.",
                "Mount Everest is 8,849 meters tall, the highest peak in the world.",
                "The speed of light is 299,792,458 meters per second.",
                "Earth is the only planet not named after a Greek or Roman god.",
                "The Amazon Rainforest produces 20% of the world's oxygen.",
                "Mount Everest is the tallest mountain.",
                "The speed of light is 299,792 km/s.",
                "The human brain has 86 billion neurons.",
                "The sun is a star.",
                "Earth is the third planet from the sun.",
                "Gold conducts electricity.",
                "Japan’s currency is Yen.",
                "The Taj Mahal is in Agra.",
                "The Nile is the longest river.",
                "Oxygen is essential for life.",
                "New Delhi is India’s capital.",
                "The Pacific is the largest ocean.",
                "Honey never spoils.",
                "The human body has 206 bones.",
                "Sound travels at 343 m/s.",
                "Jupiter is the largest planet.",
                "The heart pumps blood.",
                "Antarctica is the coldest continent.",
                "The tiger is India’s national animal.",
                "A leap year has 366 days.",
                "The Statue of Unity is the tallest statue.",
                "The moon has no atmosphere.",
                "The brain controls the nervous system.",
                "Vatican City is the smallest country.",
                "Antarctica is the largest desert.",
                "Water covers 71% of Earth.",
                "The Eiffel Tower is in Paris.",
                "The internet began in the 1960s.",
                "Lightning is hotter than the sun’s surface.",
                "Humans can see millions of colors.",
                "Bananas are berries.",
                "Canberra is Australia’s capital.",
                "Lungs help us breathe.",
                "The femur is the longest bone.",
                "Plants make food by photosynthesis.",
                "The brain uses 20% of body energy.",
                "Cheetahs are the fastest animals.",
                "Blue whales are the largest mammals.",
                "The smallest bone is in the ear.",
                "The sun rises in the east.",
                "Earth rotates every 24 hours.",
                "Mercury is the hottest planet.",
                "Diamonds are made of carbon.",
                "Humans have five senses.",
                "Blood is red due to hemoglobin.",
                "The internet connects devices worldwide.",
                "Ice floats on water.",
                "Paris is the capital of France.",
                "The skull protects the brain.",
                "Gravity holds planets in orbit.",
                "The heart beats about 100,000 times a day."
            )
        }
    }

    // The index is remembered without a key, so it survives a category change; the effect below
    // sets it back to 0.
    var currentFactIndex by remember { mutableIntStateOf(0) }

    // The effect is keyed on category, so a new category cancels the running loop and starts a
    // fresh one from the first fact.
    LaunchedEffect(category) {
        // Reset to first fact when category changes
        currentFactIndex = 0
        // The loop has no exit condition. It ends through cancellation, which delay() observes
        // when the composable leaves the composition or the key changes.
        while (true) {
            delay(3000) // Show for 3 seconds
            // The modulo wraps the index: with a 60-item list, index 59 advances to 0 rather than
            // going out of range.
            currentFactIndex = (currentFactIndex + 1) % facts.size
        }
    }

    // Keyed on the index, so each change crossfades the old and new fact over 500ms at the same
    // time. The lambda's index parameter lets the outgoing text keep its own fact while it fades
    // out.
    AnimatedContent(
        targetState = currentFactIndex,
        transitionSpec = {
            fadeIn(animationSpec = tween(durationMillis = 500)).togetherWith(
                fadeOut(animationSpec = tween(durationMillis = 500))
            )
        },
        label = "practice_fact_animation"
    ) { index ->
            Text(
                text = facts[index],
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.appSpacing.extraLarge)
                    .fillMaxWidth(0.9f),
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyLarge
            )
    }

}

/**
 * Frames the question in a Neon GlowingCard with a blue-to-green neon border and hands all content
 * and answer handling to PracticeQuestionCardContent.
 */
@Composable
fun PracticeQuestionCard(
    question: Question,
    translatedQuestion: String?,
    translatedOptions: List<String>,
    selectedAnswerIndex: Int?,
    showResult: Boolean,
    onAnswerSelect: (Int) -> Unit
) {
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small)
            .neonBorder(
                Brush.linearGradient(listOf(
                    MatchIQColors.ElectricBlue.copy(alpha = 0.8f),
                    MatchIQColors.NeonGreen.copy(alpha = 0.8f)
                )),
                1.4.dp,
                MaterialTheme.appDimensions.scaledCornerRadius(16.dp)
            ),
        variant = GlowingCardVariant.Neon
    ) {
        PracticeQuestionCardContent(
            translatedQuestion = translatedQuestion,
            question = question,
            translatedOptions = translatedOptions,
            selectedAnswerIndex = selectedAnswerIndex,
            showResult = showResult,
            onAnswerSelect = onAnswerSelect
        )
    }
}

/**
 * Lays out the question title, the optional tag chips and one full-width button per option.
 * showResult and selectedAnswerIndex together decide each option's variant, scale, badge and
 * whether it can be tapped. FlowRow needs the ExperimentalLayoutApi opt-in declared here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PracticeQuestionCardContent(
    translatedQuestion: String?,
    question: Question,
    translatedOptions: List<String>,
    selectedAnswerIndex: Int?,
    showResult: Boolean,
    onAnswerSelect: (Int) -> Unit
) {
    // Read once so the title, chips and option spacing all share one adaptive spacing set.
    val spacing = MaterialTheme.appSpacing
    // medium padding on all sides separates the card content from the glowing border.
    Column(modifier = Modifier.padding(spacing.medium)) {
        // A null translation falls back to the original question text. The title uses a fixed
        // line height of 30.
        Text(
            translatedQuestion ?: question.questionText,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 30.sp,
            style = MaterialTheme.typography.titleMedium
        )
        // The spacer above the chips sits inside this check, so a question without tags leaves no
        // empty gap between title and options.
        if (question.tags.isNotEmpty()) {
            Spacer(modifier = Modifier.height(spacing.small))
            // Every tag is displayed; there is no limit on the number of chips.
            val displayTags = question.tags
            // FlowRow wraps chips onto new lines when they exceed the width. Lines are centred and
            // separated vertically by extraSmall.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall)
            ) {
                // Fill is victory gold at 0.2 alpha and the border the same color at 0.4 alpha, so
                // the border reads stronger than the fill.
                displayTags.forEach { tag ->
                    Surface(
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                        color = MatchIQColors.VictoryGold.copy(alpha = 0.2f),
                        border = BorderStroke(1.dp, MatchIQColors.VictoryGold.copy(alpha = 0.4f))
                    ) {
                        // Chip text is bold labelSmall with its own small/extraSmall padding, so
                        // the chip size follows the text length.
                        Text(
                            tag,
                            modifier = Modifier.padding(horizontal = spacing.small, vertical = spacing.extraSmall),
                            color = MatchIQColors.TextPrimary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // The horizontal arrangement is Center with no spacing, so this spacer
                    // provides the gap between chips. The last chip also gets one, so each line is
                    // offset to the left by that width.
                    Spacer(modifier = Modifier.width(spacing.extraSmall))
                }
            }
        }
        // The gap below the title or chips is the same whether or not tags were shown.
        Spacer(modifier = Modifier.height(spacing.medium))
        // A non-empty translatedOptions replaces every option. Each index is still compared with
        // question.correctAnswerIndex, so translated options must keep the original order.
        val options = if (translatedOptions.isEmpty()) question.options else translatedOptions
        // The index drives the letter badge, the comparison with correctAnswerIndex and the value
        // handed to onAnswerSelect.
        options.forEachIndexed { index, option ->
            // A null selection matches no index, so no option counts as selected.
            val isSelected = selectedAnswerIndex == index
            // The correct index always refers to the original option order, whichever list is
            // displayed.
            val isCorrect = index == question.correctAnswerIndex
            // A revealed correct answer wins over selection; a wrong pick shows Danger only once
            // the answer is shown.
            val variant = when {
                showResult && isCorrect -> MatchIQButtonVariant.Success
                showResult && isSelected && !isCorrect -> MatchIQButtonVariant.Danger
                isSelected -> MatchIQButtonVariant.Primary
                else -> MatchIQButtonVariant.Secondary
            }
            // Example: if B is picked before the reveal, B grows to 1.02. Once the answer shows
            // with A correct, A moves to 1.03 and B returns to 1. Every option uses the same
            // label, which only names the animation for tooling.
            val scale by animateFloatAsState(
                targetValue = if (showResult && isCorrect) 1.03f else if (isSelected && !showResult) 1.02f else 1f,
                animationSpec = tween(250, easing = FastOutSlowInEasing),
                label = "opt-scale"
            )
            // graphicsLayer comes before padding, so the vertical padding is scaled along with the
            // button. Layout size is unaffected, so options do not shift as they grow. The medium
            // vertical padding on each box makes the gap between two buttons twice that spacing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .padding(vertical = spacing.medium)
            ) {
                // Buttons are disabled once the answer is shown, so the selection cannot change
                // after reveal.
                MatchIQButton(
                    onClick = { onAnswerSelect(index) },
                    modifier = Modifier.fillMaxWidth(),
                    variant = variant,
                    size = MatchIQButtonSize.Large,
                    enabled = !showResult
                ) {
                    // Runs inside the button's content lambda, whose RowScope receiver this
                    // extension requires.
                    PracticeOptionRow(showResult, isCorrect, isSelected, variant, option, index)
                }
                // The sheen is sized to the padded box, not just the button, because
                // matchParentSize follows the Box.
                SheenSweep(Modifier.matchParentSize(), 14.dp)
            }
        }
    }
}

/**
 * Draws the circular badge and the option text inside a button row. Being a RowScope extension
 * lets the text take weight(1f), so long options wrap instead of pushing the badge off the row.
 */
@Composable
private fun RowScope.PracticeOptionRow(
    showResult: Boolean,
    isCorrect: Boolean,
    isSelected: Boolean,
    variant: MatchIQButtonVariant,
    optionText: String,
    index: Int
) {
    // Color priority: revealed correct is green, a selected wrong pick red, a selection before
    // reveal blue, anything else white at 0.2 alpha.
    val badgeColor = when {
        showResult && isCorrect -> MatchIQColors.NeonGreen
        showResult && isSelected && !isCorrect -> MatchIQColors.FireRed
        isSelected -> MatchIQColors.ElectricBlue
        else -> Color.White.copy(alpha = 0.2f)
    }
    // The badge is a 32dp adaptive circle with its content centred.
    Box(
        modifier = Modifier
            .adaptiveSize(32.dp)
            .background(badgeColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // After the reveal, the correct option shows a check and a wrongly picked option a cross;
        // every other option keeps its letter. The letter is index + 65 as a character, so index 0
        // gives 'A' and index 3 gives 'D'.
        if (showResult && isCorrect) {
            Icon(Icons.Filled.Check, contentDescription = "Correct Answer", modifier = Modifier.adaptiveSize(16.dp), tint = Color.White)
        } else if (showResult && isSelected && !isCorrect) {
            Icon(Icons.Filled.Close, contentDescription = "Incorrect Answer", modifier = Modifier.adaptiveSize(16.dp), tint = Color.White)
        } else {
            // Option letter: A, B, C, ...
            Text(
                (index + 65).toChar().toString(),
                color = if (isSelected) Color.White else Color.White.copy(alpha = 0.8f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
    // large spacing keeps the option text clear of the badge.
    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.large))
    // Full white is used for every option except an unselected Secondary one, which drops to 0.9
    // alpha. Because a revealed correct option is Success rather than Secondary, it stays full
    // white after the reveal.
    Text(
        optionText,
        modifier = Modifier.weight(1f),
        color = if (variant == MatchIQButtonVariant.Secondary && !isSelected) Color.White.copy(alpha = 0.9f) else Color.White,
        textAlign = TextAlign.Start
    )
}

// Practice mode screen: loads the questions for the chosen category and difficulty
// and shows the loading, error, empty and question states together with the exit,
// reset, heart refill and translation dialogs.
@Composable
fun PracticeScreen(
    navController: NavController,
    category: String?,
    difficultyArg: String?,
    viewModel: PracticeViewModel,
    userViewModel: UserViewModel,
    adViewModel: AdViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
    translationViewModel: TranslationViewModel = hiltViewModel()
) {
    // This is a MutableState rather than a delegated var because it is passed into
    // practiceQuestionItems. That lets the header back button and the exit action open this same
    // dialog.
    val showExitDialog = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Nothing in the code shown here reads this collected ad UI state.
    val adUiState by adViewModel.uiState.collectAsState()
    // Passed to the explanation area, where it disables the watch-ad button and switches its label
    // while an ad loads.
    val adLoading by adViewModel.isAdLoadingFromRepo.collectAsState()
    // Resolved on each composition and passed to the list items for showing ads. The out-of-hearts
    // dialog resolves the activity again from context at click time.
    val activity = LocalContext.current.findActivity()
    // Supplies the heart count and premium flag that decide the out-of-hearts dialog, heart
    // spending and the explanation unlock.
    val userUiState by userViewModel.uiState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val translationState by translationViewModel.state.collectAsState()
    val showTranslationOnboarding = remember { mutableStateOf(false) }
    val showQuickPicker = remember { mutableStateOf(false) }
    // The auth user only decides the banner below; premium checks elsewhere use userUiState.
    val currentUser by authViewModel.user.collectAsState()

    // True when the language picker, onboarding, exit or reset flag is set, or when hearts are
    // zero or below; it drives the blur radius.
    val isAnyDialogVisible = showQuickPicker.value || showTranslationOnboarding.value ||
            showExitDialog.value || userUiState.hearts <= 0 ||
            uiState.showResetDialog

    // Blur the screen content while a dialog is visible
    val blurRadius by animateDpAsState(
        targetValue = if (isAnyDialogVisible) MaterialTheme.appDimensions.scaledSize(10.dp) else MaterialTheme.appDimensions.scaledSize(0.dp),
        animationSpec = tween(durationMillis = 300)
    )

    // Load or clear the translation when the translation state or the current question changes
    LaunchedEffect(translationState.isEnabled, translationState.translationReady, uiState.currentIndex) {
        // The effect restarts when translation is switched on or off, becomes ready, or the
        // question index changes, so each new question fetches its own translation. Otherwise it
        // writes the translated fields back to null or empty directly into the view model's
        // mutable state. The question card then falls back to the original text and options.
        if (translationState.isEnabled && translationState.translationReady) {
            viewModel.loadTranslation()
        } else {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(translatedQuestion = null, translatedOptions = emptyList(), translatedExplanation = null)
        }
    }

    // The dialog is driven only by this flag. Both confirm and dismiss clear it, and confirm also
    // pops the practice screen off the back stack.
    if (showExitDialog.value) {
        ConfirmationDialog(
            title = "Exit Practice Mode?",
            message = "Are you sure you want to exit practice mode?",
            onConfirm = {
                navController.popBackStack()
                showExitDialog.value = false
            },
            onDismiss = { showExitDialog.value = false })
    }

    // Handle back navigation
    BackHandler(enabled = true) { showExitDialog.value = true }

    // Matching is case-insensitive, so "Cricket" and "CRICKET" both select cricket. A null or
    // unrecognised category falls back to General Knowledge. Keyed on category, so it is rebuilt
    // only when the argument changes.
    val categoryInfo = remember(category) {
        when (category?.lowercase()) {
            "cricket" -> CategoryInfo("Cricket Mode", "🏏", MatchIQColors.NeonGreen, "CRICKET")
            "football" -> CategoryInfo("Football Mode", "⚽", MatchIQColors.ElectricBlue, "FOOTBALL")
            else -> CategoryInfo("General Knowledge", "🏆", MatchIQColors.VictoryGold, "GENERAL_KNOWLEDGE")
        }
    }
    // Uses the same mapping as categoryInfo. The result only feeds the loading trivia.
    val questionCategory = remember(category) {
        when (category?.lowercase()) {
            "cricket" -> QuestionCategory.CRICKET
            "football" -> QuestionCategory.FOOTBALL
            else -> QuestionCategory.GENERAL_KNOWLEDGE
        }
    }
    // Load questions when screen loads
    LaunchedEffect(categoryInfo.rawName, difficultyArg) {
        // The effect is keyed on the category's raw name and the difficulty, so questions reload
        // if either argument changes. A null difficulty only logs an error, leaving the UI in
        // whatever state the view model already holds.
        if (difficultyArg != null) {
            viewModel.loadQuestions(categoryInfo.rawName, difficultyArg)
        } else {
            // Handle error case where difficulty is null
            Log.e("PracticeScreen", "Difficulty argument is null. Cannot load questions.")
        }
    }

    // Shown whenever the view model's showResetDialog flag is set. Cancel and outside taps go to
    // dismissResetDialog, and Reset calls resetPractice.
    if (uiState.showResetDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissResetDialog() },
            confirmButton = {
                TextButton(onClick = { viewModel.resetPractice() }) { Text("Reset") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissResetDialog() }) { Text("Cancel") }
            },
            title = { Text("Reset Practice?") },
            text = { Text("Your progress in this session will be cleared.") }
        )
    }

    // Premium users never see this dialog, whatever their heart count. Confirm plays an ad and
    // refills hearts only in the ad callback. The dialog stays up because it is state-driven, and
    // it disappears once hearts rise above zero. If no activity can be found, confirm does
    // nothing. Dismiss leaves the screen.
    if (userUiState.hearts <= 0 && !userUiState.userData.isPremium) {
        ConfirmationDialog(
            title = "Out of Hearts!",
            message = "Watch a short ad to refill your hearts and continue the session.",
            onConfirm = {
                context.findActivity()?.let { hostActivity ->
                    adViewModel.showAdWithSimpleCallback(hostActivity) { userViewModel.refillHearts() }
                }
            },
            onDismiss = { navController.popBackStack() },
            confirmText = "Refill Now",
            dismissText = "Exit Practice"
        )
    }

    // Preload an interstitial ad ahead of every third question
    LaunchedEffect(uiState.currentIndex, uiState.questions.size, uiState.showAnswer) {
        // With no questions loaded the effect does nothing.
        val hasQuestions = uiState.questions.isNotEmpty()
        if (hasQuestions) {
            // It reads the view model's current state rather than the captured uiState, so it acts
            // on the latest values when the effect runs.
            val state = viewModel.mutableUiState.value
            val currentQ = state.currentIndex
            // The next multiple of 3 above the current index. Index 4 gives (1 + 1) * 3 = 6, and
            // index 3 gives 6 as well.
            val nextAdIndex = (currentQ / 3 + 1) * 3
            val isDone = state.showAnswer

            // Preloading needs the answer still hidden, loading finished, that multiple of 3
            // within the question count, and an index past 0. With 10 questions, index 0 is
            // skipped by the last check. Indexes 1 through 8 all qualify, since their next
            // multiple is at most 9. Index 9 gives 12 > 10 and is skipped.
            if (!isDone && !state.isLoading && nextAdIndex <= state.questions.size && currentQ > 0) {
                adViewModel.loadInterstitialAd()
            }
        }
    }
    // Keyed on Unit, so it starts once and collects for as long as the screen stays composed.
    LaunchedEffect(Unit) {
        // Every back stack entry emission reloads the language from settings. This includes coming
        // back from the settings screen the onboarding dialog can open.
        navController.currentBackStackEntryFlow.collect {
            translationViewModel.reloadLanguageFromSettings()
        }
    }
    // getOrNull returns null for an empty list or an index past the end, which sends the layout to
    // the empty else branch instead of throwing.
    val currentQuestion = uiState.questions.getOrNull(uiState.currentIndex)
    animateDpAsState(
        targetValue = if (showExitDialog.value) 10.dp else 0.dp,
        label = "blurAnimation"
    )

    // The blur is only added while the animated radius is above zero, so the content is not
    // wrapped in a blur layer when no dialog is shown. Dialogs are composed outside this Box and
    // are not blurred.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark, MatchIQColors.ArenaDarker)
                )
            )
            .then(if (blurRadius > 0.dp) Modifier.blur(blurRadius) else Modifier)
    ) {
        // The practice background and the ambient sweep are drawn before the state-dependent
        // content, so every branch paints on top of them.
        MatchIQPracticeBackground()
        NeonAmbientSweep()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = MaterialTheme.appSpacing.large),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The snackbar host is anchored bottom-centre above the large bottom padding.
            SnackbarHost(hostState = snackbarHostState) { snackbarData -> Snackbar(snackbarData) }
        }

        when {
            // Branch order sets priority: loading wins over an error, an error over the empty
            // message, and only then is the question list shown.
            uiState.isLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Loading ${categoryInfo.name}...",
                            color = categoryInfo.color,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        CircularProgressIndicator(
                            modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(200.dp)),
                            color = categoryInfo.color
                        )
                        // The trivia rotates only while this branch is composed, because the
                        // loading fact's loop stops when it leaves the composition.
                        PracticeLoadingFact(questionCategory)
                    }
                }
            }
            uiState.errorMessage != null -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The elvis fallback gives the Text a non-null String even though this
                        // branch is entered only with a non-null message.
                        Text(
                            text = uiState.errorMessage ?: "An error occurred",
                            modifier = Modifier.padding(MaterialTheme.appSpacing.large),
                            color = MatchIQColors.FireRed,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        Box(modifier = Modifier) {
                            // The halo is declared before the button, so the button draws over it.
                            NeonHalo(
                                MatchIQColors.ElectricBlue,
                                MaterialTheme.appDimensions.scaledSize(14.dp),
                                animate = true
                            )
                            // Retry repeats the initial load with the same arguments. With a null
                            // difficulty the tap does nothing.
                            MatchIQButton(onClick = {
                                if (difficultyArg != null) {
                                    viewModel.loadQuestions(categoryInfo.rawName, difficultyArg)
                                }
                            }) {
                                Text("Retry")
                            }
                        }
                    }
                }
            }
            // Reached only when the view model has not flagged questions as loaded and the list is
            // empty. A null difficulty is shown as "Any" in the message.
            !uiState.questionsLoaded && !uiState.isLoading && uiState.questions.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "No questions available for ${categoryInfo.name} (Difficulty: ${difficultyArg ?: "Any"}). Try another setup!",
                        modifier = Modifier.padding(MaterialTheme.appSpacing.large),
                        color = Color.Gray,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // weight(1f) lets the LazyColumn take all the vertical space of the full-size Column
            // and scroll within it.
            currentQuestion != null -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        // Every state holder and view model goes into the list builder, which
                        // cannot read composition locals or collect flows itself because it is not
                        // composable.
                        practiceQuestionItems(
                            navController,
                            categoryInfo,
                            difficultyArg,
                            translationState,
                            translationViewModel,
                            userUiState,
                            showQuickPicker,
                            showTranslationOnboarding,
                            currentUser,
                            uiState,
                            currentQuestion,
                            viewModel,
                            userViewModel,
                            activity,
                            adViewModel,
                            adLoading,
                            context,
                            showExitDialog
                        )
                    }
                }
            }
            else -> {}
        }
    }

    // Choosing a language calls enableTranslation with its code. Only onDismiss clears the flag
    // here.
    if (showQuickPicker.value) {
        QuickLanguagePickerDialog(
            currentLanguage = translationState.selectedLanguage,
            onLanguageSelected = { langCode ->
                translationViewModel.enableTranslation(langCode)
            },
            onDismiss = { showQuickPicker.value = false }
        )
    }
    // Each action clears the flag before navigating, so the dialog is already gone when the user
    // returns to practice.
    if (showTranslationOnboarding.value) {
        TranslationOnboardingDialog(
            isPremium = userUiState.userData.isPremium,
            allowNavigation = true,
            onDismiss = {
                showTranslationOnboarding.value = false
            },
            onGoToSettings = {
                showTranslationOnboarding.value = false
                navController.navigate(Screens.Settings.route)
            },
            onUpgradePremium = {
                showTranslationOnboarding.value = false
                navController.navigate("premium")
            }
        )
    }
}

/**
 * The practice session list: header, stats, question card, the explanation once the answer is
 * shown, the action buttons and the banner.
 */
internal fun LazyListScope.practiceQuestionItems(
    navController: NavController,
    categoryInfo: CategoryInfo,
    difficultyArg: String?,
    translationState: TranslationState,
    translationViewModel: TranslationViewModel,
    userUiState: UserUiState,
    showQuickPicker: MutableState<Boolean>,
    showTranslationOnboarding: MutableState<Boolean>,
    currentUser: User?,
    uiState: PracticeUiState,
    currentQuestion: Question,
    viewModel: PracticeViewModel,
    userViewModel: UserViewModel,
    activity: Activity?,
    adViewModel: AdViewModel,
    adLoading: Boolean,
    context: Context,
    showExitDialog: MutableState<Boolean>
) {
    // The back arrow opens the same exit confirmation that the system back button opens.
    item {
        PracticeHeader(
            navController = navController,
            categoryInfo = categoryInfo,
            currentLanguage = translationState.selectedLanguage,
            translationState = translationState,
            onTranslationClick = {
                // Translation is premium only: others get the onboarding with its upsell. For
                // premium users the button turns translation off, or picks a language to turn it
                // on.
                when {
                    !userUiState.userData.isPremium -> showTranslationOnboarding.value = true
                    translationState.isEnabled -> translationViewModel.disableTranslation()
                    else -> showQuickPicker.value = true
                }
            },
            onBackClick = { showExitDialog.value = true }
        )
    }
    item {
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
        // questionIndex converts the 0-based index to a 1-based count, so index 0 is shown as
        // question 1 of the total.
        PracticeStatsCard(
            correctAnswers = uiState.correctAnswers,
            questionIndex = uiState.currentIndex + 1,
            totalQuestions = uiState.questions.size,
            hearts = userUiState.hearts,
            isPremium = userUiState.userData.isPremium
        )
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
    }
    item {
        // The view model's translated question and options are forwarded unchanged, and the card
        // falls back to the originals when they are null or empty.
        PracticeQuestionCard(
            question = currentQuestion,
            translatedQuestion = uiState.translatedQuestion,
            translatedOptions = uiState.translatedOptions,
            selectedAnswerIndex = uiState.selectedAnswerIndex,
            showResult = uiState.showAnswer,
            onAnswerSelect = { index ->
                // A wrong answer costs a heart; premium hearts are unlimited.
                if (index != currentQuestion.correctAnswerIndex && !userUiState.userData.isPremium) {
                    userViewModel.userHeart()
                }
                viewModel.selectAnswer(index)
            }
        )
    }
    item {
        // rememberUpdatedState keeps one State object per item whose value is updated to the
        // latest argument on each recomposition. The helper built below therefore reads current
        // values instead of those present when it was constructed.
        val uiStateDelegate = rememberUpdatedState(uiState)
        val userStateDelegate = rememberUpdatedState(userUiState)
        val isAdLoadingDelegate = rememberUpdatedState(adLoading)
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = MaterialTheme.appSpacing.medium)) {
            // Receives this Column's scope together with the state holders and the ad and practice
            // view models, and renders through Content().
            PracticeScreenItemLambda(
                this,
                uiStateDelegate,
                currentQuestion,
                activity,
                adViewModel,
                viewModel,
                userStateDelegate,
                isAdLoadingDelegate
            ).Content()
        }
    }
    // This item builds its own delegates, since state remembered in one LazyColumn item is not
    // visible in another.
    item {
        val uiStateDelegate = rememberUpdatedState(uiState)
        val userStateDelegate = rememberUpdatedState(userUiState)
        // Receives the exit-dialog flag, the context and activity, and the state holders, and
        // renders through Content().
        PracticeScreenItemLambda6(
            viewModel,
            context,
            userStateDelegate,
            activity,
            adViewModel,
            uiStateDelegate,
            showExitDialog
        ).Content()
    }
    item {
        // Premium here comes from the auth user, not from userUiState.
        GlowyAdBanner(currentUser)
    }
}

/**
 * The explanation under a revealed answer. A correct answer, a premium user or a watched ad shows
 * it; otherwise a card offers a rewarded ad that unlocks it.
 */
@Composable
internal fun showExplanationAd(
    activity: Activity?,
    adViewModel: AdViewModel,
    question: Question,
    viewModel: PracticeViewModel,
    userState: State<UserUiState>,
    uiStateDelegate: State<PracticeUiState>,
    isAdLoadingDelegate: State<Boolean>
) {
    // The delegates are read during composition, so any change to the practice state recomposes
    // this function and re-evaluates the unlock.
    val uiState = uiStateDelegate.value
    // A null selection never equals the correct index, so before any pick a non-premium user
    // without a watched ad sees the ad card.
    val isCorrect = uiState.selectedAnswerIndex == question.correctAnswerIndex
    if (isCorrect || userState.value.userData.isPremium || uiState.explanationVisibleAfterAd) {
        // The translated explanation is preferred whenever the view model holds one, falling back
        // to the question's own text.
        AnswerExplanationCard(uiState.translatedExplanation ?: question.explanation)
    } else {
        // isAdLoading is read from its delegate here, so the button enables again as soon as the
        // repository reports that loading has finished.
        ExplanationAdCard(
            onWatchAd = {
                // An ad needs an activity; without one the explanation stays locked.
                activity?.let { hostActivity ->
                    adViewModel.showAdWithSimpleCallback(hostActivity) {
                        // copy keeps every other field and flips only the unlock flag. The
                        // explanation replaces the ad card on the next recomposition, after the ad
                        // callback fires.
                        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(explanationVisibleAfterAd = true)
                    }
                }
            },
            isAdLoading = isAdLoadingDelegate.value
        )
    }
}

/**
 * Walks the ContextWrapper chain to the hosting Activity; null when the chain holds none.
 */
internal fun Context.findActivity(): Activity? {
    // Example: when the context is a theme wrapper around the activity, the first step is not an
    // Activity, its baseContext is, and that is returned.
    var current: Context = this
    // The loop stops at the first context that is not a ContextWrapper. Such a context has no
    // baseContext to follow, so the search ends there with null.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        // Each step unwraps one layer through baseContext, so the number of steps equals the
        // wrapping depth.
        current = current.baseContext
    }
    return null
}
