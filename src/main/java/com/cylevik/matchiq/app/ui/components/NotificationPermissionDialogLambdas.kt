/*
 * Holds five fixed composable pieces for a notification permission prompt: two RowScope action
 * labels, an icon, a headline and a body column that lists benefits. Each is a parameterless value
 * on a singleton object, so it is created once and reused on every read. All texts are hard-coded
 * strings passed straight to Text.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

internal object NotificationPermissionDialogLambdas {
    val lambda1: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
            Text(
                "Enable Notifications"
            )
        }
    /**
     * Gray makes this label visually weaker than the one in lambda1, which sets no colour and
     * takes whatever content colour surrounds it.
     */
    val lambda2: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
            Text("Not Now", color = Color.Gray)
        }
    /**
     * The non-null contentDescription lets accessibility services announce this icon. Its 48 dp
     * size is fixed and does not pass through the adaptive size helpers used elsewhere in these
     * files.
     */
    val lambda3: @Composable () -> Unit = @androidx.compose.runtime.Composable {
            Icon(
                imageVector = Icons.Default.Notifications,
                contentDescription = "Notifications",
                modifier = Modifier.size(48.dp),
                tint = MatchIQColors.electricBlue
            )
        }
    val lambda4: @Composable () -> Unit = @androidx.compose.runtime.Composable {
            Text(
                text = "Stay Updated!",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    /**
     * Children are spaced by the theme's small spacing and centred horizontally. The closing note
     * adds that same spacing again as top padding, so it sits twice as far from the last benefit
     * as the benefits sit from each other.
     */
    val lambda5: @Composable () -> Unit = @androidx.compose.runtime.Composable {
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Enable notifications to receive:",
                    color = Color.White.copy(alpha = 0.9f),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Each emoji is part of the label string itself; NotificationBenefitItem receives
                // only that one text argument.
                NotificationBenefitItem("🏆 Tournament start alerts")
                NotificationBenefitItem("🎁 Daily reward reminders")
                NotificationBenefitItem("⚡ Mission completion updates")
                NotificationBenefitItem("👥 Friend challenges & invites")
                Text(
                    text = "You can customize notification preferences in settings anytime.",
                    modifier = Modifier.padding(top = MaterialTheme.appSpacing.small),
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
}
