/*
 * Asks ReviewManager for its debug info with the given context; the returned value and the scope
 * are both ignored.
 */
package com.cylevik.matchiq.app.ui.screen.home

import com.cylevik.matchiq.app.manager.ReviewManager
import kotlinx.coroutines.CoroutineScope

internal class DebugReviewInfoRequest(
    private val manager: ReviewManager,
    private val context: android.content.Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.getDebugInfo(context)
    }
}
