/*
 * Small tab button, usable only inside a BoxScope, that asks the caller to switch to the requests
 * tab through onTabChange. It uses the Warning variant while "requests" is the active tab and the
 * Secondary variant otherwise.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant

@Composable
fun BoxScope.RequestsTabButton(onTabChange: (String) -> Unit, activeTab: String) {
            MatchIQButton(
                onClick = { onTabChange("requests") },
                variant = if (activeTab == "requests") MatchIQButtonVariant.Warning else MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Small
            ) {
                Text("Requests")
            }
        }
