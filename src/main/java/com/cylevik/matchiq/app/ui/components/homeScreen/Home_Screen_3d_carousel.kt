/*
 * Renders the home screen's three-page offer carousel: a horizontal pager whose cards tilt and
 * shrink in 3D as they leave the centre, over animated glow and streak layers, with animated
 * pagination dots below. Data flows from the view model's config state through
 * getEnhancedOfferData, which builds one EnhancedOfferData per page. Each card draws a parallax
 * pattern chosen by the offer's backgroundPattern, then KineticCardContent. A pointer handler on
 * the pager writes three shared state values: isInteracting, lastInteractionTime and dragOffset.
 * The auto-advance timer, the background orbs and streaks, the swipe trail, the cards and the dots
 * all read them, so touching the pager pauses rotation and brightens every layer at once.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.screen.home.EnhancedOfferData
import com.cylevik.matchiq.app.ui.screen.home.OfferType
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.HomeConfigState
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Wraps the carousel in a full-width, centred box with extra-small horizontal padding and passes
 * the four navigation callbacks and the view model through unchanged.
 */
@Composable
fun DynamicLazyRowSection(
    listState: LazyListState,
    onNavigateToRefer: () -> Unit,
    onNavigateToShop: () -> Unit,
    onNavigateToLuckySpin: () -> Unit,
    onNavigateToPremium: () -> Unit,
    viewModel: HomeViewModel
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.extraSmall),
        contentAlignment = Alignment.Center
    ) {
        EnhancedDynamicOffersCarousel(
            onNavigateToRefer = onNavigateToRefer,
            onNavigateToShop = onNavigateToShop,
            onNavigateToLuckySpin = onNavigateToLuckySpin,
            onNavigateToPremium = onNavigateToPremium,
            viewModel = viewModel
        )
    }
}

/**
 * Draws one pager page as a 3D card. Its signed distance from the centred page is pageOffset =
 * index - currentPage - fraction, and that value drives scale, Y-axis rotation and the parallax
 * shift. A breathing glow is multiplied by the offer's energyLevel and by a boost while the user
 * touches the centred card. Tapping anywhere on the bordered area runs data.action.
 */
@Composable
private fun Enhanced3DOfferCard(
    data: EnhancedOfferData,
    pagerState: PagerState,
    index: Int,
    fraction: Float,
    isInteractive: Boolean,
    modifier: Modifier = Modifier
) {
    // Compares against currentPage, so exactly one page counts as current even mid-swipe. The
    // scale and glow therefore switch to the next card only once the pager's current page changes.
    val isCurrentPage = index == pagerState.currentPage
    val density = LocalDensity.current
    // Example: index 1, currentPage 0, fraction 0.4 gives 0.6; the card to the right is 60% of a
    // page away from centre.
    val pageOffset = (index - pagerState.currentPage - fraction)

    // 3D transformations with spring-based animations
    val animatedScale by animateFloatAsState(
        targetValue = when {
            // The current page keeps full size whatever the fraction is; only its neighbours grow
            // as they approach.
            isCurrentPage -> 1.0f
            // Neighbours within one page interpolate from 0.85 to 1.0. With pageOffset 0.6,
            // lerp(0.85, 1.0, 0.4) = 0.91; cards a page or more away sit at 0.75.
            pageOffset.absoluteValue < 1.0f -> lerp(0.85f, 1.0f, 1.0f - pageOffset.absoluteValue)
            else -> 0.75f
        },
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "cardScale"
    )

    // Rotation is 25 degrees per page of offset with no clamp, so the 0.6 example tilts 15
    // degrees. Cards further out rotate proportionally more, for example 50 degrees at offset 2.
    val animatedRotation by animateFloatAsState(
        targetValue = pageOffset * 25f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "cardRotation"
    )

    animateDpAsState(
        targetValue = when {
            isCurrentPage -> MaterialTheme.appDimensions.scaledSize(24.dp)
            pageOffset.absoluteValue < 1.0f -> lerp(
                MaterialTheme.appDimensions.scaledSize(8.dp).value,
                MaterialTheme.appDimensions.scaledSize(24.dp).value,
                1.0f - pageOffset.absoluteValue
            ).dp
            else -> 4.dp
        },
        animationSpec = spring(dampingRatio = 0.8f),
        label = "cardElevation"
    )

    // Breathing glow
    val glowEffect = rememberInfiniteTransition(label = "cardEffects")
    // Oscillates between 0.3 and 0.7 every 2 s and reverses, so each full pulse lasts 4 s.
    val breathingGlow by glowEffect.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse
        ),
        label = "baseGlow"
    )

    // Interactive glow enhancement
    val interactiveGlow by animateFloatAsState(
        targetValue = if (isCurrentPage && isInteractive) 1.2f else 1.0f,
        animationSpec = spring(dampingRatio = 0.6f),
        label = "interactiveGlow"
    )

    // The breathing value is multiplied by 1.2 only while this is the current page and a finger is
    // down, so peak glow rises from 0.7 to 0.84.
    val finalGlow = breathingGlow * interactiveGlow
    // Scales glow by the offer's energyLevel. The lucky-spin card at 1.8 can reach 1.8 × 0.84 ≈
    // 1.51, which KineticCardContent then multiplies by 0.4 to get a halo alpha of about 0.6.
    val energyGlow = data.energyLevel * finalGlow

    // Scale is applied before the graphics layer, so rotation and perspective act on the
    // already-scaled card.
    Box(
        modifier = modifier
            .scale(animatedScale)
            .graphicsLayer {
                // The rotation pivots around the card centre, so the left and right edges swing in
                // opposite directions.
                rotationY = animatedRotation
                // Perspective effect
                cameraDistance = density.density * 12f
                transformOrigin = TransformOrigin.Center
            }
    ) {

        // Parallax background with the offer's pattern
        EnhancedParallaxBackground(
            data = data,
            offset = pageOffset,
            isVisible = isCurrentPage
        )

        // Main card content
        Box(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.appSpacing.extraSmall)
                .fillMaxSize()
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(1.dp),
                    color = MatchIQColors.electricBlue.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp))
                )
                .clickable { data.action() }
        ) {
            // Receives the energy-weighted glow rather than the raw breathing value, so offers
            // with a higher energyLevel have a stronger icon halo.
            KineticCardContent(
                data = data,
                isCurrentPage = isCurrentPage,
                finalGlow = energyGlow,
                isInteractive = isInteractive,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = MaterialTheme.appSpacing.extraLarge,
                        vertical = MaterialTheme.appSpacing.large
                    )
            )
        }
    }
}

