/*
 * Error handler for the incoming-challenge flow that rethrows cancellation so collection can still
 * be cancelled, and ignores every other error without touching state.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Challenge
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class IncomingChallengesErrorHandler : suspend (FlowCollector<Challenge?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Challenge?>, cause: Throwable) {
        if (cause is CancellationException) throw cause
    }
}
