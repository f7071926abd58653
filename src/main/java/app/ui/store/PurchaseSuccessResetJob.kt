/*
 * Clears a successful purchase status two seconds after purchaseSuccess becomes true.
 */
package app.ui.store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.StoreUiState
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel
import kotlinx.coroutines.delay

@Composable
private fun PurchaseSuccessResetJob(
    uiState: State<StoreUiState>,
    viewModel: StoreViewModel
) {
    LaunchedEffect(uiState.value.purchaseSuccess) {
        // A false value does nothing, and a flip before the two seconds end cancels the pending
        // clear.
        if (uiState.value.purchaseSuccess) {
            delay(2000)
            viewModel.clearPurchaseStatus()
        }
    }
}
