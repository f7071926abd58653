/*
 * Private helper that runs the given suspending refill action once.
 */
package com.cylevik.matchiq.app.data.repository

private suspend fun refillQuestionCacheOnce(refillAction: suspend () -> Unit) {
    refillAction()
}
