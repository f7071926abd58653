/*
 * Defines two lazy-list item lambdas: one draws SettingsSectionHeader and the other
 * SettingsSectionFooter, each given a plain Modifier.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    SettingsSectionHeader(
        modifier = Modifier
    )
}

internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    SettingsSectionFooter(
        modifier = Modifier
    )
}
