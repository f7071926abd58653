package com.cylevik.matchiq.app.ui.screen.history

// Data class to hold player information
data class Player(
    val name: String = "You",
    val avatar: String = "",
    val level: Int = 0,
    val isPremium: Boolean = false
)
