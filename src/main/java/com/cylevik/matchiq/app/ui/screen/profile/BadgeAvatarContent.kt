/*
 * Draws the extra-large, highlighted player avatar inside a badged box. The name and picture come
 * from the optional current user, and the premium styling flag comes from user data.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize

/**
 * The user is nullable so the avatar still renders with empty name and picture; userData is
 * required and supplies only isPremium.
 */
internal class BadgeAvatarContent(
    private val currentUser: User?,
    private val userData: UserData
) {
    @Composable
    fun invoke(badgedBoxScope: BoxScope) {
        // A null user, username or avatar becomes an empty string via orEmpty.
        PlayerAvatar(
            name = currentUser?.username.orEmpty(),
            size = PlayerAvatarSize.ExtraLarge,
            avatar = currentUser?.avatar.orEmpty(),
            highlighted = true,
            isPremium = userData.isPremium
        )
    }
}
