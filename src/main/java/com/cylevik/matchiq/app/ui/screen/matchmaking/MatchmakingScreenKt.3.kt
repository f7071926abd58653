package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppSpacing

/**
 * A dialog with one confirm button. It never hides itself: the caller must stop composing it, from
 * onDismiss (back press or tap outside) and from onConfirm if confirming should close it.
 */
@Composable
fun MatchIQAlertDialog(
    onDismiss: () -> Unit,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    confirmText: String
) {
    // Turning off the platform default width lets the card's fillMaxWidth span the window instead
    // of the narrower system dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val dimensions = MaterialTheme.getAppDimensions()
        val spacing = MaterialTheme.getAppSpacing()
        // Rounded dark card with an elevation shadow, sized by the adaptive dimensions
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MatchIQColors.ArenaDarker,
                    RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
                )
                .shadow(
                    dimensions.scaledSize(16.dp),
                    RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
                )
                .padding(spacing.extraLarge),
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = MatchIQColors.NeonGreen,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            // Secondary text is white at 70% alpha, so it reads dimmer than the neon title.
            Text(
                text = message,
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Only onConfirm runs on tap; onDismiss is not called, so confirming alone leaves
                // the dialog shown.
                MatchIQButton(
                    onClick = onConfirm,
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Default,
                    fullWidth = true,
                    content = {
                        Text(
                            text = confirmText
                        )
                    }
                )
            }
        }
    }
}
