/*
 * Holds the username and avatar name for one premium user entry.
 */
package com.cylevik.matchiq.app.ui.screen.premium

data class PremiumUser(
    val username: String,
    val avatarName: String
)
