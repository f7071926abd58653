/*
 * Shows a full-screen celebration after a daily challenge is won, with a summary card, a coin
 * reward card and a button that leaves the screen. DailyChallengeCelebrationScreen holds the only
 * mutable state: two flags flipped on a timer. It passes coinsEarned and matchesWon down to the
 * cards that display them. Background bursts and confetti are layered behind the main column
 * inside one Box, so they draw first and take no part in the column's layout. Every private helper
 * drives its motion from its own infinite transition, so the loops run for as long as the helper
 * stays in composition and need no calls from outside.
 */
package com.cylevik.matchiq.app.ui.screen.celebration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Reveals the screen in stages: first the title block, then the reward card and the continue
 * button. Defaults of 100 coins and 3 matches apply when the caller passes nothing. The values are
 * only displayed, never checked, so zero or negative counts show exactly as given.
 */
@Composable
fun DailyChallengeCelebrationScreen(
    navController: NavController,
    coinsEarned: Int = 100,
    matchesWon: Int = 3
) {
    // Both flags start false, so the first frame shows only the background layers; they only ever
    // go from false to true.
    var showContent by remember { mutableStateOf(false) }
    var showCoins by remember { mutableStateOf(false) }
    
    // Keyed on Unit, the effect runs once when the screen enters composition. If the screen leaves
    // before the effect finishes, the effect is cancelled and later flags stay unset. Timeline:
    // the title appears at 300 ms, and the coins and button at 300 + 800 = 1100 ms after entry.
    LaunchedEffect(Unit) {
        delay(300)
        showContent = true
        delay(800)
        showCoins = true
    }
    
    // Children draw in order: the gradient fill, then the bursts, then the confetti, then the
    // content column on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        // Celebration background with light bursts
        CelebrationBackground()
        
        // Confetti animation
        ConfettiAnimation()
        
        // The 32 dp padding shrinks only the area the content is laid out in; the bursts and
        // confetti are siblings of this column, so the padding does not constrain them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Title animation
            AnimatedVisibility(
                visible = showContent,
                enter = scaleIn(animationSpec = spring(dampingRatio = 0.6f), initialScale = 0.3f) + fadeIn()
            ) {
                // Column spacing adds to the explicit spacers. Between the second title and the
                // icon the gap is 16 + 24 + 16 = 56 dp, and between the icon and the summary it is
                // 16 + 32 + 16 = 64 dp.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // VICTORY title with glow
                    GlowingTitle("CHALLENGE")
                    GlowingTitle("CONQUERED!", color = MatchIQColors.victoryGold)
                    
                    Spacer(modifier = Modifier.height(24.dp))
                    
                    // Victory icon
                    VictoryIcon()
                    
                    Spacer(modifier = Modifier.height(32.dp))
                    
                    // Performance summary
                    CelebrationSummary(matchesWon)
                }
            }
            
            Spacer(modifier = Modifier.height(40.dp))
            
            // Coin reward animation
            AnimatedVisibility(
                visible = showCoins,
                enter = slideInVertically(
                    initialOffsetY = { it },
                    animationSpec = spring(dampingRatio = 0.7f)
                ) + fadeIn()
            ) {
                CoinRewardDisplay(coinsEarned)
            }
            
            // The weighted spacer takes whatever height the other children leave, which pushes the
            // continue button to the bottom of the padded column.
            Spacer(modifier = Modifier.weight(1f))
            
            // Continue button
            AnimatedVisibility(
                visible = showCoins,
                enter = fadeIn(tween(1000, delayMillis = 500))
            ) {
                // The enclosing fade shares the coin flag but waits 500 ms and then lasts 1000 ms,
                // so the button is fully opaque about 1100 + 500 + 1000 = 2600 ms after entry.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Popping the back stack returns to whichever destination opened this screen;
                    // nothing is handed back to it.
                    MatchIQButton(
                        onClick = {
                            navController.popBackStack()
                        },
                        variant = MatchIQButtonVariant.Primary,
                        size = MatchIQButtonSize.Large,
                        fullWidth = true
                    ) {
                        Text(
                            text = "CONTINUE",
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the text twice in one Box: a faint copy behind that pulses in size, and the solid copy on
 * top at fixed size. The copy's colour alpha of 0.3 and its layer alpha of 0.6 multiply to about
 * 0.18 opacity. Its scale runs from 0.8 to 1.2 and back every 2000 ms each way. Below scale 1 it
 * hides behind the solid text, so the halo shows only in the larger half of each cycle.
 */
@Composable
private fun GlowingTitle(text: String, color: Color = MatchIQColors.electricBlue) {
    val infiniteTransition = rememberInfiniteTransition(label = "titleGlow")
    val glowIntensity by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "titleGlowIntensity"
    )
    
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Glow effect
        Text(
            text = text,
            color = color.copy(alpha = 0.3f),
            fontSize = 36.sp,
            fontWeight = FontWeight.Black,
            modifier = Modifier
                .scale(glowIntensity)
                .alpha(0.6f),
            textAlign = TextAlign.Center
        )
        
        // Main text
        Text(
            text = text,
            color = color,
            fontSize = 36.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Rotation runs from 0 to 360 degrees in 4000 ms and then restarts; the joins are seamless because
 * both ends are the same angle. The star's scale pulses from 1 to 1.1 over 1500 ms each way. The
 * two values share one transition but keep independent durations, so they drift in and out of
 * phase.
 */
@Composable
private fun VictoryIcon() {
    val infiniteTransition = rememberInfiniteTransition(label = "victoryIcon")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(4000),
            repeatMode = RepeatMode.Restart
        ),
        label = "victoryRotation"
    )
    
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "victoryScale"
    )
    
    Box(
        modifier = Modifier.size(120.dp),
        contentAlignment = Alignment.Center
    ) {
        // Rotating background glow
        Box(
            modifier = Modifier
                .size(120.dp)
                .rotate(rotation)
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.victoryGold.copy(alpha = 0.4f),
                            Color.Transparent
                        )
                    ),
                    CircleShape
                )
        )
        
        // Victory icon
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = "Victory",
            modifier = Modifier
                .size(64.dp)
                .scale(scale),
            tint = MatchIQColors.victoryGold
        )
    }
}

