package com.cylevik.matchiq.app.ui.screen.dailySolo

import V.F_2

import com.cylevik.matchiq.app.util.SoundManager

/**
 * dispose() stops battle music, so the music ends when this object is disposed.
 */
class StopBattleMusicOnDispose(private val soundManager: SoundManager) : F_2 {
    override fun dispose() {
        soundManager.stopBattleMusic()
    }
}
