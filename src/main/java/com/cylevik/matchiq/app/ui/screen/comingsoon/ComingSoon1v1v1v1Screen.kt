/*
 * Draws a placeholder screen for a four-player mode that is still in development. The screen
 * stacks a gradient backdrop, animated scan lines and floating dots, then a centred scrolling list
 * with a title, a rotating logo, a progress card, a feature list and a button. Each animated piece
 * builds its own infinite transition inside its own composable, so no animation state is shared
 * between pieces. That state lasts only while the piece stays in composition. The text, colours
 * and progress range are fixed in the code and not read from any data.
 */
package com.cylevik.matchiq.app.ui.screen.comingsoon

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import kotlin.random.Random

/**
 * Box draws its children in order, so the background effects are painted first and the content
 * column sits on top of them; the navController parameter is not read anywhere in this screen.
 */
@Composable
fun ComingSoon1v1v1v1Screen(navController: NavController) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors =
                        listOf(
                            MatchIQColors.arenaDarker,
                            MatchIQColors.arenaDark,
                            MatchIQColors.arenaDarker,
                        ),
                ),
            ),
    ) {
        // Futuristic background
        FuturisticBackgroundEffects()

        // Arrangement.Center centres the LazyColumn vertically only when its content is shorter
        // than the screen; once the content is taller, the list fills the height and scrolls.
        Column(
            modifier = Modifier.fillMaxSize().padding(MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // LazyColumn composes items on demand and disposes the ones scrolled out of view, so
            // an item's infinite animations start again from their initial values when it scrolls
            // back in.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item { ComingSoonTitle() }
                // spacedBy already puts one large gap on each side of this spacer, so the title
                // and logo end up three large units apart: gap, spacer, gap.
                item { Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large)) }
                item { Futuristic1v1v1v1Logo() }
                item { DevelopmentStatus() }
                item { FeaturePreview() }
                item { NotifyMeButton() }
            }
        }
    }
}

/**
 * Every effect here is positioned by offsets from the Box's top-start corner in fixed dp, not
 * measured from the screen size, so where the effects land depends on the device's dp dimensions.
 */
@Composable
private fun FuturisticBackgroundEffects() {
    // Animated scan lines
    repeat(5) { index ->
        val infiniteTransition = rememberInfiniteTransition(label = "scanLine$index")
        // Durations grow by 800 ms per line (4000 ms for index 0 up to 7200 ms for index 4), so
        // the five lines drift out of step. Restart snaps each line back to -50 dp above the top
        // after it reaches 1000 dp.
        val yOffset by infiniteTransition.animateFloat(
            initialValue = -50f,
            targetValue = 1000f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(4000 + index * 800),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "scanLineY$index",
        )

        // offset moves only where the line is drawn, not its layout slot, so all five lines share
        // the same top slot and differ only by their animated y value.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .offset(y = yOffset.dp)
                    .background(
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    Color.Transparent,
                                    MatchIQColors.electricBlue.copy(alpha = 0.5f),
                                    Color.Transparent,
                                ),
                        ),
                    ),
        )
    }

    // Floating data particles
    repeat(15) { index ->
        val infiniteTransition = rememberInfiniteTransition(label = "dataParticle$index")
        // Reverse makes each particle rise 30 dp and sink back. Durations run from 5000 ms for
        // index 0 to 9200 ms for index 14, so no two particles bob in step.
        val particleY by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = -30f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(5000 + index * 300),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "particleY$index",
        )
        // The fade cycle (2000 to 4800 ms) has a different length from the drift cycle, so a
        // particle's brightness and height do not line up from one bob to the next.
        val particleAlpha by infiniteTransition.animateFloat(
            initialValue = 0.3f,
            targetValue = 0.8f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(2000 + index * 200),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "particleAlpha$index",
        )

        // remember keeps each random position across recompositions. Reading particleY and
        // particleAlpha recomposes this block every frame, and without remember every particle
        // would jump to a new spot on each frame. The ranges are 0..400 dp across and 0..800 dp
        // down.
        val baseX = remember { Random.nextFloat() * 400 }
        val baseY = remember { Random.nextFloat() * 800 }
        // nextInt(3) yields 0, 1 or 2, which matches the three-colour list indexed below.
        val colorIndex = remember { Random.nextInt(3) }

        // The drift is added to the fixed base, so a particle placed at baseY 500 moves between
        // 500 dp and 470 dp.
        Box(
            modifier =
                Modifier
                    .offset(
                        x = baseX.dp,
                        y = (baseY + particleY).dp,
                    )
                    .size(4.dp)
                    .alpha(particleAlpha)
                    .background(
                        listOf(
                            MatchIQColors.electricBlue,
                            MatchIQColors.neonGreen,
                            MatchIQColors.victoryGold,
                        )[colorIndex],
                        CircleShape,
                    ),
        )
    }
}

/**
 * Three layers are centred on top of each other in a 200 dp box: a rotating gradient ring, a
 * pulsing radial glow, and the label with the player dots. One transition drives both the rotation
 * and the pulse.
 */
