/*
 * Holds an overall eligibility flag plus three condition flags, each set independently.
 */
package com.cylevik.matchiq.app.ui.screen.home

data class TournamentEligibility(
    val isEligible: Boolean,
    val levelMet: Boolean,
    val leagueMet: Boolean,
    val noViolations: Boolean
)
