package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Adds one carousel card per premium benefit.
 */
internal fun LazyListScope.allFeaturesItems(benefits: List<PremiumBenefit>) {
    // No key is given, so each card is identified by its list position.
    items(benefits) { benefit ->
        PremiumBenefitCarouselCard(benefit)
    }
}
