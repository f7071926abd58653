/*
 * Composable wrapper that passes a fixed UserData and a coin-history navigation callback straight
 * through to CoinsAndXPDisplay.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.components.homeScreen.CoinsAndXPDisplay

class CoinsAndXpItem(
    private val userData: UserData,
    private val onNavigateToCoinHistory: () -> Unit
) {
    @Composable
    fun Item() {        
        CoinsAndXPDisplay(
            userData = userData,
            onNavigateToCoinHistory = onNavigateToCoinHistory
        )
    }
}
