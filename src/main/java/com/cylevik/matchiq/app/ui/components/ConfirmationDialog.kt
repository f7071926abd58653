package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Generic custom confirmation dialog matching the MatchIQ aesthetic.
 * Rounded corners, elevated card design.
 *
 * @param title Dialog title
 * @param message Dialog message/description
 * @param onConfirm Called when confirm button is clicked
 * @param onDismiss Called when cancel or dismiss is triggered
 * @param confirmText Text for confirm button
 * @param dismissText Text for cancel button
 */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String = "Confirm",
    dismissText: String = "Cancel"
) {
    // The platform width cap is off, so the card's own horizontal padding and fillMaxWidth set its
    // width. Back presses and outside taps go to onDismiss, the same as the Cancel button. The
    // caller must remove the dialog from composition in onDismiss and onConfirm. In the card's
    // modifier chain, the first padding lies outside the background and works as a margin. The
    // last padding lies inside and insets the content. Shadow comes before clip so the clip does
    // not cut off the shadow.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Dialog Card
        Column(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.appSpacing.extraLarge)
                .fillMaxWidth()
                .shadow(MaterialTheme.appDimensions.scaledElevation(8.dp), RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(MatchIQColors.ArenaDark)
                .padding(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.small),
                color = MatchIQColors.ElectricBlue,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )

            // Message text
            Text(
                text = message,
                modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.large),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )

            // Button Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel Button
                TextButton(
                    onClick = onDismiss,
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Gray)
                ) {
                    // Cancel uses regular weight and grey text, so Confirm stays the more
                    // prominent action.
                    Text(
                        text = dismissText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Spacing between buttons
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

                // Confirm Button
                TextButton(
                    onClick = onConfirm,
                    colors = ButtonDefaults.textButtonColors(contentColor = MatchIQColors.FireOrange)
                ) {
                    // Confirm is the last child in a Row arranged to End, so it sits at the
                    // trailing edge. Bold orange text sets it apart from the grey Cancel label.
                    Text(
                        text = confirmText,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Generic custom info dialog matching the MatchIQ aesthetic.
 * Single-button dialog for one-way informational messages.
 *
 * @param title Dialog title
 * @param text Dialog message/description
 * @param onDismissRequest Called when the dialog is dismissed or the button is clicked
 * @param primaryButton Button text and the action run before dismissing
 */
@Composable
fun InfoDialog(
    title: String,
    text: String,
    onDismissRequest: () -> Unit,
    primaryButton: Pair<String, () -> Unit>
) {
    // Back presses and outside taps call only onDismissRequest, so primaryButton's action never
    // runs then. The caller must stop composing this dialog in onDismissRequest, because Dialog
    // does not hide itself.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Dialog Card
        Column(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.appSpacing.extraLarge)
                .fillMaxWidth()
                .shadow(MaterialTheme.appDimensions.scaledElevation(8.dp), RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(MatchIQColors.ArenaDark)
                .padding(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.small),
                color = MatchIQColors.ElectricBlue,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )

            // Message text
            Text(
                text = text,
                modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.large),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )

            // Single Button Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Single Button: runs the button action, then dismisses
                TextButton(
                    onClick = {
                        primaryButton.second()
                        onDismissRequest()
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MatchIQColors.FireOrange)
                ) {
                    // The label comes from primaryButton.first. The TextButton's onClick runs the
                    // action first and then dismisses the dialog.
                    Text(
                        text = primaryButton.first,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
