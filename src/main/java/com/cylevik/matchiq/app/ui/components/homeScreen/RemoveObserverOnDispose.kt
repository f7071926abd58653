/*
 * Removes the given observer from the owner's lifecycle when a DisposableEffect leaves
 * composition, undoing an earlier addObserver.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RemoveObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
