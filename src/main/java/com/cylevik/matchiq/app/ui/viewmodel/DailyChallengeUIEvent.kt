/*
 * Feedback events the daily challenge view model emits for the screen to display.
 */
package com.cylevik.matchiq.app.ui.viewmodel

// UI Event classes
sealed class DailyChallengeUIEvent {
    data class ShowSuccessMessage(val message: String) : DailyChallengeUIEvent()
    /**
     * Text is preformatted, for example "2/5 wins".
     */
    data class ShowProgressUpdate(val progress: String) : DailyChallengeUIEvent()
    data class ShowError(val message: String) : DailyChallengeUIEvent()
}
