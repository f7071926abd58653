/*
 * Home-screen game-mode controls: an animated call-to-action card, a compact mode button, and a
 * particle overlay that both cards' effects can use. EnhancedGameModeSelection renders one glowing
 * GameModeCard1 wired to the matchmaking callback. The card drives its pulse, border glow and
 * shimmer from one infinite transition. It keeps a particle list in Compose state, which two
 * effects replace: periodic sparks while glowing, and a trophy burst after a click.
 * ParticleEffectsCanvas draws that list, and generateParticles fills it with particles that start
 * at the centre and fly outward along evenly spaced angles.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import android.provider.Settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Star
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/* ================================== */
/* PUBLIC API                         */
/* ================================== */

@Composable
fun EnhancedGameModeSelection(
    onNavigateToMatchmaking: () -> Unit,
    onNavigateToComingSoon: () -> Unit,
    selectedMode: GameMode,
    onModeClick: () -> Unit,
    onSelectionChanged: (Boolean) -> Unit = {}
) {
    // The card is always built with glowing on and not featured, so the pulse, border glow,
    // shimmer canvas and spark loop all run unless reduced motion is on.
    GameModeCard1(
        title = "FIND OPPONENT",
        subtitle = "Choose category",
        iconRes = R.drawable.quiz_icon,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.appSpacing.extraSmall,
            )
            .wrapContentHeight(),
        glowing = true,
        featured = false,
        onClick = onNavigateToMatchmaking
    )


}

@Composable
fun FeaturedBadge() {
    // The Box fills the whole card, so TopEnd places the star in the card's top-right corner,
    // inset by medium spacing, above the earlier children.
    val colors = MatchIQColors
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.appSpacing.medium),
        contentAlignment = Alignment.TopEnd
    ) {
        Icon(
            imageVector = Icons.Default.Star,
            contentDescription = "Featured",
            modifier = Modifier
                .adaptiveSize(28.dp),
            tint = colors.victoryGold
        )
    }
}

/**
 * Interactive mode card whose look is switched by glowing, locked and featured. Infinite
 * animations and particle state are all remembered per call site. A tap plays a short press-scale
 * animation, optional haptics and a click sound, and may start a particle burst before calling
 * onClick. Locked disables both the clickable and the handler body, and removes the badge and
 * particles.
 */
