package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.cylevik.matchiq.app.util.SoundManager

/**
 * Stops the battle music when this composable leaves the composition.
 */
@Composable
private fun BattleMusicLifecycle(soundManager: SoundManager) {
    // A Unit key never changes, so the effect is never restarted. onDispose runs once, when this
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose { soundManager.stopBattleMusic() }
    }
}
