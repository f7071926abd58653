/*
 * Connects the plan toggle to a MutableState that holds the chosen plan name. The current value is
 * passed down, and the remembered callback writes a new selection back, which recomposes every
 * reader of that state.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PlanToggleContent(private val selectedPlan: MutableState<String>) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        val plan = selectedPlan.value
        val onPlanSelected = remember { { newPlan: String -> selectedPlan.value = newPlan } }
        PlanToggle(plan, onPlanSelected)
    }
}
