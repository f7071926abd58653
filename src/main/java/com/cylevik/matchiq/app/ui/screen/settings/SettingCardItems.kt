/*
 * Looks up the setting at index and renders it with SettingCard; an out-of-range index throws.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.SettingCardItems(settings: List<SettingItem>, index: Int) {
    com.cylevik.matchiq.app.ui.screen.settings.SettingCard(item = settings[index])
}
