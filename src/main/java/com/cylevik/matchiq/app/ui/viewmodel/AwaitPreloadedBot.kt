/*
 * Polls every 100 ms until a bot is preloaded or preloading stops; null means none arrived.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.delay

private suspend fun MatchmakingViewModel.awaitPreloadedBot(): User? {
    while (preloadedBot == null && preloadJob?.isActive == true) {
        delay(100)
    }
    return preloadedBot
}
