/*
 * Suspends while it animates the pager back into alignment on its current page.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToCurrentPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage)
}
