/*
 * Navigates to a friend's profile: the route is the FriendProfile route, then a slash, then
 * friendId.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.ui.navigation.Screens

internal class NavigateToFriendProfile(
    internal val navController: NavController,
    internal val friend: Friend
) : () -> Unit {

    override fun invoke() {
        navController.navigate(Screens.FriendProfile.route + "/" + friend.friendId)
    }
}
