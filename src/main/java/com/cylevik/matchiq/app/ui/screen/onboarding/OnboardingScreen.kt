/*
 * Renders a swipeable onboarding flow over an animated backdrop and reports completion through a
 * single callback. One PagerState is the shared state: its currentPage sets the background
 * palette, marks which slide is active, highlights the matching indicator and decides whether the
 * bottom button reads Next or Get Started. Slide content, indicators and background effects are
 * stateless functions of that page index plus their own animations. Every path out of the flow
 * goes through onGetStarted, either from Skip or from the button on the last slide.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * Hosts the pager and bottom controls and only reads pager state; leaving onboarding is left
 * entirely to the onGetStarted callback.
 */
@Composable
fun OnboardingScreen(
    onGetStarted: () -> Unit,
    navController: NavController? = null
) {
    // The list order fixes the page indices, and OnboardingBackgroundEffects chooses its palette
    // from the same index, so reordering slides also changes which particle colours go with each
    // slide.
    val slides = listOf(
        OnboardingSlide(
            title = "Battle & Win",
            subtitle = "Real-Time Quiz Duels!",
            description = "Challenge players worldwide in 1v1 trivia battles. Answer faster, score higher, and climb the leaderboards!",
            icon = R.drawable.onboarding_challenge_rivals_icon,
            primaryColor = MatchIQColors.electricBlue,
            secondaryColor = MatchIQColors.neonGreen
        ),
        OnboardingSlide(
            title = "Earn Rewards",
            subtitle = "Coins, XP & Glory!",
            description = "Win matches to earn coins and XP. Use coins to enter premium tournaments and unlock exclusive rewards.",
            icon = R.drawable.onboarding_test_knowledge_icon,
            primaryColor = MatchIQColors.victoryGold,
            secondaryColor = MatchIQColors.victoryGold
        )
    )
    
    // The page count is read through a lambda, so it gives 2 for the two slides above and follows
    // any change to the list.
    val pagerState = rememberPagerState(pageCount = { slides.size })
    // The click handler cannot call the suspending animateScrollToPage directly, so it launches it
    // in this scope, which is tied to the composition and cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    
    // Arena gradient background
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
        // Background effects
        OnboardingBackgroundEffects(pagerState.currentPage)
        
        // Stacks Skip, the pager and the bottom controls; the pager's weight(1f) gives it whatever
        // height the other two rows leave.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Skip button (positioned at top)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.appSpacing.extraLarge),
                horizontalArrangement = Arrangement.End
            ) {
                // Skip fires the same callback as Get Started, so it ends onboarding from any page
                // without visiting the remaining slides.
                MatchIQButton(
                    onClick = { onGetStarted() },
                    variant = MatchIQButtonVariant.Secondary,
                    size = MatchIQButtonSize.Small
                ) {
                    Text(text = "Skip")
                }
            }
            
            // Content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) { page ->
                OnboardingSlideContent(
                    slide = slides[page],
                    isActive = page == pagerState.currentPage
                )
            }
            
            // Pagination indicators and action button
            Column(
                modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraLarge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Receives the pager state rather than a page number so the indicators recompose
                // whenever currentPage changes.
                PaginationIndicators(pagerState, slides.size)
                
                // With two slides this is true only when currentPage equals 1; it switches both
                // the button label and what a click does.
                val isLastSlide = pagerState.currentPage == slides.size - 1
                
                // Action button
                MatchIQButtonMaxWidth(
                    onClick = {
                        if (isLastSlide) {
                            // Finishing happens only here, so the last slide never asks the pager
                            // to scroll past its final page.
                            onGetStarted()
                        } else {
                            // Scrolling is animated and asynchronous; a second tap before it
                            // settles reads the same currentPage and targets the same page again.
                            scope.launch {
                                // currentPage + 1 stays in range because this branch runs only
                                // when the current page is not the last one; from page 0 it
                                // scrolls to page 1.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Large,
                    enabled = true,
                    fullWidth = isLastSlide
                ) {
                    // Label and chevron sit in one row, spaced by the small theme spacing and
                    // centred vertically.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = if (isLastSlide) "Get Started" else "Next",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The chevron has no content description and is treated as decorative,
                        // because the text beside it already names the action.
                        Icon(
                            painter = painterResource(R.drawable.chevroletright_icon),
                            contentDescription = null,
                            modifier = Modifier.adaptiveSize(20.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shrinks and fades a slide while it is not the current page, so a neighbour dragged into view
 * looks recessed until it becomes active.
 */
@Composable
private fun OnboardingSlideContent(
    slide: OnboardingSlide,
    isActive: Boolean
) {
    // A spring with damping 0.8 gives a slight overshoot when the slide grows from 0.8 back to 1.
    val scale by animateFloatAsState(
        targetValue = if (isActive) 1f else 0.8f,
        animationSpec = spring(dampingRatio = 0.8f),
        label = "slide_scale"
    )
    
    // Fades over a fixed 500 ms, separate from the spring on scale, so inactive slides settle at
    // 60 percent opacity.
    val alpha by animateFloatAsState(
        targetValue = if (isActive) 1f else 0.6f,
        animationSpec = tween(500),
        label = "slide_alpha"
    )
    
    // Scale and alpha come before padding in the chain, so the whole padded column, illustration
    // and text together, scales and fades as one.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .scale(scale, scale)
            .alpha(alpha)
            .padding(horizontal = MaterialTheme.appSpacing.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Icon/Illustration
        SlideIllustration(
            slide = slide,
            isActive = isActive
        )
        
        // The very large spacing separates the illustration from the text block, which uses its
        // own medium spacing between lines.
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.veryLarge))
        
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = slide.title,
                color = slide.primaryColor,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge
            )
            
            // Subtitle
            Text(
                text = slide.subtitle,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            
            // Description
            Text(
                text = slide.description,
                color = Color.White.copy(alpha = 0.8f),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Draws one pill per page; the selected pill is wider, blue and springs to a slightly larger
 * scale, while the others stay narrow and translucent white.
 */
@Composable
private fun PaginationIndicators(
    pagerState: PagerState,
    totalPages: Int
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(totalPages) { index ->
            val isSelected = index == pagerState.currentPage
            // Widths go through the theme's scaledSize, so a 32 dp and 12 dp pair becomes larger
            // or smaller together on different screens, while the 12 dp height is not scaled.
            val width = if (isSelected) {
                MaterialTheme.appDimensions.scaledSize(32.dp)
            } else {
                MaterialTheme.appDimensions.scaledSize(12.dp)
            }
            // Unselected pills use white at 30 percent alpha so they read against the dark arena
            // background.
            val color = if (isSelected) {
                MatchIQColors.electricBlue
            } else {
                Color.White.copy(alpha = 0.3f)
            }
            
            // The state lives inside repeat, one per index; this stays stable because totalPages
            // does not change between recompositions.
            val scale by animateFloatAsState(
                targetValue = if (isSelected) 1.1f else 1f,
                animationSpec = spring(dampingRatio = 0.6f),
                label = "indicator_scale"
            )
            
            // Box size, colour and rounded shape are all chosen per index from the selection flags
            // computed above.
            Box(
                modifier = Modifier
                    .size(width = width, height = 12.dp)
                    .background(
                        color = color,
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(6.dp))
                    )
                    .scale(scale, scale)
            ) {
                // Only the selected pill gets an inner box, which fills it with a gradient whose
                // two stops are the same blue, painted over the same blue background.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(MatchIQColors.electricBlue, MatchIQColors.electricBlue)
                                ),
                                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(6.dp))
                            )
                    )
                }
            }
        }
    }
}

/**
 * Paints fifteen floating dots and three horizontal streaks behind the content, coloured by a
 * two-colour palette picked from the current page index.
 */
@Composable
private fun OnboardingBackgroundEffects(currentSlide: Int) {
    // The when covers indices 0 to 3 and falls back to the first palette for anything else, so any
    // page count still gets colours.
    val particleColors = when (currentSlide) {
        0 -> listOf(MatchIQColors.electricBlue, MatchIQColors.neonGreen)
        1 -> listOf(MatchIQColors.victoryGold, MatchIQColors.fireOrange)
        2 -> listOf(MatchIQColors.victoryGold, MatchIQColors.electricBlue)
        3 -> listOf(MatchIQColors.neonGreen, MatchIQColors.victoryGold)
        else -> listOf(MatchIQColors.electricBlue, MatchIQColors.neonGreen)
    }
    
    // Floating particles background
    repeat(15) { index ->
        val transition = rememberInfiniteTransition(label = "bgParticle$index")
        
        // Each dot rises 40 dp and sinks back; the duration grows with the index, from 4000 ms for
        // dot 0 to 8200 ms for dot 14, so the dots drift out of step.
        val offsetY by transition.animateFloat(
            initialValue = 0f,
            targetValue = -40f,
            animationSpec = infiniteRepeatable(
                animation = tween(4000 + index * 300),
                repeatMode = RepeatMode.Reverse
            ),
            label = "particleY$index"
        )
        
        // Opacity pulses between 0.1 and 0.6 on its own timing, from 2000 ms at index 0 to 4800 ms
        // at index 14, independent of the vertical drift.
        val alpha by transition.animateFloat(
            initialValue = 0.1f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(2000 + index * 200),
                repeatMode = RepeatMode.Reverse
            ),
            label = "particleAlpha$index"
        )
        
        // Positions use raw dp, unlike the adaptive size: dot 14 sits at x 370 dp and moves
        // between y 700 and 660 dp. Colours alternate through index % 2.
        Box(
            modifier = Modifier
                .offset(
                    x = (20 + index * 25).dp,
                    y = (index * 50 + offsetY).dp
                )
                .adaptiveSize(6.dp)
                .alpha(alpha)
                .background(
                    color = particleColors[index % 2],
                    shape = CircleShape
                )
        )
    }
    
    // Energy lines
    repeat(3) { index ->
        val lineOffset by rememberInfiniteTransition(label = "energyLine$index").animateFloat(
            initialValue = -100f,
            targetValue = 500f,
            animationSpec = infiniteRepeatable(
                animation = tween(6000 + index * 1000),
                repeatMode = RepeatMode.Restart
            ),
            label = "lineX$index"
        )
        
        // The streaks sit at y 100, 300 and 500 dp and slide from x -100 to 500 dp, restarting at
        // the left each cycle after 6000, 7000 or 8000 ms.
        Box(
            modifier = Modifier
                .offset(
                    x = lineOffset.dp,
                    y = (100 + index * 200).dp
                )
                .adaptiveSize(width = 120.dp, height = 2.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color.Transparent,
                            particleColors[0].copy(alpha = 0.4f),
                            particleColors[1].copy(alpha = 0.4f),
                            Color.Transparent
                        )
                    )
                )
        )
    }
}

