/*
 * Shows the community section inside a lazy list item, after the shared theme helper call. It
 * reads premiumUsersThisMonth and topPremiumUsers from the current PremiumUiState value, so a new
 * state value recomposes the section with the new figures.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import A0.r_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.viewmodel.PremiumUiState

internal class CommunitySectionContent(private val premiumUiState: State<PremiumUiState>) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // Shared theme layout helper placed before the section
        r_2.l(MaterialTheme, currentComposer, 0, Modifier, currentComposer)
        CommunitySection(premiumUiState.value.premiumUsersThisMonth, premiumUiState.value.topPremiumUsers)
    }
}
