/*
 * Shows a "Reload" button that asks the view model to reload the current question.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.practice.PracticeViewModel

internal class PracticeScreenReloadLambda(
    private val viewModel: PracticeViewModel
) {
    @Composable
    fun Content() {
        TextButton(onClick = { viewModel.reloadQuestion() }) {
            Text("Reload")
        }
    }
}
