/*
 * Has the shape of a flow error handler but does nothing with the error it receives, so no UI
 * state changes when it runs.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Challenge
import kotlinx.coroutines.flow.FlowCollector

internal class OutgoingChallengesErrorHandler(
    private val userId: String
) : suspend (FlowCollector<Challenge?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Challenge?>, cause: Throwable) {
    }
}
