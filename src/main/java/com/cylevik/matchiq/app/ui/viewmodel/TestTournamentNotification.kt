/*
 * Registers a reminder for a test tournament that starts the requested number of seconds from now.
 * It uses the normal tournament registration call and ignores any exception.
 */
package com.cylevik.matchiq.app.ui.viewmodel

internal fun UserViewModel.sendTestTournamentNotification(delaySeconds: Int) {
    try {
        val futureReminderTime = System.currentTimeMillis() + (delaySeconds * 1000L)

        registerForTournamentNotification(
            tournamentId = "test_tournament_${System.currentTimeMillis()}",
            tournamentName = "🏆 Test Tournament",
            startTime = futureReminderTime
        )
    } catch (e: Exception) {
        // Test notifications are best-effort; failures are ignored
    }
}
