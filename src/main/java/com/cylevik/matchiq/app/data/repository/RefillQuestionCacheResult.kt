/*
 * Private helper that runs a suspending refill action and returns its result.
 */
package com.cylevik.matchiq.app.data.repository

private suspend fun <T> refillQuestionCacheResult(refillAction: suspend () -> T): T {
    return refillAction()
}
