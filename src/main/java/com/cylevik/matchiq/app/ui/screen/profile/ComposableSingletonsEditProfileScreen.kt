/*
 * Holds fixed composable content blocks for the edit-profile screen: a "Dismiss" label with a row
 * receiver, a back-arrow icon, and the "USERNAME" and "EMAIL" labels, each built once and kept in
 * an object field.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import androidx.compose.ui.unit.dp

object ComposableSingletonsEditProfileScreen {

    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    /**
     * The arrow is drawn at an adaptive 28 dp in the theme's electric blue, and "Back" is the text
     * that accessibility services read for it.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.adaptiveSize(28.dp),
            tint = MatchIQColors.ElectricBlue
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text("USERNAME")
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text("EMAIL")
    }
}
