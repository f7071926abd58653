/*
 * Shows a badge holding the number of pending friend requests; an empty list draws nothing, and
 * three requests show the text 3.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.data.model.FriendRequest

@Composable
fun FriendRequestsBadge(friendRequests: List<FriendRequest>) {
                if (friendRequests.size > 0) {
                    Badge { Text(friendRequests.size.toString()) }
                }
            }
