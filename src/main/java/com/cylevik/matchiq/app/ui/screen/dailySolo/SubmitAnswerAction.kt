/*
 * Wraps the view model's answer submission as an (Int) -> Unit function value that forwards the
 * chosen option.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel

/**
 * Action for submitting an answer.
 */
private class SubmitAnswerAction(
    private val viewModel: DailySoloChallengeViewModel
) : (Int) -> Unit {
    override fun invoke(option: Int) {
        viewModel.submitAnswer(option)
    }
}