/**
 * Draws five radial glows, each growing from 0.5 to 2 times its 100 dp size while fading from 0.8
 * to 0 opacity. The tween delay is part of every repeat. Burst index 2, for example, holds at
 * scale 0.5 and opacity 0.8 for 1200 ms before each 3000 ms grow, a 4200 ms cycle. Because every
 * burst has a different period, they drift out of step rather than staying evenly staggered.
 */
@Composable
private fun CelebrationBackground() {
    // Light burst effects
    repeat(5) { index ->
        val infiniteTransition = rememberInfiniteTransition(label = "lightBurst$index")
        val scale by infiniteTransition.animateFloat(
            initialValue = 0.5f,
            targetValue = 2.0f,
            animationSpec = infiniteRepeatable(
                animation = tween(3000, delayMillis = index * 600),
                repeatMode = RepeatMode.Restart
            ),
            label = "burstScale$index"
        )
        val alpha by infiniteTransition.animateFloat(
            initialValue = 0.8f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(3000, delayMillis = index * 600),
                repeatMode = RepeatMode.Restart
            ),
            label = "burstAlpha$index"
        )
        
        // The list is rebuilt on every recomposition, but it is read only inside remember, so each
        // burst picks its colour once.
        val colors = listOf(
            MatchIQColors.electricBlue,
            MatchIQColors.neonGreen,
            MatchIQColors.victoryGold
        )
        
        // Kept in remember so each burst keeps its position and color across frames.
        val burstX = remember { Random.nextFloat() * 300 }
        // Offsets are measured in dp from the parent Box's top-left corner, with x from 0 to 300
        // and y from 0 to 600; they do not scale with the screen size.
        val burstY = remember { Random.nextFloat() * 600 }
        val burstColor = remember { colors.random() }
        
        // Size stays fixed at 100 dp. Scale and alpha act at draw time, so a burst at scale 2
        // paints over its neighbours without moving any layout.
        Box(
            modifier = Modifier
                .offset(x = burstX.dp, y = burstY.dp)
                .size(100.dp)
                .scale(scale)
                .alpha(alpha)
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            burstColor.copy(alpha = 0.3f),
                            Color.Transparent
                        )
                    ),
                    CircleShape
                )
        )
    }
}

/**
 * Twenty 8 dp squares fall from −50 to 800 dp while spinning. Fall time is 3000 plus
 * nextInt(2000), so 3000 to 4999 ms, and spin time is 2000 to 2999 ms. Before every fall, each
 * piece also waits index × 100 ms at the top; piece 19 waits 1900 ms.
 */
@Composable
private fun ConfettiAnimation() {
    repeat(20) { index ->
        val infiniteTransition = rememberInfiniteTransition(label = "confetti$index")
        
        val offsetY by infiniteTransition.animateFloat(
            initialValue = -50f,
            targetValue = 800f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = Random.nextInt(2000) + 3000,
                    delayMillis = index * 100
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "confettiY$index"
        )
        
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = Random.nextInt(1000) + 2000
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "confettiRotation$index"
        )
        
        // The horizontal lane (0 to 400 dp from the left) and the colour are remembered, so each
        // piece keeps both across recompositions.
        val startX = remember { Random.nextFloat() * 400f }
        val colors = listOf(
            MatchIQColors.electricBlue,
            MatchIQColors.neonGreen,
            MatchIQColors.victoryGold,
            MatchIQColors.fireOrange
        )
        val color = remember { colors.random() }
        
        // Offset comes before rotate, so each square spins about its own centre at its moved
        // position.
        Box(
            modifier = Modifier
                .offset(x = startX.dp, y = offsetY.dp)
                .size(8.dp)
                .rotate(rotation)
                .background(
                    color,
                    RoundedCornerShape(2.dp)
                )
        )
    }
}

