/*
 * Immutable value holding one recent activity's type, opponent, score, timeAgo and coins.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class RecentActivity(
    val type: String,
    val opponent: String,
    val score: String,
    val timeAgo: Long,
    val coins: Int
)
