/*
 * Keeps the coming-soon screen's composable content as lambdas stored in vals of one object, so
 * each lambda is created once and the same instance is reused whenever the screen recomposes. Six
 * take a LazyItemScope receiver and each emits one list item, either by calling a screen-level
 * composable or by adding a spacer. The other two are content slots with ColumnScope and RowScope
 * receivers. None holds state, and all sizes are read from MaterialTheme.appSpacing, typography
 * and adaptiveSize at composition time.
 */
package com.cylevik.matchiq.app.ui.screen.comingsoon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Shared composable lambdas of the 1v1v1v1 coming-soon screen.
 */
internal object ComposableSingletons {

    /**
     * The LazyItemScope receiver is not used inside these bodies; it only fixes the type so the
     * lambda fits a lazy list item's content parameter.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Futuristic1v1v1v1Logo()
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        ComingSoonTitle()
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        FeaturePreview()
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        DevelopmentStatus()
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        NotifyMeButton()
    }

    /**
     * Emits only blank vertical space of the theme's extraLarge height; where it appears among the
     * items depends on the caller.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(MaterialTheme.appSpacing.extraLarge))
    }

    // Content of the "What's Coming" card: a title followed by one row per upcoming feature
    internal val lambda_7: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {
            // fillMaxWidth is needed for TextAlign.Center to show; without it the Text would wrap
            // its content and centering inside its own bounds would change nothing.
            Text(
                text = "\ud83d\ude80 What's Coming",
                modifier = Modifier.fillMaxWidth(),
                color = MatchIQColors.VictoryGold,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // The list is rebuilt each time this lambda recomposes; each string becomes one
            // FeatureItem in the order written, separated by the Column's large spacing.
            listOf(
                "\u26a1 Real-time 4-player battles",
                "\ud83c\udfaf Advanced matchmaking system",
                "\ud83c\udfc6 New tournament formats",
                "\ud83d\udcab Enhanced power-ups & abilities",
                "\ud83c\udfa8 Exclusive 4-player arena themes",
                "\ud83d\udcca Advanced statistics & rankings"
            ).forEach { feature ->
                FeatureItem(feature)
            }
        }
    }

    // Content of the "notify me" button
    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // adaptiveSize scales the 20.dp base size, and the contentDescription is what
            // accessibility services read for the icon.
            Icon(
                imageVector = Icons.Default.Notifications,
                contentDescription = "Notify",
                modifier = Modifier.adaptiveSize(20.dp)
            )
            // No spacer sits between icon and text, so Arrangement.Center packs them side by side
            // with no gap.
            Text(
                text = "Notify Me When Available",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
