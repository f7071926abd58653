/*
 * Draws a padded row holding a coin image and a column with a dimmed label above an amount, where
 * the amount cross-fades whenever it changes. The constructor values label, amount and accent are
 * fixed for each instance, and invoke builds the Compose tree from them. Two helpers plug into
 * that tree: applyPressScale runs inside the image's graphics layer, and amountTransform supplies
 * the fade spec that AnimatedContent uses on every amount change.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.formatNumber

/**
 * Balance chip for the matchmaking card: a coin icon, a label and an
 * amount that cross-fades when it changes.
 */
private class BalanceChipContent(
    private val label: String,
    private val amount: Int,
    private val accent: Color,
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(
                horizontal = MaterialTheme.appSpacing.large,
                vertical = MaterialTheme.appSpacing.medium,
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes screen readers skip the icon; the graphicsLayer
            // lambda hands its layer to applyPressScale, so the image is drawn 95% as wide but
            // full height.
            Image(
                painter = painterResource(R.drawable.coins),
                contentDescription = null,
                modifier = Modifier
                    .adaptiveSize(22.dp)
                    .graphicsLayer { applyPressScale(this) }
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = label,
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.labelSmall
                )
                // AnimatedContent is keyed on amount, so a change from 100 to 150 fades the old
                // text out and the new one in; putting label into the animation label keeps each
                // chip's animation distinct in tooling.
                AnimatedContent(
                    targetState = amount,
                    transitionSpec = { amountTransform(this) },
                    label = "amount_anim_${label}"
                ) { targetAmount ->
                    Text(
                        text = formatNumber(targetAmount),
                        color = accent,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }

    /**
     * Sets only scaleX, so the image keeps its full height whatever its width.
     */
    private fun applyPressScale(layer: GraphicsLayerScope) {
        layer.scaleX = 0.95f
    }

    /**
     * The scope is not read; both fades last 200 ms, and togetherWith runs them at the same time.
     */
    private fun amountTransform(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        return fadeIn(tween(200)) togetherWith fadeOut(tween(200))
    }
}
