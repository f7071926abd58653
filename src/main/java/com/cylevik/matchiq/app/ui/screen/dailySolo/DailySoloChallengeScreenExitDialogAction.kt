/*
 * Gives the exit dialog a Cancel text button that only writes false into the caller-owned flag, so
 * the dialog hides and nothing else is triggered.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

/**
 * Dismiss button of the exit dialog; closes the dialog.
 */
@Composable
internal fun DailySoloChallengeScreenExitDialogAction(showExitDialog: MutableState<Boolean>) {
    TextButton(
        onClick = { showExitDialog.value = false },
        colors = ButtonDefaults.textButtonColors(contentColor = MatchIQColors.ElectricBlue)
    ) {
        Text(text = "Cancel")
    }
}
