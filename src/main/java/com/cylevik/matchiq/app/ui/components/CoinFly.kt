/*
 * Flies a burst of coin icons along an upward arc from a tagged source element to one target
 * element, drawn over any content. The coinFlySource and coinFlyTarget modifiers store element
 * centers, in root coordinates, in the shared CoinFlyController. CoinFlyHost reads them when a
 * request arrives and runs staggered 0-to-1 animations. Each frame, it maps that progress through
 * quadBezier to a position, rotation and scale.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

@Composable
fun CoinFlyHost(
    controller: CoinFlyController,
    coinCountVisual: Int = 8,
    coinCount: Int = 80,
    perCoinStaggerMs: Int = 50,
    travelMs: Int = 650,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // True only while a flight runs, and gates drawing the coins.
    var active by remember { mutableStateOf(false) }

    // Created once, so later changes to coinCountVisual do not resize it.
    val anims = remember {
        List(coinCountVisual) { Animatable(0f) }
    }
    var start by remember { mutableStateOf(Offset.Zero) }
    var end by remember { mutableStateOf(Offset.Zero) }
    // Subtracted so that root-space endpoints land correctly inside this box.
    var rootOffset by remember { mutableStateOf(Offset.Zero) }

    // Same 16.dp as CoinToken's size, and half of it centers the icon on the path.
    val iconSizePx: Float = with(density) { 16.dp.toPx() }
    val iconHalf = iconSizePx / 2f

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coords ->
                rootOffset = coords.positionInRoot()
            },
    ) {
        content()

        // The delay below suspends the collector, so each request runs to its end before the next
        // is taken.
        LaunchedEffect(Unit) {
            controller.requests.collect { request ->
                val s = controller.sources[request.fromTag] ?: return@collect
                val e = controller.target ?: return@collect

                start = s
                end = e
                active = true

                anims.forEachIndexed { index, anim ->
                    launch {
                        // Resets progress left at 1 by a previous flight.
                        anim.snapTo(0f)
                        delay((index * perCoinStaggerMs).toLong())
                        anim.animateTo(1f, tween(durationMillis = travelMs, easing = FastOutSlowInEasing))
                    }
                }

                // Waits until the last coin lands, with defaults 7 × 50 + 650 = 1000 ms, then
                // hides all coins.
                delay(((coinCountVisual - 1) * perCoinStaggerMs + travelMs).toLong())
                active = false
            }
        }

        // Screen y grows downward, so the control point sits 36 dp above the higher endpoint, at
        // the horizontal midpoint.
        if (active) {
            val originLocal = rootOffset

            // Quadratic Bezier control point lifts the arc upward.
            val control = Offset(
                x = (start.x + end.x) * 0.5f,
                y = min(start.y, end.y) - with(density) { 36.dp.toPx() },
            )

            anims.forEachIndexed { index, anim ->
                val t = anim.value
                val posRoot = quadBezier(start, control, end, t)
                // Convert to this box's coordinates and center the icon on the path.
                val posLocal = posRoot - originLocal - Offset(iconHalf, iconHalf)

                // Each coin starts 18 degrees further round than the one before and spins one full
                // turn.
                val rotation = (index * 18f) + (360f * t)
                // Peaks mid-flight: t = 0 or 1 gives 0.85, and t = 0.5 gives 1.1.
                val scale = 0.85f + 0.25f * (1f - (abs(t - 0.5f) * 2f))

                CoinToken(
                    modifier = Modifier
                        .graphicsLayer {
                            translationX = posLocal.x
                            translationY = posLocal.y
                            rotationZ = rotation
                            scaleX = scale
                            scaleY = scale
                            alpha = 0.95f
                        },
                )
            }
        }
    }
}

@Composable
private fun CoinToken(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.coin_icon),
        contentDescription = null,
        modifier = modifier.adaptiveSize(16.dp),
    )
}

fun Modifier.coinFlySource(
    tag: String,
    controller: CoinFlyController
): Modifier {
    // Recomputed on every layout pass, and a repeated tag overwrites the earlier source.
    return this.onGloballyPositioned { coords ->
        val center = coords.positionInRoot() + Offset(coords.size.width / 2f, coords.size.height / 2f)
        controller.sources[tag] = center
    }
}

fun Modifier.coinFlyTarget(
    coinFly: CoinFlyController
): Modifier {
    // Only one target is kept, so the last element laid out with this modifier wins.
    return this.onGloballyPositioned { coords ->
        val center = coords.positionInRoot() + Offset(coords.size.width / 2f, coords.size.height / 2f)
        coinFly.target = center
    }
}

/**
 * With t = 0.5 this gives 0.25·p0 + 0.5·p1 + 0.25·p2, so the curve bends toward p1 without passing
 * through it.
 */
internal fun quadBezier(p0: Offset, p1: Offset, p2: Offset, t: Float): Offset {
    val oneMinusT = 1f - t
    return (p0 * (oneMinusT * oneMinusT)) +
        (p1 * (2f * oneMinusT * t)) +
        (p2 * (t * t))
}

/**
 * Keeps one controller across recompositions, so recorded positions persist.
 */
@Composable
fun rememberCoinFlyController(): CoinFlyController = remember { CoinFlyController() }
