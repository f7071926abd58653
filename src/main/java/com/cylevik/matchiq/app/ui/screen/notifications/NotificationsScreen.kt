/*
 * Renders the notifications inbox from the single uiState that NotificationViewModel exposes. The
 * header, the unread-count row, the list body and a bottom spacer are all items of one LazyColumn,
 * so everything scrolls together. Taps on a row, its delete icon or "Mark All Read" call back into
 * the view model and change nothing locally. The new uiState then recomposes the list.
 * NotificationItem draws one entry, and formatNotificationTime turns its createdAt into a relative
 * age measured against the device clock.
 */
package com.cylevik.matchiq.app.ui.screen.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.NotificationViewModel
import java.util.concurrent.TimeUnit

/**
 * The notifications inbox: a live list from the view model with the unread count, "Mark All
 * Read", and per-item mark-as-read (tap) and delete.
 */
@Composable
fun NotificationsScreen(
    navController: NavController,
    viewModel: NotificationViewModel = hiltViewModel()
) {
    // collectAsState recomposes this screen for every new uiState, and every branch below reads
    // from that one snapshot, so the count, spinner, error and list always agree with each other.
    val uiState by viewModel.uiState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        // The header and controls are list items rather than a fixed bar above the list, so they
        // scroll away with the notifications.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
        ) {
            item {
                // Back only pops the navigation stack; it leaves the view model's state alone.
                AppHeader(
                    title = "Notifications",
                    onBackClick = { navController.popBackStack() }
                )
            }

            // The count shown here is the view model's unreadCount, not a tally of the loaded
            // list, so it is only as accurate as the view model keeps it.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.appSpacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${uiState.unreadCount} unread",
                        color = MatchIQColors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Only offered while something is unread.
                    if (uiState.unreadCount > 0) {
                        MatchIQButton(
                            onClick = { viewModel.markAllAsRead() },
                            variant = MatchIQButtonVariant.Secondary,
                            size = MatchIQButtonSize.Small
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Done,
                                    contentDescription = "Mark all read",
                                    modifier = Modifier.adaptiveSize(14.dp)
                                )
                                Text(
                                    text = "Mark All Read",
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                    }
                }
            }

            // The spinner shows only while nothing is loaded yet; the live listener keeps an
            // existing list on screen during later loads.
            when {
                // The branches are tried in order and the first match wins. With isLoading true
                // and three notifications loaded, both the spinner and the error branch fail their
                // isEmpty check, and the list is drawn instead.
                uiState.isLoading && uiState.notifications.isEmpty() -> item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(MaterialTheme.appSpacing.extraLarge),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = MatchIQColors.electricBlue)
                    }
                }

                // An error is shown only when there is nothing to list; with cached notifications
                // the list stays and the error is not displayed. uiState is a delegated property,
                // so the null check does not smart-cast, and the elvis operator supplies a
                // fallback.
                uiState.error != null && uiState.notifications.isEmpty() -> item {
                    Text(
                        text = uiState.error ?: "",
                        color = MatchIQColors.fireRed,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(MaterialTheme.appSpacing.large)
                    )
                }

                // This is reached only when the list is empty and neither the loading nor the
                // error case applied. Otherwise the next branch emits one item per notification,
                // keyed by id so rows keep their state when items are removed or reordered.
                uiState.notifications.isEmpty() -> item { EmptyNotificationsState() }

                else -> items(uiState.notifications, key = { it.id }) { notification ->
                    NotificationItem(
                        notification = notification,
                        onClick = {
                            if (!notification.isRead) viewModel.markAsRead(notification.id)
                        },
                        onDelete = { viewModel.deleteNotification(notification.id) }
                    )
                }
            }

            // The trailing spacer keeps the last card clear of the bottom edge when scrolled to
            // the end.
            item { Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large)) }
        }
    }
}

/**
 * Draws one inbox row: an unread dot, the title, message and age, and a delete icon. The whole
 * card calls onClick, while the icon calls onDelete.
 */
@Composable
private fun NotificationItem(
    notification: Notification,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    // The same shape is used for both background and border, so the outline follows the rounded
    // corners.
    val shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
    // Unread items carry a blue outline and dot; read ones are dimmed.
    val borderColor = if (notification.isRead) Color.White.copy(alpha = 0.1f) else MatchIQColors.electricBlue.copy(alpha = 0.5f)

    // Modifier order matters here. The first padding is an outer margin outside the card.
    // Background, border and clickable then cover the card itself, so the click ripple fills the
    // card. The last padding insets the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.medium)
            .background(MatchIQColors.cardBackground.copy(alpha = 0.8f), shape)
            .border(1.dp, borderColor, shape)
            .clickable(onClick = onClick)
            .padding(MaterialTheme.appSpacing.medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Read items keep the dot as a transparent box rather than dropping it, so titles line up
        // across read and unread rows.
        Box(
            modifier = Modifier
                .adaptiveSize(10.dp)
                .background(
                    if (notification.isRead) Color.Transparent else MatchIQColors.electricBlue,
                    CircleShape
                )
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
        ) {
            Text(
                text = notification.title,
                color = if (notification.isRead) MatchIQColors.textSecondary else MatchIQColors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = notification.message,
                color = MatchIQColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            // The age is computed during composition and does not tick on its own; it only
            // refreshes when this row recomposes.
            Text(
                text = formatNotificationTime(notification.createdAt),
                color = MatchIQColors.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The icon button handles its own click, so deleting does not also fire the row's
        // mark-as-read onClick.
        IconButton(onClick = onDelete) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Delete notification",
                tint = MatchIQColors.textMuted,
                modifier = Modifier.adaptiveSize(20.dp)
            )
        }
    }
}

@Composable
private fun EmptyNotificationsState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
    ) {
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = null,
            tint = MatchIQColors.electricBlue.copy(alpha = 0.6f),
            modifier = Modifier.adaptiveSize(64.dp)
        )
        Text(
            text = "No notifications yet",
            color = MatchIQColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = "Match invites, friend requests and rewards will show up here.",
            color = MatchIQColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * "Just now" under a minute, then minutes, hours and days ago.
 */
private fun formatNotificationTime(timestamp: Long): String {
    // Every unit is truncated from the same difference. For a difference of 5,400,000 ms, minutes
    // is 90 and hours is 1, giving "1h ago". At 26 hours, days is 1, giving "1d ago". A createdAt
    // in the future gives a negative difference, which falls into "Just now".
    val diff = System.currentTimeMillis() - timestamp
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
    val hours = TimeUnit.MILLISECONDS.toHours(diff)
    val days = TimeUnit.MILLISECONDS.toDays(diff)
    // The checks step up in size, so each branch only sees values the previous ones let through.
    // For example, the hours branch is only reached once minutes is at least 60.
    return when {
        minutes < 1 -> "Just now"
        minutes < 60 -> "${minutes}m ago"
        hours < 24 -> "${hours}h ago"
        else -> "${days}d ago"
    }
}
