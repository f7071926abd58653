/*
 * Immutable record of one achievement; by default it is locked, with progress 0 of 100 and
 * category General.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class Achievement(
    val id: String,
    val name: String,
    val description: String,
    val iconUrl: String,
    val isUnlocked: Boolean = false,
    val progress: Int = 0,
    val maxProgress: Int = 100,
    val unlockedAt: Long = 0L,
    val category: String = "General"
)
