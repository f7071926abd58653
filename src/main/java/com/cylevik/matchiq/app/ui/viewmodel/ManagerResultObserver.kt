package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.manager.DailySoloResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the results emitted by the daily solo challenge manager.
 * It reads the result values but does not change any state.
 */
internal object ManagerResultObserver :
    FlowCollector<DailySoloResult> {

    /**
     * Nothing here suspends, so collection continues without any delay from this collector.
     */
    override suspend fun emit(value: DailySoloResult) {
        // NoAttemptsRemaining and AdRetryGranted carry no values that are read here.
        when (value) {
            is DailySoloResult.AttemptStarted -> {
                value.attemptNumber
            }

            is DailySoloResult.AttemptCompleted -> {
                value.score
                value.xpEarned
            }

            is DailySoloResult.NoAttemptsRemaining -> {
            }

            is DailySoloResult.AdRetryGranted -> {
            }

            is DailySoloResult.Error -> {
                value.message
            }
        }
    }
}
