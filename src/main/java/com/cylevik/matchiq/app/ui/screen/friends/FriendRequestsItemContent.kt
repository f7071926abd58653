/*
 * Draws one friend-request row for an index into the held list: an avatar, the name, the level,
 * and either a progress spinner or Decline and Accept buttons. invoke uses the index only to pick
 * the request from items, and it ignores the LazyItemScope it receives. Whether the row shows a
 * spinner depends on two constructor values: isProcessingRequest must be true and
 * processingRequestId must equal this request's id. The class keeps no state of its own, and each
 * click hands the whole request to onDeclineRequest or onAcceptRequest.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.FriendRequest
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Every field is read-only, so a changed list or processing state can reach the row only through a
 * new instance.
 */
class FriendRequestsItemContent(
    internal val items: List<FriendRequest>,
    internal val isProcessingRequest: Boolean,
    internal val processingRequestId: String?,
    internal val onDeclineRequest: (FriendRequest) -> Unit,
    internal val onAcceptRequest: (FriendRequest) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be in 0 until items.size, since items[index] throws for any other value,
        // so it has to come from this same list.
        val request = items[index]
        // Only the request currently being handled shows the progress indicator
        val isProcessing = isProcessingRequest && processingRequestId == request.id
        // The white border at 20% alpha takes its corner radius from a 12 dp base, scaled by the
        // theme's adaptive dimensions.
        GlowingCard(
            Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    Color.White.copy(alpha = 0.2f),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                ),
            GlowingCardVariant.Fire
        ) {
            // SpaceBetween keeps the player details at the start and the spinner or buttons at the
            // end, however wide the row is.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.appSpacing.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar falls back to "Unknown User" when fromUsername is empty, while
                    // the title text below still shows the raw, empty name.
                    PlayerAvatar(
                        name = if (request.fromUsername.isEmpty()) "Unknown User" else request.fromUsername,
                        avatar = request.fromAvatar,
                        size = PlayerAvatarSize.Medium,
                        isPremium = request.isPremium
                    )
                    Column {
                        Text(
                            text = request.fromUsername,
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The flag icon is decorative: a null contentDescription leaves it out
                            // of accessibility announcements.
                            Icon(
                                painter = painterResource(R.drawable.flag_icon),
                                contentDescription = null,
                                modifier = Modifier.adaptiveSize(12.dp),
                                tint = MatchIQColors.VictoryGold
                            )
                            // The level is joined to the string, so a level of 7 reads "Level 7".
                            Text(
                                text = "Level " + request.level,
                                color = Color.White.copy(alpha = 0.6f),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                // Example: with isProcessingRequest true and processingRequestId "a1", the row for
                // id "a1" shows the spinner and the row for "b2" keeps its buttons. With
                // isProcessingRequest false, no row spins, whatever the id.
                if (isProcessing) {
                    CircularProgressIndicator(
                        modifier = Modifier.adaptiveSize(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Decline comes before Accept in this row, with small spacing between them.
                    Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                        // The click lambda captures this row's request, so the callback gets
                        // exactly the request shown, not one looked up by index later.
                        MatchIQButton(
                            onClick = { onDeclineRequest(request) },
                            variant = MatchIQButtonVariant.Danger,
                            size = MatchIQButtonSize.Small,
                            enabled = !isProcessing
                        ) {
                            Text("Decline")
                        }
                        MatchIQButton(
                            onClick = { onAcceptRequest(request) },
                            variant = MatchIQButtonVariant.Success,
                            size = MatchIQButtonSize.Small,
                            enabled = !isProcessing
                        ) {
                            Text("Accept")
                        }
                    }
                }
            }
        }
    }
}
