/*
 * Referral screen state; it starts as loading, with no code and no error.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class ReferUiState(
    val referralCode: String? = null,
    val isLoading: Boolean = true,
    val error: String? = null
)
