package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.coinFlySource
import com.cylevik.matchiq.app.ui.components.coinFlyTarget
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.min

@Composable
private fun PotTransferWidget(
    currentCoins: Int,
    initialPot: Int,
    entryFee: Int,
    coinFly: CoinFlyController,
    modifier: Modifier = Modifier,
    coinCount: Int = 6,
    transferDelayMillis: Int = 500,
    coinSpacing: Int = 60,
    animationDurationMillis: Int = 600
) {
    val density = LocalDensity.current
    var walletDisplay by remember { mutableStateOf(currentCoins) }
    var potDisplay by remember { mutableStateOf(initialPot) }
    var potStart by remember { mutableStateOf(Offset.Zero) }
    var potEnd by remember { mutableStateOf(Offset.Zero) }
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    var triggerTransfer by remember { mutableStateOf(false) }
    // One Animatable per coin, created once. A later change to coinCount does not resize this
    // list.
    val progress = remember { List(coinCount) { Animatable(0f) } }

    // Restarts whenever coins, fee or pot change. The displays are reset to the incoming values
    // first, so a restart shows the pre-fee balances again before the transfer repeats.
    LaunchedEffect(currentCoins, entryFee, initialPot) {
        walletDisplay = currentCoins
        potDisplay = initialPot
        delay(500L)
        coinFly.launch("WALLET", entryFee)
        // The wallet is clamped at zero: 30 coins with a fee of 50 shows 0.
        walletDisplay = (currentCoins - entryFee).coerceAtLeast(0)
        potDisplay = initialPot + entryFee
    }

    Box(
        modifier = modifier.onGloballyPositioned {
            containerSize = it.size
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This source id must match the id passed to coinFly.launch above, or the flight has
            // no start point.
            BalanceChip(
                label = "Wallet",
                value = walletDisplay,
                color = MatchIQColors.victoryGold,
                modifier = Modifier.coinFlySource(
                    id = "WALLET",
                    controller = coinFly
                )
            )
            BalanceChip(
                label = "Pot",
                value = potDisplay,
                color = MatchIQColors.electricBlue,
                modifier = Modifier.coinFlyTarget(coinFly)
            )
        }

        // Coins are drawn only once the container has a measured size.
        if (triggerTransfer && containerSize != IntSize.Zero) {
            val arcLift = with(density) { 36.dp.toPx() }
            // Control point of the arc: halfway between both ends, lifted above the higher one
            val arcControl = Offset(
                x = lerpF(potStart.x, potEnd.x, 0.5f),
                y = (min(potStart.y, potEnd.y) - arcLift)
            )

            progress.forEachIndexed { index, anim ->
                val t = anim.value
                val position = quadBezier(potStart, arcControl, potEnd, t)
                // Each coin starts 15° further round than the previous one and spins one full turn
                // over the flight. Index 2 at t=0.5 is at 30+180=210°.
                val rotation = index * 15f + 360f * t
                // The scale peaks mid-flight: t=0 gives 0.8, t=0.5 gives 1.1, and t=1 gives 0.8.
                val scale = 0.8f + 0.3f * (1f - abs(t - 0.5f) * 2f)
                CoinToken(
                    Modifier.graphicsLayer {
                        translationX = position.x
                        translationY = position.y
                        scaleX = scale
                        scaleY = scale
                        rotationZ = rotation
                        alpha = 0.9f
                    }
                )
            }
        }
    }
}