@Composable
fun GameModeCard1(
    title: String,
    subtitle: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    glowing: Boolean = false,
    locked: Boolean = false,
    featured: Boolean = false,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current

    /* ---- Reduced motion ---- */
    val respectReducedMotion = remember {
        // Reads the system animator duration scale once per composition, defaulting to 1 when
        // unset. A scale of 0 or 0.25 counts as reduced motion, while 0.5 and above do not. The
        // result is cached by remember, so changing the setting while the card is on screen has no
        // effect until it is recomposed from scratch.
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        ) < 0.5f
    }

    // One transition drives all card animations, so they run on the same frame clock.
    val infiniteTransition = rememberInfiniteTransition(
        label = "gameModeCardAnimations"
    )

    /* ---- Pulse ---- */
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (glowing && !respectReducedMotion) 1.04f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    /* ---- Glow alpha ---- */
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = if (glowing) 0.4f else 0f,
        targetValue = if (glowing) 0.85f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )

    /* ---- Shimmer ---- */
    val shimmerProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = if (!glowing) 3000 else 1500,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "gradientOffset"
    )

    val colors = MatchIQColors

    // At shimmerProgress 600, the gradient runs diagonally from (600, 0) to (900, 300) px, so the
    // coloured band slides right as progress climbs to 1200 and then jumps back. It is drawn only
    // by the glow canvas, which is shown only when glowing.
    val unlockedBorderBrush = Brush.linearGradient(
        colors = listOf(
            colors.electricBlue.copy(alpha = 0.3f),
            colors.neonGreen.copy(alpha = 0.5f),
            colors.victoryGold.copy(alpha = 0.3f),
            colors.electricBlue.copy(alpha = 0.3f)
        ),

        start = Offset(shimmerProgress, 0f),

        end = Offset(shimmerProgress + 300f, 300f)
    )

    val lockedShimmer by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "lockedShimmer"
    )

    /* ---- Particles ---- */
    var particles by remember { mutableStateOf<List<Particle>>(emptyList()) }
    // A true value asks the burst effect to swap in trophy particles, and the effect resets it
    // afterwards.
    var isBurst by remember { mutableStateOf(false) }

    /* ---- Spark emitter ---- */
    LaunchedEffect(glowing) {
        // Locked and reduced motion are checked only when the effect starts, because only glowing
        // is a key. Toggling locked alone neither stops nor starts the loop.
        if (respectReducedMotion || locked || !glowing) return@LaunchedEffect
        delay(500)
        // Glowing is the value captured when the effect launched. The loop ends because a change
        // of glowing cancels this coroutine and restarts the effect, not because this condition
        // turns false.
        while (glowing) {
            // Each round replaces the whole list rather than appending. A batch lives 800–1499 ms
            // but is swapped out after 500 ms, so the list never grows beyond six sparks.
            particles = generateParticles(
                ParticleType.SPARK,
                6
            )
            delay(500)
        }
    }

    /* ---- Trophy burst ---- */
    LaunchedEffect(isBurst) {
        if (isBurst) {
            particles = generateParticles(
                ParticleType.TROPHY,
                20
            )
            // Resetting the flag lets a later click flip it back to true, which changes the key
            // and relaunches this effect. The relaunch caused by the reset itself does nothing,
            // because the flag is false.
            delay(100)
            isBurst = false
        }
    }


    /* ---- Press scale ---- */
    val pressScale = remember { Animatable(1f) }

    // Clicks on a locked card do nothing here, in addition to the clickable being disabled below.
    val handleClick = {
        if (!locked) {
            // Both press steps run in one coroutine, so the card dips to 0.96 over 100 ms and then
            // returns to 1 over 150 ms, in that order. onClick below is called at once and does
            // not wait for the animation.
            scope.launch {
                pressScale.animateTo(
                    0.96f,
                    tween(100)
                )
                pressScale.animateTo(
                    1f,
                    tween(150)
                )
            }

            if (AppSettings.isHapticFeedbackEnabled()) {
                hapticManager.performClickHaptic()
            }

            // 🔊 UI CLICK FEEDBACK
            soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)

            // The burst only replaces the particle list. Reduced motion also hides the particle
            // canvas, so a burst is skipped then.
            if (glowing && !respectReducedMotion) {
                isBurst = true
            }

            // Navigation fires after the feedback has been started, in the same click.
            onClick()
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.large)
            .graphicsLayer {
                // This layer sits outermost in the chain, so the pulse scales the whole card,
                // including background and border.
                scaleX = pulseScale
                scaleY = pulseScale
                // Elevation is chosen in priority order: glowing-and-unlocked gets 32, then locked
                // gets 8, and everything else gets 12. A glowing locked card therefore gets 8.
                shadowElevation =
                    if (glowing && !locked) {
                        32f
                    } else if (locked) {
                        8f
                    } else {
                        12f
                    }
                shape = RoundedCornerShape(20.dp)
                // Clipping to the rounded shape keeps the pulse layer's content inside the 20 dp
                // corners.
                clip = true
            }
            .shadow(
                elevation = if (glowing && !locked) {
                    // The glowing branch uses a scaled elevation, while the locked (4 dp) and
                    // plain (8 dp) branches use fixed values.
                    MaterialTheme.appDimensions.scaledElevation(24.dp)
                } else if (locked) {
                    4.dp
                } else {
                    8.dp
                },
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)),
                ambientColor = if (glowing) colors.electricBlue.copy(alpha = 0.3f) else Color.Transparent,
                spotColor = if (glowing) colors.neonGreen.copy(alpha = 0.4f) else Color.Transparent
            )
            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)))
            .background(
                Brush.verticalGradient(
                    listOf(
                        colors.victoryGold.copy(alpha = 0.95f),
                        colors.victoryGold.copy(alpha = 0.8f)
                    )
                )
            )
            .border(
                BorderStroke(
                    MaterialTheme.appDimensions.scaledSize(3.dp),
                    Color.White.copy(alpha = if (glowing) glowAlpha else 0.5f)
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = !locked,
                onClick = handleClick
            )
            .graphicsLayer(
                scaleX = pressScale.value,
                scaleY = pressScale.value
            )
    )
    {
        /* ---- Glow ---- */
        if (glowing) {
            // Declared first inside the Box, this glow layer sits beneath the text column, the
            // badge and the particles.
            Canvas(
                Modifier.fillMaxSize()
            ) {
                drawRect(
                    brush = unlockedBorderBrush,
                    alpha = 0.5f
                )
            }
        }

        /* ---- Card ---- */
        Column(
            modifier = Modifier
                .padding(MaterialTheme.appSpacing.medium)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The column centres the content in the card, and its medium padding keeps the text
            // away from the border.
            UnlockedCardContent(
                title = title,
                subtitle = subtitle,
                iconRes = iconRes,
                featured = featured,
                glowing = glowing
            )
        }

        // The badge is declared after the content, so the star overlaps it where they meet.
        if (featured && !locked) {
            FeaturedBadge()
        }

        /* ---- Particles ---- */
        if (particles.isNotEmpty() && !locked && !respectReducedMotion) {
            // Drawn last, the particles appear on top of the whole card. The list keeps its last
            // value after sparks stop, so this check alone does not hide old particles.
            ParticleEffectsCanvas(particles)
        }
    }
}

