package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable singleton lambdas for incoming challenge feature
internal val incomingChallengeRejectButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("Reject")
}
