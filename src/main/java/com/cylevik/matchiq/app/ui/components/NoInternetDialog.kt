/*
 * Shows a full-screen, non-cancelable no-internet alert on top of any screen content and styles it
 * with a pulsing orange glow. NetworkAwareScaffold draws the caller's content and then
 * NoInternetDialog over it, filling in fixed title, message and button text, while the caller
 * controls visibility through showDialog. The dialog only leaves the screen when the caller sets
 * showDialog back to false, usually in response to onDismiss from its button.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Wraps the content and overlays a no-internet dialog while [showDialog] is true.
 */
@Composable
fun NetworkAwareScaffold(
    showDialog: Boolean,
    onDialogDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    buttonText: String? = null,
    content: @Composable () -> Unit,
) {
    // The Box stacks its children, so content is drawn first and the dialog composes above it.
    Box(modifier = modifier) {
        content()

        // The scaffold's buttonText parameter becomes the optional retryMessage line, not the
        // button label; the button always reads "RETRY".
        NoInternetDialog(
            showDialog = showDialog,
            title = "CONNECTION LOST",
            message = "No internet connection detected. Please check your network and try again.",
            buttonText = "RETRY",
            onDismiss = onDialogDismissed,
            retryMessage = buttonText,
        )
    }
}

/**
 * Modal dialog alerting the user of no network connectivity.
 */
@Composable
fun NoInternetDialog(
    showDialog: Boolean,
    title: String,
    message: String,
    buttonText: String,
    onDismiss: () -> Unit,
    retryMessage: String? = null,
) {
    // Returning before the transition is created means no animation runs while the dialog is
    // hidden, and it restarts from 0.4 each time the dialog reappears.
    if (!showDialog) return

    val infiniteTransition = rememberInfiniteTransition(label = "pulsingGlow")
    // Alpha moves from 0.4 to 0.8 over 1000 ms and then reverses, so one full bright-and-dim cycle
    // takes 2 seconds; the card shadow and the icon glow both read this value.
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.8f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(1000),
                repeatMode = RepeatMode.Reverse,
            ),
        label = "alphaPulse",
    )

    // Back presses and outside taps still reach onDismissRequest, but that handler is empty, so
    // showDialog is unchanged and the dialog stays; only the button calls onDismiss.
    Dialog(
        onDismissRequest = { },
        properties =
            DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
    ) {
        // Holds the theme colour set in a short local name for the modifiers and texts below.
        val colors = MatchIQColors
        // Modifier order matters: the outer padding sets the side margin, the shadow is drawn
        // before clip so it stays outside the rounded card, and the inner padding applies inside
        // the dark background.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = MaterialTheme.appSpacing.extraLarge)
                    .fillMaxWidth()
                    .shadow(
                        elevation = 32.dp,
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                        spotColor = colors.fireOrange.copy(alpha = glowAlpha),
                    ).clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)))
                    .background(colors.arenaDarker)
                    .padding(MaterialTheme.appSpacing.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tint stays solid orange, while the graphics layer adds an 8 dp shadow whose
            // colours follow glowAlpha.
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = "Warning",
                modifier =
                    Modifier
                        .adaptiveSize(48.dp)
                        .graphicsLayer {
                            // Pulsing orange glow around the warning icon
                            shadowElevation = 8.dp.toPx()
                            ambientShadowColor = colors.fireOrange.copy(alpha = glowAlpha)
                            spotShadowColor = colors.fireOrange.copy(alpha = glowAlpha)
                        },
                tint = colors.fireOrange,
            )
            // Adds a small gap between the icon and the title.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            // The title is uppercased here, so callers can pass it in any case.
            Text(
                text = title.uppercase(),
                modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.small),
                color = colors.fireOrange,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The message is centred and shown at 70% white so it reads as secondary to the title.
            Text(
                text = message,
                modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.extraLarge),
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The retry line appears only when retryMessage is non-null; the lambda's message
            // shadows the outer message parameter.
            retryMessage?.let { message ->
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))
                // With the previous Text's bottom padding plus this spacer, the gap above the
                // retry line is twice extraLarge.
                Text(
                    text = message,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.appSpacing.medium),
                    color = colors.fireOrange.copy(alpha = 0.9f),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // A tap calls onDismiss, and the caller must clear showDialog for the dialog to
            // disappear.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                border = BorderStroke(1.dp, colors.victoryGold.copy(alpha = 0.3f)),
            ) {
                // Like the title, the label is uppercased whatever case is passed in.
                Text(buttonText.uppercase())
            }
        }
    }
}
