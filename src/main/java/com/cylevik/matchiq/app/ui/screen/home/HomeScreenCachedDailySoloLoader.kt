/*
 * Reads the cached daily solo progress and copies hearts remaining and the current question index
 * into state that the caller owns, overwriting both on each invoke.
 */
package com.cylevik.matchiq.app.ui.screen.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.data.local.getCachedDailySoloData

internal class HomeScreenCachedDailySoloLoader(
    private val context: Context,
    private val cachedHearts: MutableState<Int?>,
    private val cachedQuestionIndex: MutableState<Int?>
) {
    suspend operator fun invoke() {
        getCachedDailySoloData(context).let { data ->
            cachedHearts.value = data.heartsRemaining
            cachedQuestionIndex.value = data.currentIndex

            data.heartsRemaining
            data.currentIndex
            data.correctAnswersCount
        }
    }
}
