/*
 * Unregisters a lifecycle observer from its owner when the DisposableEffect that returns this
 * result is disposed.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HomeScreenLifecycleDisposable1(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
