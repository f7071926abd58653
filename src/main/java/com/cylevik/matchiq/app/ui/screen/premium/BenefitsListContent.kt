/*
 * Renders the benefit rows held by this instance as a vertical column, with one BenefitRow per
 * list entry in list order. The spacing comes from the shared theme helper. An empty list yields
 * an empty column.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import A0.r_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

internal class BenefitsListContent(private val remainingBenefits: List<BenefitItem>) {
    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Vertical arrangement comes from the shared theme helper
        Column(modifier = Modifier, verticalArrangement = r_2.p(MaterialTheme, currentComposer, 0)) {
            for (item in remainingBenefits) {
                BenefitRow(item)
            }
        }
    }
}
