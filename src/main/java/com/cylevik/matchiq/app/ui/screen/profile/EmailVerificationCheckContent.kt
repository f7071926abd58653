package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

internal class EmailVerificationCheckContent(
    private val isCheckingVerification: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // When true, the label becomes a nested row with the spinner and text spaced 8dp apart.
        if (isCheckingVerification) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The white spinner is sized through adaptiveSize from 14dp, with a 2dp stroke,
                // and sits left of the text.
                CircularProgressIndicator(
                    modifier = Modifier.adaptiveSize(14.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
                Text(
                    "Checking...",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        } else {
            // Uses the same weight and style as "Checking...", so the typography stays the same
            // between the two states.
            Text(
                "I've Verified",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
