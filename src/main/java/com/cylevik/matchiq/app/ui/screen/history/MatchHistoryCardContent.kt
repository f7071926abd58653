/*
 * Renders the review-unlock area of a match history card: a box that pulses in scale with a
 * green-tinted shadow and holds either a gold "Premium Unlocked" banner or an unlock button. The
 * premium flag is read from the UI state on each recomposition, so the banner replaces the button
 * as soon as that state reports premium. Pressing the button while neither unlocking nor ad
 * processing is under way shows an ad through the ad view model, and its callback asks the history
 * view model to unlock the match. While unlocking, the button's label becomes a spinner with text.
 */
package com.cylevik.matchiq.app.ui.screen.history

import android.app.Activity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryUi
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel

/**
 * The two busy flags come from the caller rather than from the view models here, so the caller
 * decides when the button counts as busy. ui is passed as State, so reading ui.value inside this
 * composable makes it recompose when the premium flag changes.
 */
@Composable
internal fun MatchHistoryCardContent(
    isUnlocking: Boolean,
    isAdProcessing: Boolean,
    adViewModel: AdViewModel,
    activity: Activity,
    viewModel: MatchHistoryViewModel,
    match: MatchHistoryItem,
    ui: State<MatchHistoryUi>
) {
    // The transition runs for as long as this content stays in composition, so the card pulses in
    // both the premium and the non-premium branch.
    val infiniteTransition = rememberInfiniteTransition(label = "unlock_pulse")
    // Scale eases from 0.98 to 1.02 over 1500 ms and then back, because of RepeatMode.Reverse, so
    // one full grow-and-shrink cycle takes 3000 ms and the card stays within 2% of its laid-out
    // size. The scale is applied before the shadow in the modifier chain, so the glow pulses
    // together with the card.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 0.98f,
        targetValue = 1.02f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )
    // Elevation, border width and corner radii go through scaledSize and scaledCornerRadius, so
    // they follow the theme's adaptive dimensions instead of fixed dp values.
    val dimensions = MaterialTheme.appDimensions

    // Pulsing container with a soft green glow
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.appSpacing.medium)
            .scale(pulseScale)
            .shadow(
                elevation = dimensions.scaledSize(12.dp),
                shape = RoundedCornerShape(dimensions.scaledCornerRadius(16.dp)),
                ambientColor = MatchIQColors.neonGreen.copy(alpha = 0.4f),
                spotColor = MatchIQColors.neonGreen.copy(alpha = 0.4f)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // When isPremium is true the button is not composed at all, so no ad or unlock request can
        // start from this card.
        if (ui.value.isPremium) {
            // Premium unlocked section
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(dimensions.scaledCornerRadius(16.dp)))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                MatchIQColors.victoryGold.copy(alpha = 0.2f),
                                MatchIQColors.victoryGold.copy(alpha = 0.1f)
                            )
                        )
                    )
                    .border(
                        width = dimensions.scaledSize(2.dp),
                        color = MatchIQColors.victoryGold.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
                    )
                    .padding(MaterialTheme.appSpacing.medium),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified turns off icon tinting, so the VIP drawable keeps its own
                    // colours.
                    Icon(
                        painter = painterResource(id = R.drawable.premium_vip_icon),
                        contentDescription = "Premium",
                        modifier = Modifier.adaptiveSize(28.dp),
                        tint = Color.Unspecified
                    )

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = "Premium Unlocked",
                            color = MatchIQColors.victoryGold,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )

                        Text(
                            text = "All match reviews are unlocked",
                            color = Color.White.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        } else {
            // Unlock button
            MatchIQButtonMaxWidth(
                onClick = {
                    if (!isUnlocking && !isAdProcessing) {
                        // The click is ignored while isUnlocking or isAdProcessing is true, which
                        // keeps repeated taps from starting a second ad or unlock. Otherwise the
                        // ad is shown on the given activity, and the lambda, whenever the ad view
                        // model invokes it, unlocks by the match's document id rather than by any
                        // other identifier.
                        adViewModel.showAdWithSimpleCallback(activity) {
                            viewModel.unlockMatch(match.matchDocId)
                        }
                    }
                },
                variant = MatchIQButtonVariant.Success,
                size = MatchIQButtonSize.Large
            ) {
                // The button still receives clicks while unlocking; only the guard in onClick
                // keeps them from doing anything.
                if (isUnlocking) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.adaptiveSize(20.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                        Text(
                            "Unlocking...",
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                } else {
                    // This is the idle label, shown whenever no unlock is in progress, including
                    // while an ad is being processed.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.unlock_icon),
                            contentDescription = "Unlock",
                            modifier = Modifier.adaptiveSize(24.dp)
                        )
                        Text(
                            "Unlock Full Review",
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
        }
    }
}
