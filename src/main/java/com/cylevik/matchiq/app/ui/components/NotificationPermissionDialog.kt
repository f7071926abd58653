/*
 * Shows a Material 3 alert dialog that asks the user to turn on notifications, but only reports
 * the choice through callbacks and never requests the permission itself. Tapping "Enable" calls
 * onConfirm, while "Not Now", a back press or a tap outside all call onDismiss. The body lists the
 * benefits as rows drawn by NotificationBenefitItem, and the corner radius is scaled through the
 * adaptive theme dimensions.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Dialog asking the user to allow notifications.
 */
@Composable
fun NotificationPermissionDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The container is pinned to arenaDark instead of the theme surface colour, and the benefit
    // rows' near-white text depends on that dark background to stay readable.
    val containerColor = MatchIQColors.arenaDark

    // The dialog keeps no visibility state of its own, so the caller must stop composing it in
    // both callbacks. The caller also cannot tell a "Not Now" tap from an outside dismissal.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            MatchIQButton(
                onClick = onConfirm,
                variant = MatchIQButtonVariant.Primary,
                size = MatchIQButtonSize.Default,
                content = { Text("Enable") }
            )
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Not Now")
            }
        },
        icon = {
            Icon(imageVector = Icons.Filled.Notifications, contentDescription = null)
        },
        title = {
            Text("Enable Notifications")
        },
        text = {
            Column {
                NotificationBenefitItem("Get alerts when matches start")
                NotificationBenefitItem("Never miss your rewards")
            }
        },
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
        containerColor = containerColor
    )
}

/**
 * This function is internal so other components in the module can reuse it. The row spaces its
 * children by appSpacing.small, which has no effect while the row holds a single Text.
 */
@Composable
internal fun NotificationBenefitItem(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // White at 0.9 alpha softens the benefit lines against the dark container.
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.9f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
