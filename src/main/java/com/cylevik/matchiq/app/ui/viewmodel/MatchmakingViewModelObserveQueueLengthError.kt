/*
 * Returns true only for an IOException while attempt is 0 or 1.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import java.io.IOException

private fun MatchmakingViewModel.observeQueueLengthError(
    cause: Throwable,
    attempt: Long,
): Boolean = cause is IOException && attempt < 2L
