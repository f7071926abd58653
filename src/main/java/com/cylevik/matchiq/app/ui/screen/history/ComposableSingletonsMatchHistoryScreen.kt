/*
 * Holds fixed composable lambdas for the match history screen: a loading card body, a retry button
 * label, an empty-state body and two list items. Each is built once when the object is first used,
 * so the same lambda instance is reused on every recomposition. lambda_4 passes lambda_3 to
 * GlowingCard, and properties initialise in declaration order, so lambda_3 must stay declared
 * above lambda_4.
 */
package com.cylevik.matchiq.app.ui.screen.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Composable lambdas used by MatchHistoryScreen.
 */
internal object ComposableSingletonsMatchHistoryScreenKt {
    // Loading state shown inside a GlowingCard
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large),
            contentAlignment = Alignment.Center,
        ) {
            // Without a progress value the indicator spins indefinitely for as long as this lambda
            // stays in composition.
            CircularProgressIndicator(color = MatchIQColors.electricBlue)
            // The text and colour are fixed here, so they ignore the current theme and locale.
            Text("Loading match history...", color = Color.White)
        }
    }

    // Label of the retry button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("Retry", style = MaterialTheme.typography.labelLarge)
    }

    // Empty state shown inside a GlowingCard
    internal val lambda_3: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large),
            contentAlignment = Alignment.Center,
        ) {
            // Alpha 0.8f gives 80% opaque white, dimmer than the full-white loading text.
            Text("No matches yet. Play a game!", color = Color.White.copy(alpha = 0.8f))
        }
    }

    // List item wrapping the empty state in a card
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        GlowingCard(
            modifier = Modifier.fillMaxWidth(),
            variant = GlowingCardVariant.Default,
            content = lambda_3,
        )
    }

    // List item showing a progress indicator while more matches load
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large),
            contentAlignment = Alignment.Center,
        ) {
            // This extraLarge padding adds to the Box's large padding, so the item's height is the
            // indicator plus both spacings on each side.
            CircularProgressIndicator(
                modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                color = MatchIQColors.electricBlue,
            )
        }
    }
}