/**
 * Lays three centred lines over a faint green band that fades to transparent at both sides.
 * matchesWon is the only input and goes straight into the middle line.
 */
@Composable
private fun CelebrationSummary(matchesWon: Int) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White.copy(alpha = 0.05f)
        )
    ) {
        // Padding comes after background, so the gradient covers the full padded area and the text
        // sits 24 dp inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MatchIQColors.neonGreen.copy(alpha = 0.1f),
                            Color.Transparent
                        )
                    )
                )
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = "🔥 DAILY DOMINATION 🔥",
                    color = MatchIQColors.fireOrange,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                
                Text(
                    text = "You won $matchesWon matches today!",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                
                Text(
                    text = "Incredible performance, Champion!",
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows the coin total in a gold card: a row of three spinning coins, the amount and a label, with
 * the floating-coin effect underneath.
 */
@Composable
private fun CoinRewardDisplay(coinsEarned: Int) {
    val infiniteTransition = rememberInfiniteTransition(label = "coinAnimation")
    
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MatchIQColors.victoryGold.copy(alpha = 0.1f)
        )
    ) {
        // The gradient radius is 300 pixels, not dp, so the glow covers less of the card on denser
        // screens. With no centre given, it is centred on this Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.victoryGold.copy(alpha = 0.2f),
                            Color.Transparent
                        ),
                        radius = 300f
                    )
                )
                .padding(32.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = "REWARD EARNED",
                    color = MatchIQColors.victoryGold,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                
                // Animated coins
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Delays of 0, 200 and 400 ms also give each coin a distinct transition label.
                    // Since each delay repeats every cycle, the coins turn with periods of 2000,
                    // 2200 and 2400 ms.
                    repeat(3) { index ->
                        AnimatedCoin(delay = index * 200)
                    }
                    
                    Text(
                        text = "+$coinsEarned",
                        color = MatchIQColors.victoryGold,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Black
                    )
                    
                    Text(
                        text = "COINS!",
                        color = MatchIQColors.victoryGold,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                
                // Coin flow animation
                CoinFlowAnimation()
            }
        }
    }
}

/**
 * Spins a star once every 2000 ms, after the given delay, which repeats before each turn. The
 * parameter named delay hides the imported coroutine delay inside this function.
 */
@Composable
private fun AnimatedCoin(delay: Int = 0) {
    val infiniteTransition = rememberInfiniteTransition(label = "coin$delay")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, delayMillis = delay),
            repeatMode = RepeatMode.Restart
        ),
        label = "coinRotation$delay"
    )
    
    Icon(
        imageVector = Icons.Filled.Star,
        contentDescription = "Coin",
        modifier = Modifier
            .size(28.dp)
            .rotate(rotation),
        tint = MatchIQColors.victoryGold
    )
}

/**
 * Six small stars each rise 30 dp while fading out over 1500 ms, with a wait of index × 200 ms
 * before every repeat. The Boxes are emitted straight into the caller's Column, so they stack
 * vertically with that column's 16 dp spacing. The offset only shifts each star sideways and
 * upward from its stacked slot.
 */
@Composable
private fun CoinFlowAnimation() {
    repeat(6) { index ->
        val infiniteTransition = rememberInfiniteTransition(label = "coinFlow$index")
        // The target is negative because a negative y offset moves the star up.
        val offsetY by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = -30f,
            animationSpec = infiniteRepeatable(
                animation = tween(1500, delayMillis = index * 200),
                repeatMode = RepeatMode.Restart
            ),
            label = "coinFlowY$index"
        )
        
        val alpha by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = tween(1500, delayMillis = index * 200),
                repeatMode = RepeatMode.Restart
            ),
            label = "coinFlowAlpha$index"
        )
        
        // Horizontal offsets are index × 20 − 50, giving −50, −30, −10, 10, 30 and 50 dp: a
        // symmetric spread around the column's centre line.
        Box(
            modifier = Modifier
                .offset(x = (index * 20 - 50).dp, y = offsetY.dp)
                .alpha(alpha)
        ) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = "Floating coin",
                modifier = Modifier.size(16.dp),
                tint = MatchIQColors.victoryGold
            )
        }
    }
}
