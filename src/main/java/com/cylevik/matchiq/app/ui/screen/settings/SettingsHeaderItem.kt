/*
 * Wraps SettingsHeader as a lazy-list item, handing it the NavController without adding any layout
 * of its own.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Settings header item.
 */
@Composable
private fun LazyItemScope.SettingsHeaderItem(navController: NavController) {
    SettingsHeader(navController = navController)
}
