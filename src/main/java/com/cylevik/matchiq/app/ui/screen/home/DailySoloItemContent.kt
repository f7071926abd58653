/*
 * Renders one home-list row that pairs the Daily Solo challenge card with a game-mode button,
 * followed by a spacer and the live activity footer. All inputs arrive through the constructor,
 * and the card's play click is built inside invoke. The click combines the solo state, the user's
 * premium flag and two cached progress values. It then either navigates straight into the
 * challenge or asks the caller to show a continue dialog. The State holders are read when the
 * click fires, so the decision uses the values current at that moment.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCard
import com.cylevik.matchiq.app.ui.components.homeScreen.GameMode
import com.cylevik.matchiq.app.ui.components.homeScreen.LiveActivityFooter
import com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionButton
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.manager.DailySoloUiState
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

/** LazyColumn item: Daily Solo card + mode selection button, then the live activity footer (from [HomeScreenContent]). */
internal class DailySoloItemContent(
    private val soloState: State<DailySoloUiState>,
    private val onNavigateToSoloDailyChallenge: () -> Unit,
    private val uiState: State<UserUiState>,
    private val onShowDailySoloContinueDialog: () -> Unit,
    private val onDailySoloInfoDialogStateChange: (Boolean) -> Unit,
    private val selectedMode: GameMode,
    private val onModeClick: () -> Unit,
    private val cachedQuestionIndex: MutableState<Int?>,
    private val cachedHearts: MutableState<Int?>,
) {
    /**
     * itemScope is not used.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The keys are the State holders and callbacks, not their values, so a change in solo or
        // user data keeps the same lambda. The cached question index and hearts are not keys
        // either, but every value is read at click time.
        val onDailySoloClick: () -> Unit = remember(
            soloState,
            onNavigateToSoloDailyChallenge,
            uiState,
            onShowDailySoloContinueDialog,
        ) {
            {
                val s = soloState.value
                val ds = s.dailySolo
                val attemptsUsed = ds.attemptsUsed

                // With zero attempts used, the click always navigates, whatever the premium flag
                // or cache says.
                when (attemptsUsed) {
                    0 -> onNavigateToSoloDailyChallenge()
                    else -> {
                        val user = uiState.value.userData
                        // Premium users navigate on any nonzero attempt count.
                        if (user.isPremium) {
                            onNavigateToSoloDailyChallenge()
                        } else {
                            // For non-premium users only counts 1 and 2 act; any other count makes
                            // the click do nothing.
                            if (attemptsUsed in 1..2) {
                                // A null cache counts as 0, so with nothing cached
                                // hasCachedProgress is false.
                                val cachedQ = cachedQuestionIndex.value ?: 0
                                val cachedH = cachedHearts.value ?: 0
                                val hasCachedProgress = cachedQ > 0 || cachedH > 0
                                // Example: attemptsUsed 1, cached index 4 and cached hearts 0 show
                                // the dialog, while cached hearts 2 navigate directly. Because
                                // cachedH > 0 already makes hasCachedProgress true, the outcome
                                // here depends only on cachedH.
                                val shouldShowContinue = ds.isAttemptInProgress || hasCachedProgress
                                // Resume directly only when hearts remain; otherwise ask first
                                if (shouldShowContinue && cachedH > 0) {
                                    onNavigateToSoloDailyChallenge()
                                } else {
                                    onShowDailySoloContinueDialog()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both children take weight 1f, so the card and the button split the row width equally.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.appSpacing.small),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reading soloState here, during composition, makes the row recompose when the solo
            // state changes.
            val s = soloState.value
            val ds = s.dailySolo
            DailySoloChallengeCard(
                onPlayClick = onDailySoloClick,
                attemptsUsed = ds.attemptsUsed,
                maxAttempts = ds.maxAttempts,
                todayTotalXP = ds.todayTotalXP,
                timeUntilReset = ds.timeUntilReset,
                onDialogStateChange = onDailySoloInfoDialogStateChange,
                isPremium = uiState.value.userData.isPremium,
                modifier = Modifier.weight(1f),
            )
            // selectedMode is a plain value fixed at construction, so a new mode needs a new
            // instance of this class.
            ModeSelectionButton(
                selectedMode = selectedMode,
                onClick = onModeClick,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(Modifier.height(MaterialTheme.appSpacing.small))
        // The online count comes from the user state, not the solo state.
        LiveActivityFooter(onlineCount = uiState.value.onlinePlayers)
    }
}
