/*
 * A no-argument action that passes its stored friend to onShowRemoveDialog when invoked.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.data.model.Friend

internal class ShowRemoveDialog(
    internal val onShowRemoveDialog: (Friend) -> Unit,
    internal val friend: Friend
) : () -> Unit {

    override fun invoke() {
        onShowRemoveDialog(friend)
    }
}
