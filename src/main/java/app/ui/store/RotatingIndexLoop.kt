/*
 * Advances the shared index every four seconds after an initial four-second wait, wrapping to zero
 * after the last item.
 */
package app.ui.store

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun rotatingIndexLoop(
    items: List<*>,
    selectedIndex: MutableIntState
) {
    delay(4000)
    while (true) {
        selectedIndex.value = (selectedIndex.value + 1) % items.size
        delay(4000)
    }
}
