/*
 * Renders one lazy-list item that passes the view model's coin, XP booster and lifeline package
 * lists to storeCategories, with a callback that stores the tapped item in selectedItem.
 */
package app.ui.store

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.viewmodel.StoreViewModel

// Lazy list item content showing the coin, XP booster and lifeline packages.
class StorePackagesContent(
    private val viewModel: StoreViewModel,
    private val selectedItem: MutableState<Any?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val coinPackages = viewModel.coinPackages
        val xpPacks = viewModel.xpBoosterPacks
        val lifeline = viewModel.lifelinePacks
        // remember has no key, so the callback built on first composition, with the first
        // selectedItem given, is kept afterwards.
        val callback = remember { StoreItemCallback(2, selectedItem) }
        storeCategories(coinPackages, xpPacks, lifeline, callback, viewModel)
    }
}
