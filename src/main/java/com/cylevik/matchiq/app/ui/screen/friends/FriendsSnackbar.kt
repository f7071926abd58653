/*
 * Shows the given visuals on the host, suspends until the snackbar is dismissed or times out, then
 * notifies the view model, so it must run in a coroutine.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.material3.SnackbarHostState
import com.cylevik.matchiq.app.ui.viewmodel.AppSnackbarVisuals
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel

suspend fun showFriendsSnackbar(
                    snackbarHostState: SnackbarHostState,
                    visuals: AppSnackbarVisuals,
                    viewModel: FriendsViewModel
                ) {
                    snackbarHostState.showSnackbar(visuals)
                    viewModel.onSnackbarDismissed()
                }
