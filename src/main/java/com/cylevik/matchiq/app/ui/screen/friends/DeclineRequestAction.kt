/*
 * A no-argument callback that, when invoked, passes the captured request's id to onDeclineRequest.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.data.model.FriendRequest

internal class DeclineRequestAction(
    private val onDeclineRequest: (String) -> Unit,
    private val request: FriendRequest,
) : () -> Unit {
    override fun invoke() {
        onDeclineRequest(request.id)
    }
}
