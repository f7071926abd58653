package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Content of the confirm button: a spinner while a purchase is running, otherwise the label.
 *
 * @param isPurchasing Whether a purchase is currently in progress.
 */
internal fun purchaseButtonContent(isPurchasing: Boolean): @Composable RowScope.() -> Unit = {
    if (isPurchasing) {
        // The spinner replaces the label rather than sitting beside it. The caller decides which
        // one shows through isPurchasing when it builds this lambda.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        // This branch is shown whenever no purchase is in progress.
        Text(
            "Confirm",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