/**
 * Layers a rotating gradient ring, a pulsing glow and the pulsing slide icon; the motion shows
 * only while the slide is active, and otherwise it is drawn still at rotation 0 and scale 1.
 */
@Composable
private fun SlideIllustration(
    slide: OnboardingSlide,
    isActive: Boolean
) {
    // One transition drives both the rotation and the pulse, and it keeps running even while
    // isActive is false; only its values are ignored then.
    val transition = rememberInfiniteTransition(label = "slideAnimation")
    
    // Rotating animation for the illustration
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(8000),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )
    
    // Pulses between 0.8 and 1.2 over 2000 ms each way; the glow and the icon use the same value,
    // so they swell together.
    val pulseScale by transition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )
    
    // The outer 200 dp box centres three stacked layers: the 200 dp ring, the 140 dp glow and the
    // 80 dp icon, drawn in that order.
    Box(
        modifier = Modifier.adaptiveSize(200.dp),
        contentAlignment = Alignment.Center
    ) {
        // Background circle with gradient
        Box(
            modifier = Modifier
                .adaptiveSize(200.dp)
                .rotate(if (isActive) rotation else 0f)
                .border(
                    width = MaterialTheme.appDimensions.scaledStrokeWidth(2.dp),
                    brush = Brush.sweepGradient(
                        colors = listOf(
                            slide.primaryColor,
                            slide.secondaryColor,
                            slide.primaryColor.copy(alpha = 0.5f),
                            slide.secondaryColor.copy(alpha = 0.5f),
                            slide.primaryColor
                        )
                    ),
                    shape = CircleShape
                )
        )
        
        // Inner glow
        Box(
            modifier = Modifier
                .adaptiveSize(140.dp)
                .scale(
                    if (isActive) pulseScale else 1f,
                    if (isActive) pulseScale else 1f
                )
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            slide.primaryColor.copy(alpha = 0.3f),
                            slide.secondaryColor.copy(alpha = 0.1f),
                            Color.Transparent
                        )
                    ),
                    shape = CircleShape
                )
        )
        
        // Icon
        Icon(
            painter = painterResource(slide.icon),
            contentDescription = slide.title,
            modifier = Modifier
                .adaptiveSize(80.dp)
                .scale(
                    if (isActive) pulseScale else 1f,
                    if (isActive) pulseScale else 1f
                ),
            tint = slide.primaryColor
        )
    }
}
