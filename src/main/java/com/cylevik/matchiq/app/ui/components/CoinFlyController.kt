package com.cylevik.matchiq.app.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Controller to trigger coin emissions from anywhere.
 */
class CoinFlyController {
    /**
     * Buffers up to 16 requests for slow collectors; with no collector, requests are discarded.
     */
    internal val requests = MutableSharedFlow<FlyCoinsRequest>(extraBufferCapacity = 16)

    // Positions of the coin sources, keyed by tag
    internal val sources = SnapshotStateMap<String, Offset>()

    // Position the coins fly towards
    internal var target by mutableStateOf<Offset?>(null)

    /**
     * Never suspends; a request is dropped when the buffer is full.
     */
    fun launch(fromTag: String, amount: Int) {
        requests.tryEmit(FlyCoinsRequest(fromTag, amount))
    }
}
