/*
 * Bundles daily performance series, trend directions and lists of improvement areas and strengths
 * into one immutable value.
 */
package com.cylevik.matchiq.app.ui.viewmodel

/**
 * Defaults give empty lists and STABLE for all three trends, so an instance built with no
 * arguments holds no data and shows no change.
 */
data class PerformanceTrends(
    val last7Days: List<DailyPerformance> = emptyList(),
    val last30Days: List<DailyPerformance> = emptyList(),
    val winRateTrend: TrendDirection = TrendDirection.STABLE,
    val scoreTrend: TrendDirection = TrendDirection.STABLE,
    val accuracyTrend: TrendDirection = TrendDirection.STABLE,
    val improvementAreas: List<String> = emptyList(),
    val strengths: List<String> = emptyList()
)
