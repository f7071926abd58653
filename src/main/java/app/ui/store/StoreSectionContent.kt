/*
 * Renders one lazy-list item whose section is fixed by kind: 0 sorts the ui state's featured items
 * and shows them with featuredSection, while any other value sorts the discounted items and shows
 * them with recommendedSection. In both cases, picking an item stores it in selectedItem through
 * StoreItemCallback.
 */
package app.ui.store

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.viewmodel.StoreUiState
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel

// Lazy list item content: kind 0 shows the featured section, any other kind the discounted one.
class StoreSectionContent(
    private val viewModel: StoreViewModel,
    private val uiState: MutableState<StoreUiState>,
    private val selectedItem: MutableState<Any?>,
    private val kind: Int
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // Reading uiState.value here recomposes the item whenever the state changes, and
                // the list is sorted again on every such pass.
                val featured =
                    uiState.value.featuredItems.sortedWith(PriceComparator(0))
                val callback = remember { StoreItemCallback(0, selectedItem) }
                featuredSection(featured, callback, viewModel)
            }
            else -> {
                val discounted =
                    uiState.value.discountedItems.sortedWith(PriceComparator(1))
                val callback = remember { StoreItemCallback(1, selectedItem) }
                recommendedSection(discounted, callback, viewModel)
            }
        }
    }
}
