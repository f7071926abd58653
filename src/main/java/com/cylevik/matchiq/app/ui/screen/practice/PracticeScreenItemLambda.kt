/*
 * Shows the explanation-ad section for the current question inside a surrounding column, only
 * while the answer is revealed. Visibility follows showAnswer from the held UI-state delegate. The
 * section slides and fades in, and slides and fades out, as that flag changes. All ad, user and
 * loading state is forwarded to showExplanationAd.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import app.practice.PracticeUiState
import app.practice.PracticeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

/**
 * List item that reveals the explanation section inside the surrounding column.
 */
internal class PracticeScreenItemLambda(
    private val thisColumn: ColumnScope,
    private val uiStateDelegate: State<PracticeUiState>,
    private val currentQuestion: Question,
    private val activity: Activity?,
    private val adViewModel: AdViewModel,
    private val viewModel: PracticeViewModel,
    private val userStateDelegate: State<UserUiState>,
    private val isAdLoadingDelegate: State<Boolean>,
) {
    @Composable
    fun Content() {
        // The column overload of AnimatedVisibility is an extension on ColumnScope, so it is
        // called on the stored scope.
        thisColumn.AnimatedVisibility(
            visible = uiStateDelegate.value.showAnswer,
            enter = slideInVertically() + fadeIn(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            // Passes the State holders themselves, not their current values, alongside the fixed
            // question captured at construction.
            showExplanationAd(
                activity = activity,
                adViewModel = adViewModel,
                question = currentQuestion,
                viewModel = viewModel,
                userState = userStateDelegate,
                uiStateDelegate = uiStateDelegate,
                isAdLoadingDelegate = isAdLoadingDelegate
            )
        }
    }
}
