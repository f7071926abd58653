package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

// Composable singleton lambdas for quick actions feature
internal val quickActionsPracticeBadgeContent: @Composable (BoxScope.() -> Unit) = {
    Icon(
        painterResource(R.drawable.friends),
        contentDescription = "Practice",
        modifier = Modifier
            .adaptiveSize(24.dp), // Relative size according to screen
        tint = MatchIQColors.neonGreen
    )
}
