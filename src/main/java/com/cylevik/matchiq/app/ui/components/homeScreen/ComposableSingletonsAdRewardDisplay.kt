package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

// Composable singleton lambdas for ad reward display feature
internal val adRewardOkButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("OK")
}
