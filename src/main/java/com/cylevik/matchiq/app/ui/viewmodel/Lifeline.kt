/*
 * Holds a lifeline's remaining count and whether it was used, immutably.
 */
package com.cylevik.matchiq.app.ui.viewmodel

/**
 * Defaults mean zero count and not used; change it with copy().
 */
data class Lifeline(
    val count: Int = 0,
    val used: Boolean = false,
)
