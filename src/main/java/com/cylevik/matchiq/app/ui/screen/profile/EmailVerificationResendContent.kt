/*
 * Chooses the send or resend label from two values fixed at construction. A positive cooldown
 * shows a muted spinner with a seconds countdown. Otherwise the text reads "Send Email" before any
 * send and "Resend Email" after one.
 */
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

internal class EmailVerificationResendContent(
    private val resendCooldown: Int,
    private val hasBeenSent: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Zero or negative both count as finished. For example, 30 renders "Resend in 30s", while
        // 0 falls to the else branch.
        if (resendCooldown > 0) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.adaptiveSize(14.dp),
                    color = MatchIQColors.textMuted,
                    strokeWidth = 2.dp
                )
                // Unlike the idle label, this countdown text has no SemiBold weight.
                Text(
                    "Resend in ${resendCooldown}s",
                    style = MaterialTheme.typography.labelMedium
                )
            }
        } else {
            // hasBeenSent only matters once the cooldown is over and is ignored during a
            // countdown.
            Text(
                if (hasBeenSent) "Resend Email" else "Send Email",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
