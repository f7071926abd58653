/*
 * Wraps a user and a callback as a no-argument function that sends that user's uid when invoked.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.data.model.UserSearch

internal class SendFriendRequestAction(
    private val user: UserSearch,
    private val onSendRequest: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSendRequest(user.uid)
    }
}
