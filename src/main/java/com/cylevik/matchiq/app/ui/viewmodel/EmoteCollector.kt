/*
 * Takes each emitted emote list and puts it in the view model state's recentEmotes, keeping the
 * rest of the state as it is.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.EmoteMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class EmoteCollector(private val model: QuizBattleViewModel) : FlowCollector<List<EmoteMessage>> {
    override suspend fun emit(emotes: List<EmoteMessage>) {
        emotes.size
        emotes.forEach { it.senderName }

        model._state.update { it.copy(recentEmotes = emotes) }
    }
}
