/*
 * Immutable screen snapshot: a loading flag, an optional profile or error text, and the
 * Cta-progress and challenge-sent flags, all idle by default.
 */
package com.cylevik.matchiq.app.ui.screen.friends

data class FriendProfileUiState(
    val isLoading: Boolean = false,
    val profile: FriendProfile? = null,
    val error: String? = null,
    val isCtaInProgress: Boolean = false,
    val challengeSentSuccessfully: Boolean = false
)
