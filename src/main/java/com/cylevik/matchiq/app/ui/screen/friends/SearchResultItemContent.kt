/*
 * Renders one user search result as a row with the user's avatar, name and level on the left and a
 * friend-request button on the right. The button's style, label and enabled state are chosen from
 * the user's friendship status, and only the add state forwards a tap to onSendRequest. The class
 * holds the user and callback, so calling the instance draws the row for that user.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.data.model.UserSearch
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.ui.unit.dp

/**
 * Content of the glowing card shown for each user search result.
 */
internal class SearchResultItemContent(
    private val user: UserSearch,
    private val onSendRequest: () -> Unit,
) {
    /**
     * The operator lets an instance be called like a composable function, taking the surrounding
     * column scope as its argument.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") glowingCard: ColumnScope) {
        // SpaceBetween pushes the identity group to the start and the action button to the end,
        // whatever the name's width.
        Row(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                PlayerAvatar(
                    avatar = user.avatar,
                    name = user.username,
                    size = PlayerAvatarSize.Medium,
                    isPremium = user.isPremium,
                )
                // Keeps a fixed gap between the avatar and the text column.
                Spacer(Modifier.width(MaterialTheme.appSpacing.medium))
                Column {
                    Text(
                        text = user.username,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    // The level line pairs a small gold flag with the level text, spaced by the
                    // small app spacing.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The null content description marks the flag as decorative, so screen
                        // readers read only the level text beside it.
                        Icon(
                            painter = painterResource(R.drawable.flag_icon),
                            contentDescription = null,
                            modifier = Modifier.adaptiveSize(12.dp),
                            tint = MatchIQColors.victoryGold,
                        )
                        // For a user at level 7 this shows "Level 7", dimmed to 60% white so it
                        // sits below the bold name.
                        Text(
                            text = "Level ${user.level}",
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }

            // ── Action button ──────────────────────────────

            val (buttonVariant, buttonText, buttonEnabled) = when (user.friendshipStatus) {
                // The when is an expression, so it must cover every FriendshipUiStatus value, and
                // a new status will not compile until it is mapped here.
                FriendshipUiStatus.CAN_ADD -> Triple(MatchIQButtonVariant.Primary, "Add Friend", true)
                // A request already sent shows a disabled secondary button, so the same request
                // cannot be sent twice from this row.
                FriendshipUiStatus.REQUEST_SENT -> Triple(MatchIQButtonVariant.Secondary, "Sent", false)
                FriendshipUiStatus.ALREADY_FRIENDS -> Triple(MatchIQButtonVariant.Success, "Already Friends", false)
            }

            // The click handler checks the status again, so onSendRequest runs only for CAN_ADD
            // even if the enabled flag and the mapping above drift apart.
            MatchIQButton(
                onClick = { if (user.friendshipStatus == FriendshipUiStatus.CAN_ADD) onSendRequest() },
                enabled = buttonEnabled,
                variant = buttonVariant,
                size = MatchIQButtonSize.Small,
            ) { Text(text = buttonText) }
        }
    }
}
