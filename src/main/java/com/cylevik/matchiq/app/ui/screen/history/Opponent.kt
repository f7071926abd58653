package com.cylevik.matchiq.app.ui.screen.history

// Data class to hold opponent information
data class Opponent(
    val name: String = "Opponent",
    val avatar: String = "",
    val isPremium: Boolean = false
)
