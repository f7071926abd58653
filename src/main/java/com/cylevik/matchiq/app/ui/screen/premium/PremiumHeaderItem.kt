package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController

/**
 * Adds the header row of the premium screen.
 *
 * @param navController The navigation controller to handle screen transitions (e.g., going back).
 */
internal fun LazyListScope.premiumHeaderItem(navController: NavController) {
    // A single row that hands navController to PremiumHeaderSection for its navigation.
    item {
        PremiumHeaderSection(navController)
    }
}
