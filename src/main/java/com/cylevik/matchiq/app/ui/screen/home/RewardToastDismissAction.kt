/*
 * Hides the reward toast two seconds after being invoked. Because delay suspends, cancelling the
 * caller leaves the toast showing.
 */
package com.cylevik.matchiq.app.ui.screen.home

import kotlinx.coroutines.CoroutineScope

internal class RewardToastDismissAction(
    private val showRewardToast: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(2000L)
        showRewardToast.value = false
    }
}
