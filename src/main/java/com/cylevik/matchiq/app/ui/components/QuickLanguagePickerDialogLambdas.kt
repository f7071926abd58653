/*
 * Holds one fixed close icon as a composable value on a singleton, tinted white at 60 percent
 * alpha. It has no click handling of its own.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

internal object QuickLanguagePickerDialogLambdas {
    val lambda1: @Composable () -> Unit = @androidx.compose.runtime.Composable {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    tint = Color.White.copy(alpha = 0.6f)
                )
            }
}
