/*
 * Shows a modal dialog for an incoming challenge, with the challenger's avatar and name, an
 * optional category line, and Accept and Reject buttons. The caller supplies the challenge and
 * three callbacks, and the dialog only forwards clicks and dismissals to them without changing any
 * state itself. It reads UserViewModel's uiState to disable both buttons while a challenge action
 * is running. The same state decides whether Accept shows a spinner in place of its label. Width,
 * padding, spacing and corner radius come from the app's adaptive theme values.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.data.model.Challenge
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

/**
 * Click handlers are passed straight through, so guarding against repeated taps depends only on
 * the enabled flags derived from uiState below.
 */
@Composable
fun IncomingChallengeDialog(
    challenge: Challenge,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: UserViewModel
) {
    // collectAsState turns the view model's stream into Compose state, so each new uiState value
    // recomposes the parts that read it, such as the button flags and the spinner check.
    val uiState by viewModel.uiState.collectAsState()

    // Setting usePlatformDefaultWidth to false lets the Card's fillMaxWidth minus its horizontal
    // padding set the dialog width, instead of the platform's narrower default. onDismissRequest
    // hands dismissal back to the caller.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The card uses the dark arena container with white content and a thin electric blue
        // border at half alpha.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.appSpacing.large),
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
            colors = CardDefaults.cardColors(
                containerColor = MatchIQColors.arenaDark,
                contentColor = Color.White
            ),
            border = BorderStroke(1.dp, MatchIQColors.electricBlue.copy(alpha = 0.5f))
        ) {
            Column(
                modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = "Incoming Challenge!",
                    style = MaterialTheme.typography.headlineSmall,
                    color = MatchIQColors.electricBlue,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                // Challenger Avatar
                PlayerAvatar(
                    name = challenge.challengerDisplayName,
                    avatar = challenge.challengerAvatar ?: "default_avatar_placeholder",
                    size = PlayerAvatarSize.Large,
                    isPremium = challenge.challengerIsPremium,
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // The bold challenger name and the plain message sit side by side as two separate
                // Text items, split by an extraSmall gap, rather than as one styled string.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = challenge.challengerDisplayName,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
                    Text(
                        text = "has challenged you!",
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                }

                // The category text and its spacer appear only when categoryName is non-null. An
                // empty name still renders the "Category: " prefix.
                challenge.categoryName?.let {
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                    Text(
                        text = "Category: $it",
                        color = Color.White.copy(alpha = 0.8f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

                // Action Buttons
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                ) {
                    // Accept is disabled whenever any challenge action is in progress, not only
                    // one for this challenge.
                    MatchIQButtonMaxWidth(
                        onClick = onAccept,
                        enabled = !uiState.challengeActionInProgress,
                        content = {
                            if (uiState.challengeActionInProgress && uiState.incomingChallenge?.challengeId == challenge.challengeId) {
                                // The spinner replaces the label only when an action is in
                                // progress and the view model's incomingChallenge has this
                                // challenge's id. If an action is running for another challenge,
                                // Accept keeps its label but stays disabled. The flag does not
                                // record which button started the action, so a matching Reject
                                // also shows the spinner here.
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Text(text = "Accept")
                            }
                        }
                    )
                    // Reject shares Accept's enabled flag but never shows a spinner itself. The
                    // Secondary variant visually separates it from the primary Accept action.
                    MatchIQButtonMaxWidth(
                        onClick = onReject,
                        variant = MatchIQButtonVariant.Secondary,
                        enabled = !uiState.challengeActionInProgress,
                        content = { Text(text = "Reject") }
                    )
                }
            }
        }
    }
}
