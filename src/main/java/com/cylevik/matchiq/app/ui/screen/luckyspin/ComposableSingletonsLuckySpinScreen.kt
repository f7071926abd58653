/*
 * Holds four composable row-scope lambdas as single shared instances. The first three draw
 * nothing; the fourth draws a black info icon described as prize information and sized with
 * adaptiveSize at 26.dp.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

internal object ComposableSingletonsLuckySpinScreen {
    /**
     * Empty content, for slots that need a lambda but should show nothing.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { }
    internal val lambda_2: @Composable RowScope.() -> Unit = { }
    internal val lambda_3: @Composable RowScope.() -> Unit = { }
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Info, contentDescription = "Prize Information", modifier = Modifier.adaptiveSize(26.dp), tint = Color.Black)
    }

}
