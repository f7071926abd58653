package com.cylevik.matchiq.app.ui.screen.dailySolo

import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel

/**
 * Action for skipping to the next question.
 */
private class SkipToNextQuestionAction(
    private val viewModel: DailySoloChallengeViewModel
) : () -> Unit {
    override fun invoke() {
        // Delegates directly to the view model and keeps no state itself.
        viewModel.skipToNextQuestion()
    }
}
