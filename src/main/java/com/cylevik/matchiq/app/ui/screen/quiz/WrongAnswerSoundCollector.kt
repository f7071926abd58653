/*
 * Plays the wrong-answer sound effect through SoundManager each time a Unit is emitted, so an
 * event flow can be collected straight into it.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.flow.FlowCollector

internal class WrongAnswerSoundCollector(private val soundManager: SoundManager) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        soundManager.playSoundEffect(SoundManager.SoundType.WRONG_ANSWER)
    }
}
