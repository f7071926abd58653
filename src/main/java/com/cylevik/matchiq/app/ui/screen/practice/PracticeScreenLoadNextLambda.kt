/*
 * Shows a button labeled "Reset" that clears the user's practice progress through the view model.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.practice.PracticeViewModel

internal class PracticeScreenLoadNextLambda(
    private val viewModel: PracticeViewModel
) {

    @Composable
    fun Content() {
        TextButton(onClick = { loadNextQuestion(viewModel = viewModel) }) {
            Text("Reset")
        }
    }

    /**
     * Whatever its name, this only resets progress.
     */
    private fun loadNextQuestion(viewModel: PracticeViewModel) {
        // Runs in viewModelScope, so the reset follows the view model's lifetime, not the
        // composition's.
        viewModel.viewModelScope.launch {
            viewModel.resetUserProgress()
        }
    }
}
