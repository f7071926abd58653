/*
 * Pairs the daily solo snapshot with a loading flag and an optional error message.
 */
package com.cylevik.matchiq.app.manager

data class DailySoloUiState(
    val isLoading: Boolean = false,
    val dailySolo: DailySoloStateData = DailySoloStateData(),
    val error: String? = null
)
