/*
 * Cleanup result for a DisposableEffect: when Compose disposes it, it turns off the prize dialog
 * flag and sets the won prize to null.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * DisposableEffect for cleanup
 */
class LuckySpinDisposableEffect(
    private val showPrizeDialogDelegate: MutableState<Boolean>,
    private val wonPrizeDelegate: MutableState<Prize?>
) : DisposableEffectResult {
    override fun dispose() {
        showPrizeDialogDelegate.value = false
        wonPrizeDelegate.value = null
    }
}
