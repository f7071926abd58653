/*
 * Holds one menu entry with an icon, a title, an optional badge, and a click action.
 */
package com.cylevik.matchiq.app.ui.components

data class MenuItem(
    val icon: Int,
    val title: String,
    val badge: String? = null,
    val action: () -> Unit
)
