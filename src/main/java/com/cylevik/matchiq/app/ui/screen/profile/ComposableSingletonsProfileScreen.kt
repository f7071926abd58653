/*
 * Holds prebuilt composable content blocks for the profile screen, each stored once in an object
 * field so the same lambda instance can be passed around instead of rebuilt. Blocks with a
 * RowScope receiver fit row content slots such as button bodies, the LazyItemScope block fits a
 * lazy list item, and the plain blocks fit icon or title slots. Several blocks repeat one layout:
 * a centered row holding a 20 dp adaptive icon, a theme spacer and a labelLarge text. Only
 * lambda_11 keeps state, because its infinite transition runs its own animation clock for as long
 * as the block stays in composition.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.ui.unit.dp

object ComposableSingletonsProfileScreen {

    /**
     * The inner row fills the width of whatever slot receives it and centers its content both
     * ways, so the icon and the label stay together in the middle.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null because the label beside the icon already names the
            // action, so accessibility services skip the icon and read only the text.
            Icon(
                painter = painterResource(R.drawable.tutorial_icon),
                contentDescription = null,
                modifier = Modifier.adaptiveSize(20.dp)
            )
            // Medium theme spacing separates the icon from the label here, while lambda_10 uses
            // small spacing for the same gap.
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
            Text("Play Tutorial", style = MaterialTheme.typography.labelLarge)
        }
    }

    /**
     * Adds only a medium vertical gap, so as a lazy list item it spaces out the items around it.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
    }

    /**
     * Bare text with no style override, so it takes whatever text style the enclosing slot
     * supplies, as lambda_4 and lambda_5 do too.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text("Profile Edit Locked")
    }

    /**
     * lambda_6, lambda_7 and lambda_8 all tint with white at 70% alpha, so these icons look dimmer
     * than fully white content.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = "Edit Profile",
            tint = Color.White.copy(alpha = 0.7f)
        )
    }

    internal val lambda_7: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = "Profile Edit Info",
            tint = Color.White.copy(alpha = 0.7f)
        )
    }

    /**
     * lambda_6 and lambda_7 keep the default Icon size, but this icon is shrunk to an adaptive 14
     * dp.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = "Rewards Info",
            modifier = Modifier.adaptiveSize(14.dp),
            tint = Color.White.copy(alpha = 0.7f)
        )
    }

    /**
     * Bold weight is set on top of labelLarge, so the weight wins over the style's own weight.
     */
    internal val lambda_9: @Composable RowScope.() -> Unit = {
        Text(
            "CLOSE",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * The inner row has no fillMaxWidth, so it wraps the icon and label tightly, and how it is
     * centered depends on the enclosing slot.
     */
    internal val lambda_10: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.CardGiftcard,
                contentDescription = null,
                modifier = Modifier.adaptiveSize(20.dp)
            )
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
            Text(
                "CLAIM REWARDS",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    /**
     * The full-width box stacks two layers: first a gradient layer that fills the box, then the
     * icon-and-text row, centered over it by contentAlignment.
     */
    internal val lambda_11: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Pulsing gold gradient drawn behind the offer text
            val shine by rememberInfiniteTransition().animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "premium_shine"
            )
            // shine goes from 0 to 1 over 2000 ms and then back under RepeatMode.Reverse, so one
            // round trip takes 4000 ms. Because shine is read here, it feeds the trailing scale
            // modifier and recomposes this block as it changes. The gradient runs from
            // transparent, to gold at 20% alpha, to transparent across the width.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                MatchIQColors.VictoryGold.copy(alpha = 0.2f),
                                Color.Transparent
                            )
                        )
                    )
                    .scale(shine)
            )
            // Small theme spacing separates the three children, so the two star icons frame the
            // two-line text symmetrically.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.star_rate_icon),
                    contentDescription = "Crown",
                    modifier = Modifier.adaptiveSize(22.dp)
                )
                // Title and subtitle are centered against each other, so the shorter "Limited time
                // offer" line sits under the middle of the title.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // ExtraBold weight and 0.5 sp of extra letter spacing override those parts of
                    // titleMedium while keeping the rest of the style.
                    Text(
                        "UNLOCK PREMIUM NOW",
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 0.5.sp,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        "Limited time offer",
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.star_rate_icon),
                    contentDescription = "Star",
                    modifier = Modifier.adaptiveSize(22.dp)
                )
            }
        }
    }

    /**
     * Repeats the lambda_1 layout with the match-history drawable and its own label, so a change
     * to the shared spacing or icon size must be made in each block separately.
     */
    internal val lambda_12: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.match_history),
                contentDescription = null,
                modifier = Modifier.adaptiveSize(20.dp)
            )
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
            Text("View Match History", style = MaterialTheme.typography.labelLarge)
        }
    }

    /**
     * Same centered icon-spacer-label layout as lambda_1 and lambda_12, using the leaderboard
     * drawable; its icon is also decorative, with a null description.
     */
    internal val lambda_13: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.leaderboard),
                contentDescription = null,
                modifier = Modifier.adaptiveSize(20.dp)
            )
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
            Text("Global Leaderboard", style = MaterialTheme.typography.labelLarge)
        }
    }
}
