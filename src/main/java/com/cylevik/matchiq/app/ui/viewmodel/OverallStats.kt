/*
 * Holds aggregate game statistics as one immutable value whose defaults describe a record with no
 * games played.
 */
package com.cylevik.matchiq.app.ui.viewmodel

/**
 * With no arguments, every field is zero except currentLevel, which starts at 1; winRate and
 * averageScore are not derived from the totals here, so callers must keep them consistent.
 */
data class OverallStats(
    val totalGames: Int = 0,
    val totalWins: Int = 0,
    val totalLosses: Int = 0,
    val winRate: Double = 0.0,
    val averageScore: Double = 0.0,
    val totalScore: Int = 0,
    val currentStreak: Int = 0,
    val bestStreak: Int = 0,
    val totalXP: Int = 0,
    val currentLevel: Int = 1,
    val totalCoins: Int = 0,
    val averageAnswerTime: Double = 0.0,
    val perfectGames: Int = 0,
    val comebackWins: Int = 0
)