/**
 * Paints two decorative layers behind the pager: four drifting radial orbs and six horizontal
 * light streaks. Each has its own infinite transition with staggered durations, so no two move in
 * step. The horizontal drag fraction shifts the orbs sideways and brightens the streaks while the
 * user swipes. The pageOffset parameter is not read.
 */
@Composable
private fun EnhancedCarouselBackgroundEffects(
    currentPage: Int,
    pageOffset: Float,
    dragOffset: Float
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Ambient light orbs that follow page changes
        repeat(4) { index ->
            val ambientGlow by rememberInfiniteTransition(label = "ambient$index").animateFloat(
                initialValue = 50f + index * 10f,
                targetValue = 100f + index * 15f,
                animationSpec = infiniteRepeatable(
                    animation = tween(3000 + index * 800, easing = EaseInOut),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "ambientGlow$index"
            )

            // The orb matching the current page glows brighter
            val glowIntensity = if (
                when (currentPage % 3) {
                    // With three pages, currentPage % 3 equals the page number, so orb 0, 1 or 2
                    // brightens to 0.15 alpha. Orb 3 is never selected and stays at 0.08.
                    0 -> index == 0
                    1 -> index == 1
                    else -> index == 2
                }
            ) 0.15f else 0.08f

            // Orbs sit 80 dp apart horizontally, and the drag shifts them up to 20 dp. Example:
            // orb 1 with dragOffset 0.25 lands at x = 40 + 80 + 5 = 125 dp and y = 60 dp. Orb 3
            // takes index % 3 = 0 and reuses the electric blue colour.
            Box(
                modifier = Modifier
                    .offset(
                        x = (40 + index * 80 + dragOffset * 20).dp,
                        y = (30 + index * 30).dp
                    )
                    .size(ambientGlow.dp)
                    .background(
                        Brush.radialGradient(
                            colors = listOf(
                                when (index % 3) {
                                    0 -> MatchIQColors.electricBlue.copy(alpha = glowIntensity)
                                    1 -> MatchIQColors.neonGreen.copy(alpha = glowIntensity * 0.8f)
                                    else -> MatchIQColors.victoryGold.copy(alpha = glowIntensity * 0.6f)
                                },
                                Color.Transparent
                            )
                        ),
                        CircleShape
                    )
            )
        }

        // Flowing light streaks
        repeat(6) { index ->
            val flowPosition by rememberInfiniteTransition(label = "flow$index").animateFloat(
                initialValue = -0.2f,
                targetValue = 1.2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(2000 + index * 300, easing = EaseInOut),
                    repeatMode = RepeatMode.Restart
                ),
                label = "flowPosition$index"
            )

            // Holds the streak's measured pixel width so the gradient window can be positioned in
            // pixels. It starts at 0 until onSizeChanged reports the first layout.
            var streakWidth by remember { mutableStateOf(0) }

            // The gradient is a 200 px bright window centred at flowPosition × width. flowPosition
            // runs from -0.2 to 1.2, so the window starts off the left edge and exits past the
            // right. Example: width 1000 and flow 0.5 give startX 400 and endX 600. Blue alpha
            // grows from 0.3 by 0.2 per full-width drag.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .offset(y = (20 + index * 25).dp)
                    .onSizeChanged { streakWidth = it.width }
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                Color.Transparent,
                                MatchIQColors.electricBlue.copy(alpha = dragOffset.absoluteValue * 0.2f + 0.3f),
                                MatchIQColors.neonGreen.copy(alpha = 0.2f),
                                Color.Transparent
                            ),
                            startX = flowPosition * streakWidth - 100f,
                            endX = flowPosition * streakWidth + 100f
                        )
                    )
            )
        }
    }
}

