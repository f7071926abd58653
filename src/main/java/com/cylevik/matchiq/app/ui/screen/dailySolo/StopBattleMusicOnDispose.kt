/*
 * Stops battle music through the given SoundManager when the owning DisposableEffect leaves
 * composition or restarts.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import androidx.compose.runtime.DisposableEffectResult

import com.cylevik.matchiq.app.util.SoundManager

class StopBattleMusicOnDispose(private val soundManager: SoundManager) : DisposableEffectResult {
    override fun dispose() {
        soundManager.stopBattleMusic()
    }
}
