/*
 * Supplies the dismiss button for an error dialog; a tap asks the profile view model to clear its
 * error.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel

internal class ClearErrorDialogContent(
    private val profileViewModel: ProfileViewModel
) {
    @Composable
    fun invoke() {
        // The first argument is Button's onClick.
        Button({ profileViewModel.clearError() }) {
            Text("Dismiss")
        }
    }
}