/**
 * Owns the pager state and the interaction state, and composes background, trail, pager and dots
 * in one column. The page count is fixed at three, and getEnhancedOfferData supplies each page's
 * content from the collected config state. Two effects keep the pager moving: a lifecycle observer
 * that settles a half-scrolled pager on resume, and a looping timer that advances one page every
 * few seconds while nobody is touching it.
 */
@Composable
fun EnhancedDynamicOffersCarousel(
    modifier: Modifier = Modifier,
    onNavigateToRefer: () -> Unit = {},
    onNavigateToShop: () -> Unit = {},
    onNavigateToLuckySpin: () -> Unit = {},
    onNavigateToPremium: () -> Unit = {},
    viewModel: HomeViewModel
) {
    // Collecting here recomposes the pages whenever the view model's config changes, which updates
    // the flash-sale texts on page 1.
    val configState by viewModel.configState.collectAsState()
    val pagerState = rememberPagerState(
        pageCount = { 3 }
    )

    // Interaction states
    var isInteracting by remember { mutableStateOf(false) }
    // Epoch milliseconds of the last press or release. The timer compares it with the clock to
    // keep a 2 s cooldown after any touch.
    var lastInteractionTime by remember { mutableStateOf(0L) }
    // Horizontal drag as a fraction of pager width: negative when dragging left and 0 when idle.
    // Example: a 270 px drag on a 1080 px pager gives 0.25.
    var dragOffset by remember { mutableStateOf(0f) }

    // Keyed on both current page and fraction, so it is recomputed on every scroll frame. Cards
    // and dots then receive the live offset.
    val currentPageOffset = remember(pagerState.currentPage, pagerState.currentPageOffsetFraction) {
        pagerState.currentPageOffsetFraction
    }
    val pageCount = pagerState.pageCount

    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // Lifecycle-aware handling of a pager left between pages
    DisposableEffect(lifecycleOwner, pagerState) {
        // On resume, a pager left between pages (non-zero fraction) is animated back to its
        // current page so no card stays half visible.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && pagerState.currentPageOffsetFraction != 0f) {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage)
                }
            }
        }
        // Registration is keyed to both lifecycle owner and pager state. If either changes, the
        // old observer is disposed and a new one is added.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer on dispose stops a departed composition from launching scrolls on
        // a stale scope.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Auto-advance timer - restarts when interaction state changes
    LaunchedEffect(pagerState, isInteracting) {
        // The loop never ends by itself. It is cancelled and restarted whenever isInteracting
        // changes, which also cancels a pending 4 s delay when a touch begins.
        while (true) {
            // Advances only when no finger is down and more than 2 s have passed since the last
            // touch. Otherwise it polls every 100 ms until the cooldown expires, because
            // lastInteractionTime is not an effect key.
            if (!isInteracting && System.currentTimeMillis() - lastInteractionTime > 2000) {
                delay(4000)
                // Wraps around: from page 2, (2 + 1) % 3 = 0 returns to the first offer.
                val nextPage = (pagerState.currentPage + 1) % pageCount
                pagerState.animateScrollToPage(
                    page = nextPage,
                    animationSpec = tween(1200, easing = EaseInOutCubic)
                )
            } else {
                // Short poll so the cooldown is detected within about 100 ms of expiring.
                delay(100)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Layers the background, the swipe trail and the pager in one box of adaptive 180 dp
        // height. Later children draw on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .adaptiveSize(height = 180.dp)
        ) {
            // Background effects behind the cards
            EnhancedCarouselBackgroundEffects(
                currentPage = pagerState.currentPage,
                pageOffset = currentPageOffset,
                dragOffset = dragOffset
            )

            // Swipe trail effect
            SwipeTrailEffect(
                isActive = isInteracting,
                dragDirection = dragOffset
            )

            // Main carousel with gesture tracking
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        // Observes raw pointer events around the pager's own drag handling. It
                        // only reads positions and never consumes them, so swiping still works.
                        awaitEachGesture {
                            // Passing requireUnconsumed = false lets this handler see the press
                            // even when the pager has already consumed it.
                            val down = awaitFirstDown(requireUnconsumed = false)
                            isInteracting = true
                            lastInteractionTime = System.currentTimeMillis()
                            // Tracks the first finger by id for as long as any pointer is still
                            // pressed. A second finger keeps the gesture alive but does not change
                            // the offset.
                            do {
                                val event = awaitPointerEvent()
                                val change = event.changes.firstOrNull { it.id == down.id }
                                if (change != null) {
                                    // Normalises by the pager width in pixels so the offset is
                                    // independent of screen size.
                                    dragOffset = (change.position.x - down.position.x) / size.width
                                }
                            } while (event.changes.any { it.pressed })
                            // On release, clears interaction and resets the drag, then stamps the
                            // time. The timer's 2 s cooldown counts from here.
                            isInteracting = false
                            lastInteractionTime = System.currentTimeMillis()
                            dragOffset = 0f
                        }
                    },
                contentPadding = PaddingValues(horizontal = 0.dp),
                pageSpacing = 0.dp
            ) { page ->
                val offerData = getEnhancedOfferData(
                    index = page,
                    onReferAction = onNavigateToRefer,
                    onShopAction = onNavigateToShop,
                    onLuckySpinAction = onNavigateToLuckySpin,
                    onPremiumAction = onNavigateToPremium,
                    state = configState
                )

                // Every page receives the same live fraction and interaction flag. Each card then
                // computes its own distance from centre from its index.
                Enhanced3DOfferCard(
                    data = offerData,
                    pagerState = pagerState,
                    index = page,
                    fraction = currentPageOffset,
                    isInteractive = isInteracting,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // Kinetic pagination
        EnhancedKineticPaginationIndicators(
            count = 3,
            currentPage = pagerState.currentPage,
            fraction = currentPageOffset,
            isInteractive = isInteracting,
            modifier = Modifier.padding(top = MaterialTheme.appSpacing.extraSmall)
        )
    }
}

/**
 * Draws the page dots over a canvas of flowing dashes linking them. Each dot's size and colour
 * interpolate by its live distance from the scroll position, and only the selected dot gets a
 * pulsing halo and a press scale. One infinite transition drives both the dash flow and the dot
 * glow.
 */
@Composable
private fun EnhancedKineticPaginationIndicators(
    count: Int,
    currentPage: Int,
    fraction: Float,
    isInteractive: Boolean,
    modifier: Modifier = Modifier
) {
    val transition = rememberInfiniteTransition(label = "pagination")
    // A 0-to-1 ramp over 2 s that jumps back to 0, so the dashes move in one direction.
    val connectionFlow by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "connectionFlow"
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Dashed connections flowing between the dots
        Canvas(
            modifier = Modifier
                .width((count * 32).dp)
                .height(MaterialTheme.appDimensions.scaledSize(8.dp))
        ) {
            // The canvas is count × 32 dp wide, so three dots give two 48 dp segments.
            val segmentCount = count - 1
            val segmentWidth = size.width / segmentCount
            for (segment in 0 until segmentCount) {
                val startX = segment * segmentWidth
                val endX = (segment + 1) * segmentWidth
                // Segments touching the selected dot are brighter. For page 1 both segments get
                // 0.6; for page 0 only segment 0 does.
                val segmentAlpha = if (segment == currentPage || segment == currentPage - 1) 0.6f else 0.2f
                val dashLength = 20.dp.toPx()
                // The shift is the segment length times progress, wrapped to one dash-plus-gap
                // period of 40 dp. Example: a 48 dp segment at progress 0.5 moves 24 dp.
                val flowOffset = ((endX - startX) * connectionFlow) % (dashLength * 2)
                // Draws four 14 dp dashes every 20 dp, clipped to the segment ends. Dashes pushed
                // wholly past endX are skipped.
                for (dash in 0 until 4) {
                    val dashStart = dash * dashLength + startX + flowOffset
                    val dashEnd = 0.7f * dashLength + dashStart
                    if (dashStart < endX && dashEnd > startX) {
                        drawLine(
                            color = MatchIQColors.electricBlue.copy(alpha = segmentAlpha),
                            start = Offset(max(startX, dashStart), center.y),
                            end = Offset(min(endX, dashEnd), center.y),
                            strokeWidth = 2.dp.toPx()
                        )
                    }
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (index in 0 until count) {
                val isSelected = index == currentPage
                // Signed distance from the scroll position. Example: dot 1 with currentPage 0 and
                // fraction 0.4 is 0.6 away.
                val distance = (index - currentPage - fraction).absoluteValue

                // The selected dot is 12 dp. Neighbours within one page interpolate from 8 to 12
                // dp (9.6 dp at distance 0.6), and the rest are 6 dp, all scaled.
                val dotSize by animateDpAsState(
                    targetValue = when {
                        isSelected -> MaterialTheme.appDimensions.scaledSize(12.dp)
                        distance < 1f -> lerp(
                            MaterialTheme.appDimensions.scaledSize(8.dp).value,
                            MaterialTheme.appDimensions.scaledSize(12.dp).value,
                            1f - distance
                        ).dp
                        else -> MaterialTheme.appDimensions.scaledSize(6.dp)
                    },
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessHigh
                    ),
                    label = "dotSize$index"
                )

                val dotColor by animateColorAsState(
                    targetValue = when {
                        isSelected -> MatchIQColors.electricBlue
                        distance < 1f -> lerp(
                            Color.White.copy(alpha = 0.4f),
                            MatchIQColors.electricBlue,
                            1f - distance
                        )
                        else -> Color.White.copy(alpha = 0.3f)
                    },
                    animationSpec = tween(300),
                    label = "dotColor$index"
                )

                // For unselected dots both bounds are 0, so their glow stays invisible. The
                // selected dot pulses between 0.3 and 0.8 alpha.
                val dotGlow by transition.animateFloat(
                    initialValue = if (isSelected) 0.3f else 0f,
                    targetValue = if (isSelected) 0.8f else 0f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1500, easing = EaseInOut),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "dotGlow$index"
                )

                // Enlarges the selected dot by 30% while a finger is on the pager, springing back
                // on release.
                val dotInteractive by animateFloatAsState(
                    targetValue = if (isSelected && isInteractive) 1.3f else 1.0f,
                    animationSpec = spring(dampingRatio = 0.6f),
                    label = "dotInteractive$index"
                )

                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Glow behind the selected dot
                    if (isSelected) {
                        Box(
                            modifier = Modifier
                                .size(dotSize * 2.5f)
                                .alpha(dotGlow)
                                .background(
                                    Brush.radialGradient(
                                        colors = listOf(
                                            MatchIQColors.electricBlue.copy(alpha = 0.4f),
                                            Color.Transparent
                                        )
                                    ),
                                    CircleShape
                                )
                        )
                    }

                    Box(
                        modifier = Modifier
                            .size(dotSize)
                            .scale(dotInteractive)
                            .background(dotColor, CircleShape)
                            .border(
                                width = if (isSelected) MaterialTheme.appDimensions.scaledSize(1.dp) else 0.dp,
                                color = Color.White.copy(alpha = 0.3f),
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}

/**
 * Animated circuit background. Its flow restarts every 3 s and moves the dashes across. The canvas
 * shifts by half the parallax offset, and alpha is 0.05 on the current card and 0.01 elsewhere.
 */
@Composable
private fun CircuitPattern(
    accentColor: Color,
    offset: Dp,
    isVisible: Boolean
) {
    val circuitFlow by rememberInfiniteTransition(label = "circuit").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "circuitFlow"
    )

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .offset(x = offset * 0.5f)
    ) {
        // Alpha is chosen per card here, so the accent colour's own alpha is replaced rather than
        // multiplied.
        val patternAlpha = if (isVisible) 0.05f else 0.01f
        drawCircuitLines(size, accentColor.copy(alpha = patternAlpha), circuitFlow)
    }
}

/**
 * Draws four sine lines as polylines sampled every 4 px, with a 20 dp amplitude. Each line is
 * offset 0.5 radians in phase from the previous one, so they do not overlap.
 */
private fun DrawScope.drawWaveLines(canvasSize: Size, color: Color, phase: Float) {
    repeat(4) { index ->
        val amplitude = 20.dp.toPx()
        // Baselines sit at 0.2, 0.5, 0.8 and 1.1 of the height. The last line's crests can still
        // reach into view.
        val baseY = (0.2f + index * 0.3f) * canvasSize.height

        val path = Path()
        var isFirstPoint = true
        // A canvas narrower than 1 px yields no points and an empty path.
        for (x in 0 until canvasSize.width.toInt() step 4) {
            val y = sin(0.02f * x + phase + 0.5f * index) * amplitude + baseY

            if (isFirstPoint) {
                path.moveTo(x.toFloat(), y)
                isFirstPoint = false
            } else {
                path.lineTo(x.toFloat(), y)
            }
        }

        drawPath(
            path = path,
            color = color,
            style = Stroke(width = 1.5.dp.toPx())
        )
    }
}

/**
 * Fills the canvas with vertical and horizontal lines every 30 dp. Lines start at 0, and none is
 * drawn exactly at the right or bottom edge.
 */
private fun DrawScope.drawGridLines(canvasSize: Size, color: Color) {
    val gridSize = 30.dp.toPx()

    // Vertical lines
    var x = 0f
    // A zero-width canvas draws no vertical lines, since 0 < 0 fails at once.
    while (x < canvasSize.width) {
        drawLine(
            color = color,
            start = Offset(x, 0f),
            end = Offset(x, canvasSize.height),
            strokeWidth = 1.dp.toPx()
        )
        x += gridSize
    }

    // Horizontal lines
    var y = 0f
    while (y < canvasSize.height) {
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(canvasSize.width, y),
            strokeWidth = 1.dp.toPx()
        )
        y += gridSize
    }
}

/**
 * Draws six rows of four moving dashes, each with a dot at its leading end. Dashes are one-eighth
 * of the width long and spaced a quarter of the width apart, with the pattern shifted by progress.
 */
private fun DrawScope.drawCircuitLines(canvasSize: Size, color: Color, progress: Float) {
    // Example: an 800 px canvas gives spacing 100, so each dash is 100 px and dash starts repeat
    // every 200 px.
    val spacing = canvasSize.width / 8

    repeat(6) { index ->
        val y = (0.15f + index * 0.2f) * canvasSize.height
        // Shifts the pattern by the width times progress, wrapped to one period. At width 800 and
        // progress 0.3, 240 % 200 = 40, so dashes start at 40, 240, 440 and 640.
        val dashOffset = (canvasSize.width * progress) % (spacing * 2)

        // Moving dashes with a node at each dash start
        repeat(4) { dash ->
            val startX = dash * spacing * 2 + dashOffset
            val endX = startX + spacing
            // Skips dashes entirely outside the canvas and clamps partial ones to its edges.
            if (startX < canvasSize.width && endX > 0f) {
                drawLine(
                    color = color,
                    start = Offset(max(0f, startX), y),
                    end = Offset(min(canvasSize.width, endX), y),
                    strokeWidth = 2.dp.toPx()
                )

                // Draws the node only when the dash start is strictly inside the canvas, so no
                // circle is cut by the left or right edge.
                if (startX > 0f && startX < canvasSize.width) {
                    drawCircle(
                        color = color,
                        radius = 3.dp.toPx(),
                        center = Offset(startX, y)
                    )
                }
            }
        }
    }
}

/**
 * Clips the card's background to the card's rounded shape and picks a pattern by the
 * backgroundPattern string. Any unlisted value, such as page 0's "rays", draws the circuit
 * pattern.
 */
@Composable
private fun EnhancedParallaxBackground(
    data: EnhancedOfferData,
    offset: Float,
    isVisible: Boolean
) {
    // Converts the card's page offset to a Dp shift of 30 scaled dp per page. Example: offset 0.6
    // gives 18 dp before each pattern's own factor.
    val parallaxOffset = offset * MaterialTheme.appDimensions.scaledSize(30.dp)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)))
    ) {
        // Each pattern multiplies the shift differently: grid by 0.4 horizontally and 0.2
        // vertically, waves by 0.3, circuit by 0.5. The layers therefore slide at different speeds
        // from the card.
        when (data.backgroundPattern) {
            "grid" -> GridPattern(data.accentColor, parallaxOffset, isVisible)
            "waves" -> WavePattern(data.accentColor, parallaxOffset, isVisible)
            "circuit" -> CircuitPattern(data.accentColor, parallaxOffset, isVisible)
            else -> CircuitPattern(data.accentColor, parallaxOffset, isVisible)
        }
    }
}

