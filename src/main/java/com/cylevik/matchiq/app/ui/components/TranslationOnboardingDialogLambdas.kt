/*
 * Holds five fixed composable pieces: a close icon and four RowScope blocks for row content, two
 * pairing an icon with a label and two plain labels. Each is a value on a singleton object, so it
 * is built once and shared on every read. Both icon-and-label rows share one layout: a 20 dp
 * adaptive icon, then the theme's small spacing, then the text, all centred both ways.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

internal object TranslationOnboardingDialogLambdas {
    /**
     * This matches the close icon in QuickLanguagePickerDialogLambdas: white at 60 percent alpha
     * with a Close description for accessibility.
     */
    val lambda1: @Composable () -> Unit = @androidx.compose.runtime.Composable {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    tint = Color.White.copy(alpha = 0.6f)
                )
            }
    /**
     * Icon and text get their own Row even though the receiver is already a RowScope, so the
     * centring is set here rather than left to the caller's arrangement.
     */
    val lambda2: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null because the text beside it already names the
                    // action, so accessibility services skip the icon.
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(20.dp)
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                    Text("Go to Settings")
                }
            }
    val lambda3: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A Color.Unspecified tint keeps the drawable's own colours, whereas Icon
                    // would otherwise recolour it with the current content colour.
                    Icon(
                        painter = painterResource(R.drawable.premium_vip_icon),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(20.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                    // Gold colour, bold weight and bodyMedium style make this label stand out from
                    // the plain labels around it, which set no styling.
                    Text(
                        "Go Premium",
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
    /**
     * These two labels set no colour or style, so they take their text styling entirely from
     * wherever they are placed.
     */
    val lambda4: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
                Text("Maybe Later")
            }
    val lambda5: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable { Text("Got It!") }
}
