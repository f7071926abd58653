/*
 * Shows a two-button confirmation before logging out, styled with the app's dark container, a blue
 * title and an orange confirm action. It holds no state: the caller decides whether it is shown
 * and receives either onConfirm or onCancel. Any dismissal outside the buttons is routed to
 * onCancel as well.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions

@Composable
fun LogoutConfirmationDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    val dimensions = MaterialTheme.appDimensions

    val shape = RoundedCornerShape(
        dimensions.scaledCornerRadius(16.dp)
    )
    // The colours are gathered up front so the dialog's whole palette can be read and changed in
    // one place.
    val containerColor = MatchIQColors.arenaDark
    val titleColor = MatchIQColors.electricBlue
    val textColor = Color.Unspecified
    val confirmColor = MatchIQColors.fireOrange
    // Cancel is gray and confirm is orange, so the logout action is the one that stands out.
    val cancelColor = Color.Gray

    // onDismissRequest shares onCancel, so a back press or a tap outside the dialog behaves
    // exactly like pressing Cancel and never triggers onConfirm.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = confirmColor
                )
            ) {
                Text("Log Out")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onCancel,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = cancelColor
                )
            ) {
                Text("Cancel")
            }
        },
        title = { Text("Log Out") },
        text = { Text("Are you sure you want to log out?") },
        shape = shape,
        containerColor = containerColor,
        titleContentColor = titleColor,
        textContentColor = textColor
    )
}