@Composable
internal fun Futuristic1v1v1v1Logo() {
    val infiniteTransition = rememberInfiniteTransition(label = "logoAnimation")
    // One full turn every 8000 ms is 45 degrees per second. Because 360 and 0 degrees are the same
    // orientation, Restart gives a seamless spin with no visible jump.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(8000), RepeatMode.Restart),
        label = "logoRotation",
    )
    // The same pulseScale is applied to the glow and to the "1v1v1v1" text, so both grow and
    // shrink together between 100% and 110%.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "logoPulse",
    )

    Box(
        modifier = Modifier.adaptiveSize(200.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The sweep colour list begins and ends with electricBlue, so the point where the gradient
        // wraps around at 0/360 degrees has no hard colour edge. rotate spins the drawn gradient,
        // not the layout.
        Box(
            modifier =
                Modifier
                    .adaptiveSize(200.dp)
                    .rotate(rotation)
                    .border(
                        MaterialTheme.appDimensions.scaledSize(2.dp),
                        Brush.sweepGradient(
                            colors =
                                listOf(
                                    MatchIQColors.electricBlue,
                                    MatchIQColors.neonGreen,
                                    MatchIQColors.victoryGold,
                                    MatchIQColors.fireOrange,
                                    MatchIQColors.electricBlue,
                                ),
                        ),
                        CircleShape,
                    ),
        )

        // scale changes only the drawing size, so at the pulse peak the 150 dp glow draws at about
        // 165 dp without pushing the other layers around.
        Box(
            modifier =
                Modifier
                    .adaptiveSize(150.dp)
                    .scale(pulseScale)
                    .background(
                        Brush.radialGradient(
                            colors =
                                listOf(
                                    MatchIQColors.electricBlue.copy(alpha = 0.3f),
                                    Color.Transparent,
                                ),
                        ),
                        CircleShape,
                    ),
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "1v1v1v1",
                modifier = Modifier.scale(pulseScale),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.headlineLarge,
            )

            // Four player indicators
            FourPlayerIndicators()
        }
    }
}

/**
 * The glowing headline is made from two stacked copies of the same text: a faint, slightly
 * enlarged copy behind, and a sharp copy in front.
 */
