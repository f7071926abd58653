/*
 * Renders one lazy-list item that summarises a friend list. When the list has entries, it shows a
 * card with the total friend count and the number online. When the list is empty, it shows an add
 * icon and a prompt instead. Both counts are derived from the passed list on each composition, and
 * the item keeps no state of its own. As an extension on LazyItemScope, it can only be called
 * where such a scope is the receiver, such as inside a lazy list item block.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
internal fun LazyItemScope.AddFriendsTabItem(friends: List<Friend>) {
    // Only emptiness picks the layout. Three friends who are all offline still get the card,
    // showing 3 and 0, while an empty list shows the prompt rather than two zero counters.
    if (friends.isNotEmpty()) {
        // Counts friends whose isOnline is true. For example, five friends with two online give
        // onlineCount 2, shown next to a total of 5.
        val onlineCount = friends.count { it.isOnline }
        // The full-width card holds a padded column that centres the heading above the counter
        // row.
        GlowingCard(modifier = Modifier.fillMaxWidth(), variant = GlowingCardVariant.Default) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Friends make MatchIQ more fun!",
                    color = Color.White.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge,
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                // The row has no spacing between its children, so the two counters sit directly
                // against the divider box, with the whole group centred.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The total is the list size, so any duplicate entries in friends are each
                        // counted.
                        Text(
                            text = friends.size.toString(),
                            color = MatchIQColors.NeonGreen,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            text = "Friends",
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // Thin vertical divider between the two counters
                    Box(
                        modifier = Modifier
                            .adaptiveSize(width = 1.dp)
                            .adaptiveSize(height = 32.dp)
                            .background(Color.White.copy(alpha = 0.2f), RectangleShape)
                    )
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // This value can never exceed the total on the left, since both come from
                        // the same list.
                        Text(
                            text = onlineCount.toString(),
                            color = MatchIQColors.ElectricBlue,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            text = "Online",
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    } else {
        // The empty state draws no card, only extraLarge vertical padding around the icon and
        // text.
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = MaterialTheme.appSpacing.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is decorative, so contentDescription is null and accessibility services
            // skip it.
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.adaptiveSize(64.dp),
                tint = Color.White.copy(alpha = 0.3f),
            )
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            Text(
                text = "Add friends to see stats here!",
                color = Color.White.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
