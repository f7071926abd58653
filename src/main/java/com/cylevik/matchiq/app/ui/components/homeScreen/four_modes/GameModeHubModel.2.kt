/*
 * Holds two composable lambdas: a close icon fixed at 24 dp and tinted fire red, and an empty
 * slot.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

object GameModeHubModel {
    internal val GameModeHubModelKtlambda1: @Composable () -> Unit = {
        val closeIcon = Icons.Default.Close
        Icon(
            imageVector = closeIcon,
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = MatchIQColors.fireRed
        )
    }

    /**
     * Emits no UI, so passing it where composable content is required draws nothing there.
     */
    internal val GameModeHubModelKtlambda2: @Composable () -> Unit = {
    }
}
