/*
 * Holds an Int icon, a title, a description and a SettingType for one setting entry.
 */
package com.cylevik.matchiq.app.ui.screen.settings

data class SettingItem(
    val icon: Int,
    val title: String,
    val description: String,
    val type: SettingType
)
