package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

// Composable singleton lambdas for mode selection dropdown feature
internal val modeSelectionCloseIconContent: @Composable (RowScope.() -> Unit) = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "Close",
        modifier = Modifier.adaptiveSize(18.dp)
    )
}
