/*
 * Wraps the featured content grid as one home-list row and passes its inputs through unchanged.
 * These are the practice and celebration navigation callbacks, the daily challenge and user view
 * models, the out-of-hearts dialog callback and the coin animation controller. The class holds no
 * state of its own and computes nothing.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGrid
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

/** LazyColumn item: featured content grid (from [HomeScreenContent]). */
internal class FeaturedContentItem(
    private val onNavigateToPractice: () -> Unit,
    private val onNavigateToDailyChallengeCelebration: () -> Unit,
    private val dailyChallengeViewModel: DailyChallengeViewModel,
    private val viewModel: UserViewModel,
    private val onShowOutOfHeartsDialog: () -> Unit,
    private val coinFly: CoinFlyController,
) {
    /**
     * itemScope is not used.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The box pins the grid to the top-start corner of the space it is given.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            FeaturedContentGrid(
                onNavigateToPractice = onNavigateToPractice,
                onNavigateToDailyChallengeCelebration = onNavigateToDailyChallengeCelebration,
                dailyChallengeViewModel = dailyChallengeViewModel,
                userViewModel = viewModel,
                onShowOutOfHeartsDialog = onShowOutOfHeartsDialog,
                coinFly = coinFly,
            )
        }
    }
}
