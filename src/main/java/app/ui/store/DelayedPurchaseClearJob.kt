/*
 * Clears the store's purchase status three seconds after the purchaseSuccess flag is first read or
 * changes.
 */
package app.ui.store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.StoreUiState
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel
import kotlinx.coroutines.delay

@Composable
private fun DelayedPurchaseClearJob(
    uiState: State<StoreUiState>,
    viewModel: StoreViewModel
) {
    // Keying on the flag restarts the effect on each change and cancels a pending delay, so only
    // the latest value leads to a clear.
    LaunchedEffect(uiState.value.purchaseSuccess) {
        // The status is cleared after the delay whatever the purchase result
        uiState.value.purchaseSuccess
        delay(3000)
        viewModel.clearPurchaseStatus()
    }
}
