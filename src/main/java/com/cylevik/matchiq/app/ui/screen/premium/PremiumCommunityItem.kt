/*
 * Adds one lazy-list item that shows the community section, built from two fields of the premium
 * screen state.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.PremiumUiState

/**
 * Adds the community section listing this month's premium users.
 */
internal fun LazyListScope.premiumCommunityItem(premiumUiState: State<PremiumUiState>) {
    item {
        // Reading the state inside the item makes it recompose when the state changes.
        PremiumCommunitySection(
            premiumUiState.value.premiumUsersThisMonth,
            premiumUiState.value.topPremiumUsers
        )
    }
}