/**
 * Static grid background that shifts diagonally with parallax; it has no time-based animation of
 * its own.
 */
@Composable
private fun GridPattern(accentColor: Color, offset: Dp, isVisible: Boolean) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .offset(x = offset * 0.4f, y = offset * 0.2f)
    ) {
        val patternAlpha = if (isVisible) 0.05f else 0.01f
        drawGridLines(size, accentColor.copy(alpha = patternAlpha))
    }
}

/**
 * Wave background whose phase climbs linearly to 6.2831855 over 4 s and then restarts at 0.
 */
@Composable
private fun WavePattern(accentColor: Color, offset: Dp, isVisible: Boolean) {
    val waveFlow by rememberInfiniteTransition(label = "waves").animateFloat(
        initialValue = 0f,
        targetValue = 6.2831855f,
        animationSpec = infiniteRepeatable(
            animation = tween(4000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "waveFlow"
    )

    // Moves only horizontally with parallax, by 0.3 of the shift.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .offset(x = offset * 0.3f)
    ) {
        val patternAlpha = if (isVisible) 0.05f else 0.01f
        drawWaveLines(size, accentColor.copy(alpha = patternAlpha), waveFlow)
    }
}

/**
 * A full-area horizontal blue band that fades in only while a finger is on the pager.
 */
@Composable
private fun SwipeTrailEffect(isActive: Boolean, dragDirection: Float) {
    AnimatedVisibility(
        visible = isActive,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Alpha scales with drag distance: a half-width drag (0.5) gives 0.05, and an idle press
        // gives 0.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MatchIQColors.electricBlue.copy(alpha = dragDirection.absoluteValue * 0.1f),
                            Color.Transparent
                        )
                    )
                )
        )
    }
}

