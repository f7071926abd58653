/*
 * Chooses a lazy item's content by index: index 0 gives the header and any other index an
 * announcement banner.
 */
package app.ui.store

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel

@Composable
private fun LazyItemScope.StoreItemContent(
    index: Int,
    target: Any
) {
    // The casts are unchecked, so target must be a NavController at index 0 and a StoreViewModel
    // at any other index.
    when (index) {
        0 -> storeHeader(target as NavController)
        else -> announcementBanner(target as StoreViewModel)
    }
}
