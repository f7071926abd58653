/*
 * Calls refreshUserData on the held AuthViewModel each time the collected flow emits. The emitted
 * Unit value itself is never used.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FriendsScreenAuthRefresh(private val authViewModel: AuthViewModel) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        this.authViewModel.refreshUserData()
    }
}