/**
 * Lays out the card's foreground: an icon with halo and an action button in one row, then the
 * title and description. The icon and title share one scale that shrinks off-centre cards to 95%.
 * The button is enabled only on the centred card. The halo uses the energy-weighted glow from
 * Enhanced3DOfferCard.
 */
@Composable
private fun KineticCardContent(
    data: EnhancedOfferData,
    isCurrentPage: Boolean,
    finalGlow: Float,
    isInteractive: Boolean,
    modifier: Modifier = Modifier
) {
    // Scale shared by the icon and the title
    val iconScale by animateFloatAsState(
        targetValue = if (isCurrentPage) 1.0f else 0.95f,
        animationSpec = spring(dampingRatio = 0.7f),
        label = "titleScale"
    )

    rememberInfiniteTransition(label = "kinetic")

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Icon with glow layers
            Box(
                modifier = Modifier.adaptiveSize(64.dp),
                contentAlignment = Alignment.Center
            ) {
                // Breathing glow
                if (isCurrentPage) {
                    Box(
                        modifier = Modifier
                            .adaptiveSize(72.dp)
                            .background(
                                Brush.radialGradient(
                                    colors = listOf(
                                        data.accentColor.copy(alpha = 0.4f * finalGlow),
                                        Color.Transparent
                                    )
                                ),
                                CircleShape
                            )
                    )
                }

                // Background circle
                Box(
                    modifier = Modifier
                        .adaptiveSize(104.dp)
                        .background(
                            Brush.radialGradient(
                                colors = listOf(
                                    data.accentColor.copy(alpha = 0.2f),
                                    data.accentColor.copy(alpha = 0.1f),
                                    Color.Transparent
                                )
                            ),
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Premium offers keep the drawable's own colours. Every other type is tinted
                    // with the accent colour at half alpha.
                    Image(
                        painter = painterResource(id = data.icon),
                        contentDescription = data.title,
                        modifier = Modifier
                            .adaptiveSize(64.dp)
                            .scale(iconScale),
                        colorFilter = when (data.type) {
                            OfferType.PREMIUM -> null
                            else -> ColorFilter.tint(data.accentColor.copy(alpha = 0.5f))
                        }
                    )
                }
            }

            // The weighted spacer pushes the button to the row's right end.
            Spacer(modifier = Modifier.weight(1f))

            // Action button
            MatchIQButton(
                onClick = data.action,
                modifier = Modifier,
                variant = when (data.type) {
                    // Every offer type maps to the Secondary variant. The button's loading flag is
                    // set while the centred card is being touched, and it clears on release.
                    OfferType.PREMIUM -> MatchIQButtonVariant.Secondary
                    OfferType.REFERRAL -> MatchIQButtonVariant.Secondary
                    OfferType.SHOP -> MatchIQButtonVariant.Secondary
                    OfferType.EVENT -> MatchIQButtonVariant.Secondary
                    OfferType.TOURNAMENT -> MatchIQButtonVariant.Secondary
                    OfferType.LUCKY_SPIN -> MatchIQButtonVariant.Secondary
                },
                size = MatchIQButtonSize.Default,
                enabled = isCurrentPage,
                loading = isCurrentPage && isInteractive
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.buttonText,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "Action",
                        modifier = Modifier.adaptiveSize(18.dp)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traSmall))

        Column {
            // Shares the icon's scale, so the title shrinks to 95% on off-centre cards in step
            // with the icon.
            Text(
                text = data.title,
                modifier = Modifier
                    .scale(iconScale)
                    .graphicsLayer {
                        if (isCurrentPage) {
                            alpha = 1f
                        }
                    },
                color = Color.White,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
        }

        // Below this, the description dims to 0.7 alpha off-centre and animates its size when
        // config text of a different length arrives.
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traSmall))

        // Description
        Text(
            text = data.description,
            modifier = Modifier.animateContentSize(),
            color = Color.White.copy(alpha = if (isCurrentPage) 0.9f else 0.7f),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * Shows a drawable at the MovingIcon's x, y and size in dp. It pulses, spins and fades on one
 * infinite transition with gold-tinted shadows, then clips to a circle.
 */
@Composable
private fun PulsingMovingIcon(icon: MovingIcon) {
    val infiniteTransition = rememberInfiniteTransition(label = "bg-icons")

    // Alpha, scale and rotation run on 2 s, 2.5 s and 12 s cycles, so they drift out of phase over
    // time.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )

    val pulse by infiniteTransition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )

    // Without an explicit repeat mode it restarts at 0 after 360, giving a continuous spin rather
    // than a back-and-forth.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(12000, easing = LinearEasing)
        ),
        label = "spin"
    )

    Image(
        painter = painterResource(icon.drawableRes),
        contentDescription = null,
        modifier = Modifier
            .offset(x = icon.x.dp, y = icon.y.dp)
            .size(icon.size.dp)
            .graphicsLayer {
                // Multiplying by density converts 8 dp to pixels, since shadowElevation is in
                // pixels.
                shadowElevation = density * 8
                ambientShadowColor = MatchIQColors.victoryGold
                spotShadowColor = MatchIQColors.victoryGold
                shape = CircleShape
                rotationZ = rotation
                scaleX = pulse
                scaleY = pulse
                this.alpha = alpha
            }
            .clip(CircleShape),
        contentScale = ContentScale.Fit
    )
}

