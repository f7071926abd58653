/*
 * Supplies the refer screen's invite label as a stored composable lambda: a full-size Box centers
 * bold white "INVITE NOW" text built on the titleLarge style.
 */
package com.cylevik.matchiq.app.ui.screen.refer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a Kotlin object it holds one instance of the lambda, so every caller gets the same function.
 */
public object `ComposableSingletons$ReferScreenKt` {

    // Centered "INVITE NOW" label filling the available space.
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The explicit color, size, weight and spacing arguments override the matching values
            // from titleLarge.
            Text(
                text = "INVITE NOW",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
