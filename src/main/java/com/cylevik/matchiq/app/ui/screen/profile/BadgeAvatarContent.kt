package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize

private class BadgeAvatarContent(
    private val currentUser: User?,
    private val userData: UserData
) {
    @Composable
    fun invoke(badgedBoxScope: BoxScope) {
        // A null user, username or avatar becomes an empty string via orEmpty; isOnline is always
        // passed as false.
        PlayerAvatar(
            username = currentUser?.username.orEmpty(),
            size = PlayerAvatarSize.ExtraLarge,
            avatarUrl = currentUser?.avatar.orEmpty(),
            showRing = true,
            isOnline = false,
            isPremium = userData.isPremium
        )
    }
}