/**
 * Maps a page index to its offer. Page 0 is the lucky spin and page 1 the flash sale, whose texts
 * come from the config state. Every other index, including negatives, gives the referral offer.
 * Each offer binds the matching navigation callback as its action.
 */
private fun getEnhancedOfferData(
    index: Int,
    onReferAction: () -> Unit,
    onShopAction: () -> Unit,
    onLuckySpinAction: () -> Unit,
    onPremiumAction: () -> Unit,
    state: HomeConfigState
): EnhancedOfferData {
    return when (index) {
        // Highest energyLevel of the three (1.8), so this card's halo is the strongest. Its "rays"
        // pattern falls back to the circuit drawing.
        0 -> EnhancedOfferData(
            type = OfferType.LUCKY_SPIN,
            icon = R.drawable.carousel_lucky_spin_icon,
            title = "Daily Lucky Spin!",
            description = "Spin the wheel and win exciting rewards every day \u2014 coins, boosters & more!",
            buttonText = "Spin Now",
            accentColor = MatchIQColors.electricBlue.copy(alpha = 0.85f),
            primaryColor = MatchIQColors.neonGreen.copy(alpha = 0.6f),
            secondaryColor = MatchIQColors.neonGreen,
            energyLevel = 1.8f,
            action = onLuckySpinAction,
            backgroundPattern = "rays"
        )

        // The only page built from live config; its title, description and button text come from
        // HomeConfigState.
        1 -> EnhancedOfferData(
            type = OfferType.SHOP,
            icon = R.drawable.carousel_flash_sale_icon,
            title = state.flashSaleTitle,
            description = state.flashSaleDescription,
            buttonText = state.flashSaleButtonText,
            accentColor = MatchIQColors.victoryGold.copy(alpha = 0.8f),
            primaryColor = MatchIQColors.fireOrange.copy(alpha = 0.6f),
            secondaryColor = MatchIQColors.electricBlue,
            energyLevel = 1.5f,
            action = onShopAction,
            backgroundPattern = "waves"
        )

        else -> EnhancedOfferData(
            type = OfferType.REFERRAL,
            icon = R.drawable.carousel_invite_icon,
            title = "Invite & Earn!",
            description = "Get 50 coins for each friend who joins MatchIQ. Start building your network!",
            buttonText = "Start Referring",
            accentColor = MatchIQColors.neonGreen.copy(alpha = 0.8f),
            primaryColor = MatchIQColors.electricBlue.copy(alpha = 0.6f),
            secondaryColor = MatchIQColors.victoryGold,
            energyLevel = 1.2f,
            action = onReferAction,
            backgroundPattern = "circuit"
        )
    }
}
