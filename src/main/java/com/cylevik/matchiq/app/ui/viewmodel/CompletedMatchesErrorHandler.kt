/*
 * Error handler for the completed-matches flow that rethrows cancellation so the coroutine still
 * stops, and ignores any other error, leaving state as it was.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class CompletedMatchesErrorHandler : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Int>, cause: Throwable) {
        if (cause is CancellationException) throw cause
    }
}
