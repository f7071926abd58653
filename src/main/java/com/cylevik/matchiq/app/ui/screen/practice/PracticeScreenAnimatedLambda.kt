/*
 * Handles the "next" and "exit" actions of a practice question. Each next tap counts toward a
 * rewarded ad, may show an interstitial to non-premium users, and then advances the question. The
 * tap reads state through the held State delegates and the view model, and calls
 * moveToNextQuestion once on every branch, either directly or from an ad callback.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import app.practice.PracticeUiState
import app.practice.PracticeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

class PracticeScreenAnimatedLambda(
    private val viewModel: PracticeViewModel,
    private val context: Context,
    private val userStateDelegate: State<UserUiState>,
    private val activity: Activity?,
    private val adViewModel: AdViewModel,
    private val uiStateDelegate: State<PracticeUiState>,
    private val showExitDialogDelegate: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        ActionButtonsSection(
            uiStateDelegate.value.showAnswer,
            {
                // Every fifth tap shows a rewarded ad; otherwise non-premium users may get an interstitial.
                if (++viewModel.nextClickCount >= 5) {
                    showRewardedAd(context) {
                        viewModel.nextClickCount = 0
                        viewModel.moveToNextQuestion()
                    }
                } else if (!userStateDelegate.value.userData.isPremium) {
                    // Reads the view model's state at tap time rather than the composed snapshot
                    // in uiStateDelegate.
                    val state = viewModel.uiState.value
                    val answeredCount = state.answeredCount
                    // Needs a positive multiple of five: answeredCount 10 shows the ad, while 0 or
                    // 7 skip it. A revealed answer or a finished session also skips it.
                    if (answeredCount > 0 && !state.showAnswer && !state.isFinished && answeredCount % 5 == 0) {
                        // An interstitial needs an Activity, so without one the question advances
                        // at once.
                        if (activity != null) {
                            adViewModel.showInterstitialAd(activity) { viewModel.moveToNextQuestion() }
                        } else {
                            viewModel.moveToNextQuestion()
                        }
                    } else {
                        viewModel.moveToNextQuestion()
                    }
                } else {
                    viewModel.moveToNextQuestion()
                }
            },
            { showExitDialogDelegate.value = true }
        )
        // Adds 16 dp of space below the buttons.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
