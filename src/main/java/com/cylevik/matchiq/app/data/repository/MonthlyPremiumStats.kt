/*
 * Holds one month's premium counts as base, real-user and total figures.
 */
package com.cylevik.matchiq.app.data.repository

data class MonthlyPremiumStats(
    val month: String,
    val year: Int,
    val monthNumber: Int,
    val baseCount: Int,
    val realUserCount: Int,
    val totalCount: Int
)