/**
 * Tappable row showing the selected mode's icon, name and description with an arrow, tinted from
 * the mode's own colours. Its click always plays the sound, plays the haptic only when the setting
 * allows it, then calls onClick. It is never disabled.
 */
@Composable
fun ModeSelectionButton(
    selectedMode: GameMode,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current // 🔊 SOUND

    // The shimmer offset climbs linearly from 0 to 1000 px every 2 s and restarts, sweeping the
    // highlight band left to right.
    val infiniteTransition = rememberInfiniteTransition(label = "button")
    val shimmerOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )

    val onClickHandler = {
        if (AppSettings.isHapticFeedbackEnabled()) {
            hapticManager.performClickHaptic()
        }

        // 🔊 BUTTON CLICK SOUND
        soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)

        onClick()
    }
    // The click sets indication to null, so there is no ripple. Feedback comes only from haptics
    // and sound.
    Card(
        modifier = modifier
            .height(MaterialTheme.appDimensions.scaledSize(70.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClickHandler
            ),
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(1.dp),
                    color = selectedMode.backgroundColor.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .background(
                    Brush.verticalGradient(
                        listOf(
                            selectedMode.backgroundColor.copy(alpha = 0.25f),
                            selectedMode.accentColor.copy(alpha = 0.15f),
                            MatchIQColors.arenaDarker.copy(alpha = 0.4f)
                        )
                    )
                )
        ) {
            // Moving highlight sweeping across the button
            Canvas(Modifier.fillMaxSize()) {
                // At offset 400, the transparent–white–transparent band runs from (400, 0) to
                // (600, 200). The faint white peak sits mid-band and moves with the offset.
                drawRect(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.1f),
                            Color.Transparent
                        ),
                        start = Offset(shimmerOffset, 0f),
                        end = Offset(shimmerOffset + 200f, 200f)
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.appSpacing.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 makes this inner row take all width left after the arrow, so long text
                // is ellipsized instead of pushing the arrow off.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An unspecified tint keeps the drawable's own colours.
                    Icon(
                        painter = painterResource(id = selectedMode.iconRes),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(42.dp),
                        tint = Color.Unspecified
                    )
                    // Weighting the text column inside the inner row lets the single-line name and
                    // description ellipsize beside the fixed-size icon.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = selectedMode.name,
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = selectedMode.description,
                            color = Color.White.copy(alpha = 0.7f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                // The arrow is auto-mirrored, so it points the reading direction in right-to-left
                // layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Select mode",
                    modifier = Modifier.adaptiveSize(32.dp),
                    tint = selectedMode.backgroundColor
                )
            }
        }
    }
}

/* ================================== */
/* PARTICLES                          */
/* ================================== */

