package com.cylevik.matchiq.app.ui.screen.profile

import S.U1_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class EditLockedDialogContent(
    private val showEditLockedDialog: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // Writes false into caller-owned state; the caller decides what that hides.
        U1_2.b({ showEditLockedDialog.value = false }) {
            Text("OK")
        }
    }
}
