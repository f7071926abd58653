/*
 * Immutable value holding one profile's identity, accent colour, friend and premium flags, stats
 * and recent matches.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.ui.graphics.Color

/**
 * Callers may omit avatar and isPremium, which default to null and false; equality compares every
 * field, lists included.
 */
data class FriendProfile(
    val username: String,
    val displayName: String,
    val userId: String,
    val accent: Color,
    val isFriend: Boolean,
    val stats: List<FriendStat>,
    val recentMatches: List<RecentMatch>,
    val avatar: String? = null,
    val isPremium: Boolean = false
)
