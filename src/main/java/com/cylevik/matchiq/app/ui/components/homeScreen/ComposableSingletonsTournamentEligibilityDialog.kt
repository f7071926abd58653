/*
 * Two button labels for the tournament eligibility dialog, both bold text given as RowScope
 * content.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Composable singleton lambdas for tournament eligibility feature
internal val eligibilityGotItButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("Got It", fontWeight = FontWeight.Bold)
}
/**
 * Has the same bold weight as "Got It", so neither choice looks stronger than the other.
 */
internal val eligibilityKeepPlayingButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("Keep Playing", fontWeight = FontWeight.Bold)
}
