/*
 * Draws the expanded body of a collapsible card in a full-width `Box`, with content first and any
 * lock overlay stacked above it. When the access state is `PremiumLocked`, the content is still
 * composed but blurred by 10dp. A `PremiumLockedOverlay` on top then carries a subtitle chosen
 * from the card title, plus the upgrade callback. All other access states show the content as is.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Expanded content of a collapsible card; premium-locked cards show their content
 * blurred behind an upgrade overlay.
 */
internal class CollapsibleCardLambda3(
    private val accessState: CardAccessState,
    private val title: String,
    private val onUpgradeClick: () -> Unit,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val accessState = accessState
        val title = title
        val onUpgradeClick = onUpgradeClick
        val content = content
        Box(modifier = Modifier.fillMaxWidth()) {
            // `then` adds the blur only for `PremiumLocked`. Every other state passes a bare
            // `Modifier`, so the column keeps full width and nothing else changes.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .then(
                            if (accessState == CardAccessState.PremiumLocked) Modifier.blur(10.dp) else Modifier
                        ),
            ) {
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                content()
            }

            // The overlay is declared after the column inside the `Box`, so it draws on top of the
            // blurred content. The subtitle lookup matches only these three exact titles. Any
            // other title, including a different capitalisation such as "Opponent insights", gets
            // the generic text.
            if (accessState == CardAccessState.PremiumLocked) {
                // Premium-locked variant
                val subtitle =
                    when (title) {
                        "Premium Analytics" -> "Get detailed performance metrics with Premium"
                        "Opponent Insights" -> "Analyze your opponent's strategy with Premium"
                        "Streak Analytics" -> "Track your winning streaks with Premium"
                        else -> "Unlock this feature with Premium"
                    }
                // The overlay spans the card width, inset by the small spacing.
                PremiumLockedOverlay(
                    subtitle = subtitle,
                    onUpgradeClick = onUpgradeClick,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(MaterialTheme.appSpacing.small),
                )
            }
        }
    }
}
