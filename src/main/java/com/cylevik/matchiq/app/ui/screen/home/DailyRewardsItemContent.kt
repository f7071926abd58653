package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.homeScreen.DailyRewardsSection
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

/** LazyColumn item: [DailyRewardsSection] (from [HomeScreenContent]). */
internal class DailyRewardsItemContent(
    private val viewModel: UserViewModel,
    private val coinFly: CoinFlyController,
    private val uiState: State<UserUiState>,
) {
    /**
     * The whole UserUiState is passed, not just its userData field. itemScope is not used.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        DailyRewardsSection(
            userUiState = uiState.value,
            userViewModel = viewModel,
            coinFly = coinFly,
        )
    }
}
