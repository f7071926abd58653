/*
 * Renders one page of a home-screen offer pager as an Enhanced3DOfferCard that fills its slot. The
 * card's offer data comes from the page index, four navigation callbacks and the current
 * flash-sale settings. pageOffset is fixed when the object is built. The two State values are read
 * inside invoke, so their changes recompose the card.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.viewmodel.HomeConfigState

class EnhancedOfferPage(
    private val onNavigateToRefer: () -> Unit,
    private val onNavigateToShop: () -> Unit,
    private val onNavigateToLuckySpin: () -> Unit,
    private val onNavigateToPremium: () -> Unit,
    private val pagerState: PagerState,
    private val pageOffset: Float,
    private val uiState: State<HomeConfigState>,
    private val userInteracting: MutableState<Boolean>
) {

    /**
     * pagerScope is unused, and only page decides which offer is shown.
     */
    @Composable
    fun invoke(pagerScope: PagerScope, page: Int) {
        // The four flash-sale values are passed by position, so their order must match the
        // HomeConfigState constructor.
        Enhanced3DOfferCard(
            offerData = getEnhancedOfferData(
                page = page,
                onNavigateToRefer = onNavigateToRefer,
                onNavigateToShop = onNavigateToShop,
                onNavigateToLuckySpin = onNavigateToLuckySpin,
                onNavigateToPremium = onNavigateToPremium,
                uiState = HomeConfigState(
                    uiState.value.flashSaleEnabled,
                    uiState.value.flashSaleTitle,
                    uiState.value.flashSaleDescription,
                    uiState.value.flashSaleButtonText
                )
            ),
            pagerState = pagerState,
            page = page,
            pageOffset = pageOffset,
            isUserInteracting = userInteracting.value,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .fillMaxHeight(fraction = 1f)
        )
    }
}
