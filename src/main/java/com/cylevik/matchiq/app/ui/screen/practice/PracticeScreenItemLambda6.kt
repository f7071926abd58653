/*
 * Shows the practice action buttons inside an AnimatedFadeSlideIn wrapper. It forwards the seven
 * constructor arguments unchanged to PracticeScreenAnimatedLambda, which handles the tap logic.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import app.practice.PracticeUiState
import app.practice.PracticeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

/**
 * List item that shows the action buttons inside [AnimatedFadeSlideIn].
 */
internal class PracticeScreenItemLambda6(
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
        // Passes 120 as AnimatedFadeSlideIn's first argument.
        AnimatedFadeSlideIn(120) {
            // A new instance is built on each composition of this block, with the arguments in the
            // same order as the target constructor.
            PracticeScreenAnimatedLambda(
                viewModel,
                context,
                userStateDelegate,
                activity,
                adViewModel,
                uiStateDelegate,
                showExitDialogDelegate
            ).Content()
        }
    }
}
