package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.PremiumUiState
import androidx.compose.runtime.remember

/**
 * Adds the hero section with the plan selector.
 *
 * @param selectedPlanState Holds the currently selected pricing plan.
 * @param premiumUiState The screen state providing the number of premium users this month.
 */
internal fun LazyListScope.premiumHeroItem(
    selectedPlanState: MutableState<String>,
    premiumUiState: State<PremiumUiState>
) {
    item {
        // The remembered lambda stays the same instance across recompositions. It writes into
        // selectedPlanState, and this block reads that state, so a new selection recomposes this
        // item.
        PremiumHeroSection(
            selectedPlanState.value,
            remember { { plan: String -> selectedPlanState.value = plan } },
            premiumUiState.value.premiumUsersThisMonth
        )
    }
}
