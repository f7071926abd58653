/*
 * Shows a modal prompt that offers the player one more daily solo attempt, with text and actions
 * chosen from whether the player is premium and how many attempts are already used. Both the
 * premium "start" button and the free "watch ad" button call the same continue callback, so the
 * caller decides what happens on continue, such as showing an ad or not. Dismissal from outside
 * the dialog, the back action or "Not Now" all route to the same dismiss callback. The composable
 * keeps no state of its own and redraws only from its parameters.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * attemptsUsed picks the icon and title only by equality with 1: a value of 1 shows the
 * second-attempt wording, and any other value, including 0 or 3, shows the final-attempt wording.
 */
@Composable
fun DailySoloContinueDialog(
    isPremium: Boolean,
    attemptsUsed: Int,
    onWatchAdAndContinue: () -> Unit,
    onDismiss: () -> Unit
) {
    // usePlatformDefaultWidth is turned off so the platform's default dialog width does not cap
    // the card, letting the card's 0.92 fraction of the window width take effect.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Corner radius and elevation come from the adaptive dimension helpers, so the base values
        // of 24 and 16 are scaled for the current screen rather than used as fixed dp.
        Card(
            modifier = Modifier.fillMaxWidth(0.92f).wrapContentHeight(),
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)),
            colors = CardDefaults.cardColors(
                containerColor = MatchIQColors.arenaDark
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = MaterialTheme.appDimensions.scaledElevation(16.dp)
            )
        ) {
            // spacedBy puts a medium gap between every child, so each extra Spacer inside this
            // column adds to that gap rather than replacing it.
            Column(
                modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Game Icon
                Text(
                    text = if (attemptsUsed == 1) "🎯" else "🔥",
                    style = MaterialTheme.typography.displayMedium
                )

                // Title
                Text(
                    text = if (attemptsUsed == 1) "Second Attempt" else "Final Attempt",
                    style = MaterialTheme.typography.headlineSmall,
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // Message
                Text(
                    text = if (isPremium) {
                        "Ready for another challenge? Premium members get unlimited attempts!"
                    } else {
                        "You've used $attemptsUsed attempt${if (attemptsUsed > 1) "s" else ""}. " +
                                "Watch an ad to unlock your next attempt! or Go premium to unlock attempts."
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center
                )

                // Adds a small gap on top of the medium gap, which sets the buttons further apart
                // from the message than the text lines are from each other.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // Action Buttons
                if (isPremium) {
                    // Premium users - Start Attempt
                    MatchIQButtonMaxWidth(
                        onClick = onWatchAdAndContinue,
                        modifier = Modifier.fillMaxWidth(),
                        variant = MatchIQButtonVariant.Primary,
                        size = MatchIQButtonSize.Large
                    ) {
                        // Centres the icon and label together inside the full-width button so they
                        // stay grouped at any button width.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The description is null because the text beside the icon already
                            // labels the button for accessibility.
                            Icon(
                                imageVector = Icons.Default.PlayArrow,
                                contentDescription = null,
                                modifier = Modifier.adaptiveSize(20.dp)
                            )
                            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                            // Shows the number of the attempt about to start: with attemptsUsed of
                            // 1 the label reads "START ATTEMPT 2".
                            Text(
                                text = "START ATTEMPT ${attemptsUsed + 1}",
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }

                    // Shown only in the premium branch, below the start button, so free players
                    // never see this label.
                    Text(
                        text = "⭐ Premium - No Ads!",
                        style = MaterialTheme.typography.labelSmall,
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold
                    )

                } else {
                    // Non-premium users - Watch Ad and Continue
                    MatchIQButtonMaxWidth(
                        onClick = onWatchAdAndContinue,
                        modifier = Modifier.fillMaxWidth(),
                        variant = MatchIQButtonVariant.Primary,
                        size = MatchIQButtonSize.Large
                    ) {
                        // The free path uses the same continue callback as the premium path; only
                        // the label differs between the two branches.
                        Text(
                            text = "WATCH AD & CONTINUE",
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // Dismiss Button
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Calls onDismiss, the same callback the Dialog uses for outside taps and back
                    // presses, so all three ways of closing behave the same.
                    Text(text = "Not Now")
                }
            }
        }
    }
}
