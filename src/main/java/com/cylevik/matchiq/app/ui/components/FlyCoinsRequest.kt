package com.cylevik.matchiq.app.ui.components

/**
 * Request payload for firing a flying-coins animation.
 */
data class FlyCoinsRequest(
    val fromTag: String,
    val amount: Int
)
