package com.cylevik.matchiq.app.data.local

import com.cylevik.matchiq.app.data.model.Question

/**
 * Cached Daily Solo session data
 */
data class CachedDailySoloData(
    val questions: List<Question>,
    val currentIndex: Int,
    val heartsRemaining: Int = 3,  // Daily Solo starts with 3 hearts
    val correctAnswersCount: Int = 0,
    val totalXP: Int = 0,
    val currentStreak: Int = 0,
    val bestStreak: Int = 0
)
