/*
 * Supplies the OK button of the edit-locked dialog, which closes it by writing false to
 * caller-owned state.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class EditLockedDialogContent(
    private val showEditLockedDialog: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // The MutableState belongs to the caller, so setting it false recomposes whatever reads
        // it, such as the dialog's visibility check.
        TextButton({ showEditLockedDialog.value = false }) {
            Text("OK")
        }
    }
}
