package app.ui.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Effect body that waits 2.5 seconds and then runs the given callback.
class DelayedDismissCoroutine(private val onDelay: () -> Unit) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // If the effect is cancelled during the delay, onDelay never runs.
        delay(2500L)
        onDelay()
    }
}
