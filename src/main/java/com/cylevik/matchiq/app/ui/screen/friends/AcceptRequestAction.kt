/*
 * A no-argument callback that, when invoked, passes the captured request's id to onAcceptRequest.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.data.model.FriendRequest

internal class AcceptRequestAction(
    private val onAcceptRequest: (String) -> Unit,
    private val request: FriendRequest,
) : () -> Unit {
    override fun invoke() {
        onAcceptRequest(request.id)
    }
}
