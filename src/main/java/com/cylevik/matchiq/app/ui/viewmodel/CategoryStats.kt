package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.QuestionCategory

/**
 * Results in one category. winRate and accuracy are percentages from 0 to 100.
 */
data class CategoryStats(
    val category: QuestionCategory,
    val matchesPlayed: Int,
    val wins: Int,
    val losses: Int,
    val winRate: Double,
    val averageScore: Int,
    val bestScore: Int,
    val correctAnswers: Int,
    val totalQuestions: Int,
    val accuracy: Double,
    val isFavorite: Boolean
)
