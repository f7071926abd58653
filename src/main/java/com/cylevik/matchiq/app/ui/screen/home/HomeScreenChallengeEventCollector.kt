/*
 * Receives daily challenge UI events for the home screen and ignores every one of them.
 */
package com.cylevik.matchiq.app.ui.screen.home

import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeUIEvent

internal class HomeScreenChallengeEventCollector {
    /**
     * Marked suspend with no suspension point, so it can be called from a flow collector.
     */
    suspend fun handleChallengeEvent(event: DailyChallengeUIEvent) {
        // Challenge events need no handling on the home screen.
        when (event) {
            is DailyChallengeUIEvent.ShowSuccessMessage,
            is DailyChallengeUIEvent.ShowError,
            is DailyChallengeUIEvent.ShowProgressUpdate -> Unit
        }
    }
}
