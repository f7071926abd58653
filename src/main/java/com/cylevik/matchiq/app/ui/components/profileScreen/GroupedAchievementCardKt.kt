/*
 * Two composable lambdas for a button's content slot. They are typed as RowScope extensions so
 * they fit any RowScope content parameter. One shows a gift icon beside "CLAIM REWARD", the other
 * plain "CLAIM".
 */
package com.cylevik.matchiq.app.ui.components.profileScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

// Claim button content with icon
internal val claimRewardButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Sized through adaptiveSize from 16 dp, and kept 8 dp from the label by the inner Row.
        Icon(
            imageVector = Icons.Default.CardGiftcard,
            contentDescription = "Claim",
            modifier = Modifier.adaptiveSize(16.dp),
        )
        Text(
            text = "CLAIM REWARD",
        )
    }
}

/**
 * Text-only variant with no inner Row, so its Text lays out directly in the caller's RowScope.
 */
internal val claimButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "CLAIM",
    )
}
