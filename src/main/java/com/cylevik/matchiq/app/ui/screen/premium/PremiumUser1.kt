package com.cylevik.matchiq.app.ui.screen.premium

/**
 * Data needed to display a single user in a premium community list.
 *
 * @param username The user's display name.
 * @param avatarName The identifier for the user's avatar.
 */
data class PremiumUser1(
    val username: String,
    val avatarName: String
)
