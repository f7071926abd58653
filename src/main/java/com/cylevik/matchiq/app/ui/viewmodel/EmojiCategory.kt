/*
 * Holds a category name and its ordered list of emoji strings.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class EmojiCategory(
    val name: String,
    val emojis: List<String>
)
