package app.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.cylevik.matchiq.app.data.model.StoreItem
import com.cylevik.matchiq.app.ui.screen.onboarding.onAnchorPositioned
import com.cylevik.matchiq.app.ui.screen.onboarding.onTargetPositioned

// Shared one-argument callback: kinds 0-2 store the picked item in the state,
// kinds 3 and 4 hand layout coordinates to the tutorial screen.
class StoreItemCallback(private val kind: Int, private val state: MutableState<Any?>) :
    (Any?) -> Unit {
    /**
     * Kinds 0-2 cast to StoreItem and kinds 3 and above to LayoutCoordinates, so any other
     * argument type throws ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> state.value = it as StoreItem
            1 -> state.value = it as StoreItem
            2 -> state.value = it as StoreItem
            // Only kind 3 goes to onTargetPositioned; 4 and any other value go to
            // onAnchorPositioned.
            3 -> onTargetPositioned(state, it as LayoutCoordinates)
            else -> onAnchorPositioned(state, it as LayoutCoordinates)
        }
    }
}