@Composable
internal fun ComingSoonTitle() {
    val infiniteTransition = rememberInfiniteTransition(label = "titleAnimation")
    val glowIntensity by infiniteTransition.animateFloat(
        initialValue = 0.5f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "titleGlow",
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In this Box the first Text is drawn first, so the faded copy ends up behind the solid
        // one.
        Box(contentAlignment = Alignment.Center) {
            // glowIntensity fades this copy twice, once through the alpha modifier and once
            // through the colour alpha. The result is glowIntensity squared times 0.3: 0.5 gives
            // about 0.075 and 1.0 gives 0.3. The 1.1 scale lets the halo spread just past the
            // edges of the sharp text.
            Text(
                text = "MODE UNDER DEVELOPMENT",
                modifier = Modifier.scale(1.1f).alpha(glowIntensity),
                color = MatchIQColors.electricBlue.copy(alpha = glowIntensity * 0.3f),
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = "MODE UNDER DEVELOPMENT",
                color = MatchIQColors.electricBlue,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
        Text(
            text = "Epic 4-Player Battle Arena",
            color = MatchIQColors.victoryGold,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        ComingSoonWithDots()
    }
}

/**
 * The "Coming Soon" label is followed by three dots that light up one after another in a loop.
 */
@Composable
private fun ComingSoonWithDots() {
    val infiniteTransition = rememberInfiniteTransition(label = "dotsAnimation")
    // The count climbs from 0 to 3 every 1500 ms and then snaps back to 0, so each whole-number
    // step lasts about 500 ms.
    val dotCount by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(tween(1500), RepeatMode.Restart),
        label = "dotsCount",
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "Coming Soon",
            color = Color.White.copy(alpha = 0.8f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
        // toInt truncates the count. Below 1 only dot 0 is bright, from 1 to below 2 dots 0 and 1
        // are bright, and from 2 on all three are bright. Dot 0 stays at full alpha the whole
        // time, because toInt is never below 0.
        repeat(3) { index ->
            Text(
                ".",
                modifier = Modifier.alpha(if (dotCount.toInt() >= index) 1f else 0.3f),
                color = MatchIQColors.electricBlue,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

/**
 * One transition holds all four scale animations, which are added in the loop below. The list
 * keeps a fixed size and order, so each animation keeps its place in composition.
 */
@Composable
private fun FourPlayerIndicators() {
    val infiniteTransition = rememberInfiniteTransition(label = "playerIndicators")

    val playerColors =
        listOf(
            MatchIQColors.electricBlue,
            MatchIQColors.neonGreen,
            MatchIQColors.victoryGold,
            MatchIQColors.fireOrange,
        )

    Box(
        modifier = Modifier.adaptiveSize(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Index 0 lands top-right (+30, -30), 1 top-left, 2 bottom-left and 3 bottom-right, so the
        // colours run counter-clockwise. delayMillis staggers the starts by 0, 200, 400 and 600
        // ms, and each dot pulses between 80% and 120% of its size.
        playerColors.forEachIndexed { index, color ->
            val scale by infiniteTransition.animateFloat(
                initialValue = 0.8f,
                targetValue = 1.2f,
                animationSpec = infiniteRepeatable(tween(1500, delayMillis = index * 200), RepeatMode.Reverse),
                label = "playerScale$index",
            )

            // One indicator per corner
            Box(
                modifier =
                    Modifier
                        .offset(
                            x = if (index == 0 || index == 3) 30.dp else (-30).dp,
                            y = if (index == 0 || index == 1) (-30).dp else 30.dp,
                        )
                        .adaptiveSize(12.dp)
                        .scale(scale)
                        .background(color, CircleShape),
            )
        }
    }
}

/**
 * The background and border are set before the padding, so they cover the whole card and the
 * padding only insets the content inside them.
 */
@Composable
internal fun DevelopmentStatus() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        colors =
                            listOf(
                                MatchIQColors.fireOrange.copy(alpha = 0.1f),
                                MatchIQColors.victoryGold.copy(alpha = 0.1f),
                            ),
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                ).border(1.dp, MatchIQColors.fireOrange.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                .padding(MaterialTheme.appSpacing.medium),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Default.Build,
                    contentDescription = "Development",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = MatchIQColors.fireOrange,
                )
                Text(
                    text = "Development Status",
                    color = MatchIQColors.fireOrange,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Draws the percentage label and the animated bar between the heading row and the
            // message.
            DevelopmentProgressBar()
            Text(
                text = "Our team is working hard to bring you the ultimate 4-player battle experience!",
                color = Color.White.copy(alpha = 0.8f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * The bar swings between 65% and 75% over 3000 ms and back. Its value comes only from these
 * animation bounds.
 */
@Composable
private fun DevelopmentProgressBar() {
    val infiniteTransition = rememberInfiniteTransition(label = "progressAnimation")
    val progress by infiniteTransition.animateFloat(
        initialValue = 0.65f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(tween(3000), RepeatMode.Reverse),
        label = "progressValue",
    )

    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                "Progress",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium,
            )
            // toInt truncates rather than rounds, so 0.659 shows as 65%. The label therefore runs
            // from 65% to 75% and changes while the bar moves.
            Text(
                "${(progress * 100).toInt()}%",
                color = MatchIQColors.neonGreen,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // The outer Box is the faint full-width track. The inner Box is drawn on top of it,
        // starting at its left edge.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .adaptiveSize(height = 6.dp)
                    .background(
                        Color.White.copy(alpha = 0.2f),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(3.dp)),
                    ),
        ) {
            // fillMaxWidth(progress) takes that fraction of the track's width. On a 300 dp track
            // at 0.7, the fill is 210 dp wide.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth(progress)
                        .adaptiveSize(height = 6.dp)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(MatchIQColors.neonGreen, MatchIQColors.electricBlue),
                            ),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(3.dp)),
                        ),
            )
        }
    }
}

/**
 * Each feature row has its own transition, so the five rows pulse separately. They share the same
 * timing and start together when composed, so they tend to glow in step.
 */
@Composable
internal fun FeatureItem(feature: String) {
    val infiniteTransition = rememberInfiniteTransition(label = "featureGlow")
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "featureAlpha",
    )

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Color.White.copy(alpha = 0.02f),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp)),
                )
                .padding(MaterialTheme.appSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The green dot's colour alpha follows glowAlpha between 0.6 and 1.0, so only the dot
        // pulses and the text stays steady.
        Box(
            modifier =
                Modifier
                    .adaptiveSize(6.dp)
                    .background(MatchIQColors.neonGreen.copy(alpha = glowAlpha), CircleShape),
        )
        Text(
            feature,
            color = Color.White.copy(alpha = 0.9f),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
internal fun FeaturePreview() {
    // The container colour is only 5% white, so the card is a faint tint over the gradient
    // background.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
        colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.05f)),
    ) {
        Column(
            modifier = Modifier.padding(MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        ) {
            Text(
                "NEW FEATURES",
                color = MatchIQColors.electricBlue,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )

            // Each feature line is a fixed string drawn by FeatureItem, in the order listed.
            FeatureItem("4-player battles")
            FeatureItem("Advanced team strategies")
            FeatureItem("Real-time multiplayer")
            FeatureItem("Seasonal tournaments")
            FeatureItem("Enhanced rewards system")
        }
    }
}

@Composable
internal fun NotifyMeButton() {
    // The button uses the secondary style at large size and fills the full width. Its content slot
    // holds only the text label.
    MatchIQButton(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        variant = MatchIQButtonVariant.Secondary,
        size = MatchIQButtonSize.Large,
    ) {
        Text("Notify Me")
    }
}
