/*
 * Forwards every dependency it receives to an AppNavHostContent instance and renders that
 * instance's Content with the given inner padding, so the graph itself and the logout dialog are
 * built there.
 */
package com.cylevik.matchiq.app.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.CoroutineScope

/**
 * The app's navigation graph, started at startDestination, with the logout confirmation drawn
 * over it.
 */
@Composable
fun AppNavHostGraph(
    navController: NavHostController,
    startDestination: String,
    coroutineScope: CoroutineScope,
    context: Context,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    userViewModel: UserViewModel,
    soundManager: SoundManager,
    friendsViewModel: FriendsViewModel,
    animatedBlurRadius: State<Float>,
    authViewModel: AuthViewModel,
    showLogoutDialog: MutableState<Boolean>,
    innerPadding: PaddingValues = PaddingValues(),
) {
    // Arguments are positional, so their order must match the AppNavHostContent constructor.
    // innerPadding is not part of the constructor and goes only to Content, defaulting to no
    // padding. A new AppNavHostContent is created on each recomposition of this function.
    AppNavHostContent(
        navController,
        startDestination,
        coroutineScope,
        context,
        authRepository,
        userRepository,
        userViewModel,
        soundManager,
        friendsViewModel,
        animatedBlurRadius,
        authViewModel,
        showLogoutDialog,
    ).Content(innerPadding)
}