@Composable
fun ParticleEffectsCanvas(
    particles: List<Particle>
) {
    // Draws each particle according to its age, measured from the wall clock at draw time.
    // Movement appears only when something triggers a redraw, such as the particle list changing.
    Canvas(Modifier.fillMaxSize()) {
        // Read once per draw, so every particle in a frame uses the same time.
        val now = System.currentTimeMillis()

        // Age is elapsed time over lifetime, clamped to 0..1. With a lifetime of 1000 ms and 250
        // ms elapsed, age is 0.25, so alpha is 0.75 and the radius is 0.875 × size. A start time
        // in the future clamps to age 0.
        particles.forEach { p ->
            val age =
                ((now - p.startTime).toFloat() / p.lifetime)
                    .coerceIn(0f, 1f)

            // Expired particles are skipped but stay in the list until a new list replaces it.
            if (age >= 1f) return@forEach

            // vx, vy, x and y all scale with the canvas size. On a 400 px wide canvas, vx 2 at
            // age 0.25 gives px = 400 × (0.5 + 2 × 0.25) = 400.
            val px =
                size.width * (p.vx * age + p.x)

            val py =
                size.height * (p.vy * age + p.y)

            // The coercion has no effect because age is already clamped to at most 1.
            val alpha = (1f - age).coerceAtLeast(0f)

            // The core shrinks linearly to half its size by the end of life while fading out.
            drawCircle(
                color = p.color.copy(alpha = alpha),
                radius = p.size * (1f - age * 0.5f),
                center = Offset(px, py)
            )

            // Sparks get an extra one-pixel ring at twice the core radius and half its alpha.
            if (p.type == ParticleType.SPARK) {
                drawCircle(
                    color = p.color.copy(alpha = alpha * 0.5f),
                    radius = p.size * 2f * (1f - age * 0.5f),
                    center = Offset(px, py),
                    style = Stroke(width = 1f)
                )
            }
        }
    }
}

/**
 * Centred icon, title and subtitle for a card. When glowing, the icon bounces between 1× and 1.1×
 * over 1200 ms each way; otherwise it stays still.
 */
@Composable
fun UnlockedCardContent(
    title: String,
    subtitle: String,
    iconRes: Int,
    featured: Boolean,
    glowing: Boolean
) {
    // This transition is separate from the card's, so its bounce is not synchronised with the card
    // pulse.
    val iconScale by rememberInfiniteTransition(
        label = "iconBounce"
    ).animateFloat(
        initialValue = 1f,
        targetValue = if (glowing) 1.1f else 1f,
        animationSpec = infiniteRepeatable(
            tween(1200, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        ),
        label = "iconScale"
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scaling through graphicsLayer enlarges only the drawing, so the bounce does not shift
        // the title below.
        Box(
            modifier = Modifier
                .adaptiveSize(56.dp)
                .graphicsLayer(
                    scaleX = iconScale,
                    scaleY = iconScale
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.White
            )
        }

        // The spacer adds to the column's small spacedBy gap, leaving a larger gap between the
        // icon and the title.
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

        Text(
            text = title,
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.headlineMedium
        )
        // Limiting the subtitle to 85% of the width makes it wrap sooner than the title, and it is
        // capped at two lines.
        Text(
            text = subtitle,
            modifier = Modifier
                .padding(top = MaterialTheme.appSpacing.small)
                .fillMaxWidth(0.85f),
            color = Color.White.copy(alpha = 0.75f),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.labelMedium
        )
    }
}


/* ================================== */
/* PARTICLE MODEL                      */
/* ================================== */

fun generateParticles(
    type: ParticleType = ParticleType.SPARK,
    count: Int = 6
): List<Particle> {
    // Builds count particles at the canvas centre, with directions evenly spaced around the
    // circle. For count 6, index 1 gets angle 1/6 × 2π, which is 60°. A count of 0 yields an empty
    // list without dividing by zero.
    return List(count) { index ->
        val angle =
            (index.toFloat() / count) * 2f * PI.toFloat()

        // Speed falls in [1.5, 3.5) canvas sizes per lifetime. Index 0 has angle 0 and vy 0, so it
        // crosses the right edge, 0.5 away, by age 0.5 / 1.5 ≈ 0.33 at the latest.
        val speed =
            Random.nextFloat() * 2f + 1.5f

        val vx = cos(angle) * speed
        val vy = speed * sin(angle)

        // The circle radius falls between 2 and 6 px before the age-based shrink.
        val size = Random.nextFloat() * 4f + 2f

        // The colour is drawn at random per particle: sparks choose among three colours, and
        // trophies among two.
        val color =
            when (type) {
                ParticleType.SPARK ->
                    listOf(
                        MatchIQColors.electricBlue,
                        MatchIQColors.neonGreen,
                        MatchIQColors.victoryGold
                    ).random()

                ParticleType.TROPHY ->
                    listOf(
                        MatchIQColors.victoryGold,
                        MatchIQColors.neonGreen
                    ).random()
            }

        // The start point is fractional, so (0.5, 0.5) is the canvas centre whatever its size.
        // nextLong excludes the upper bound, so lifetimes run 800–1499 ms.
        Particle(
            x = 0.5f,
            y = 0.5f,
            vx = vx,
            vy = vy,
            size = size,
            color = color,
            lifetime = Random.nextLong(800L, 1500L),
            type = type
        )
    }
}
