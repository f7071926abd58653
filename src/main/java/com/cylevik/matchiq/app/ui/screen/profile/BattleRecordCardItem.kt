/*
 * Wraps BattleRecordCard as a lazy-list item, passing the user data through unchanged.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.data.model.UserData

/**
 * Battle Record Card - Uses existing BattleRecordCard component
 */
internal class BattleRecordCardItem(
    private val userData: UserData
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // userData is a plain constructor value, so new stats need a new instance.
        BattleRecordCard(userData = userData)
    }
}
