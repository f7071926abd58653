/*
 * Persists the repository's current bot index under the given cache key by unwrapping the Ref
 * holder.
 */
package com.cylevik.matchiq.app.data.bot

import com.cylevik.matchiq.app.data.local.saveBotIndex

import kotlin.jvm.internal.Ref

internal suspend fun BotRepository.saveCurrentBotIndex(
    cacheKey: String,
    currentIndex: Ref.ObjectRef<Int>
) {
    saveBotIndex(context, cacheKey, currentIndex.element)
}
