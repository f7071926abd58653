package com.cylevik.matchiq.app.ui.navigation

import android.net.Uri
import com.cylevik.matchiq.app.data.local.hasSeenOnboardingFlow
import kotlinx.coroutines.flow.first
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.viewmodel.AuthState
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.MainViewModel
import com.cylevik.matchiq.app.ui.viewmodel.NavigationEvent
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Main navigation host for the application, configured with Jetpack Navigation Compose.
 * Handles startup flow, authentication state observation, and screen transitions.
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    authViewModel: AuthViewModel = viewModel(),
    authRepository: AuthRepository,
    userRepository: UserRepository,
    soundManager: SoundManager,
    userViewModel: UserViewModel = viewModel(),
    mainViewModel: MainViewModel,
    friendsViewModel: FriendsViewModel = viewModel()
) {
    val scope = rememberCoroutineScope()
    val activity = LocalContext.current
    val authState by authViewModel.authState.collectAsState()
    // Null means no destination has been chosen yet. It stays null while loading.
    val startDestinationState = remember { mutableStateOf<String?>(null) }
    var startDestination by startDestinationState
    var isLoading by remember { mutableStateOf(true) }
    val isLoggingOut = remember { mutableStateOf(false) }
    
    // Global loading state from MainViewModel
    val isNetworkLoading by mainViewModel.isLoading.collectAsState()
    
    // Blur radius for the screen behind the logout confirmation: 10 while it shows, back to 0
    // afterwards.
    val logoutBlur = animateFloatAsState(
        targetValue = if (isLoggingOut.value) 10f else 0f,
        label = "logoutBlurAnimation"
    )

    // Listen to UserViewModel navigation events from UI
    LaunchedEffect(userViewModel, navController, isLoading) {
        if (!isLoading) {
            // Collection starts only after startup finishes, because the effect is keyed on
            // isLoading. collectLatest cancels an unfinished handler when a newer event arrives.
            userViewModel.navigationEvent.collectLatest { event ->
                when (event) {
                    is NavigationEvent.ToQuizBattle -> {
                        // Sound effect when a match is found
                        soundManager.playSoundEffect(SoundManager.SoundType.MATCH_FOUND)
                        // Nine path segments are built in this fixed order, so the QuizBattle
                        // route must read its arguments in the same order.
                        val route = "${Screens.QuizBattle.route}/${event.player1Id}/${Uri.encode(event.player1Name)}/${event.player2Id}/${Uri.encode(event.player2Name)}/${event.category}/${event.difficulty}/${event.entryFee}/${event.matchId}/${event.battleModeType}"
                        navController.navigate(route) {
                            // Stops a second copy of the same route being pushed if it is already
                            // on top of the back stack.
                            launchSingleTop = true
                        }
                    }
                }
            }
        }
    }

    // Startup flow: wait for the global loading signal, then pick the start destination
    // from the authentication state.
    LaunchedEffect(authState, isNetworkLoading) {
        // Any new global network load sends the app back to the preloader and refreshes user data,
        // even after startup.
        if (isNetworkLoading) {
            isLoading = true
            startDestination = null // Hide the main UI behind the preloader screen
            authViewModel.refreshUserData()
        } else {
            // Once the global network request has finished,
            // we check the authentication state and finalize the startup transition.
            startDestination = when (authState) {
                is AuthState.Authenticated -> Screens.Home.route
                is AuthState.Unauthenticated, is AuthState.Error ->
                    if (hasSeenOnboardingFlow(activity).first()) Screens.Welcome.route else Screens.Onboarding.route
                is AuthState.Loading -> null
            }
            // While authState is still Loading, startDestination stays null, so the preloader
            // remains visible until auth resolves.
            isLoading = startDestination == null
        }
    }
    
    // Cross-fade transition between the startup screen and the main content.
    fun AnimatedContentTransitionScope<Boolean>.transform(): ContentTransform {
        return fadeIn(animationSpec = tween(500)) togetherWith
                fadeOut(animationSpec = tween(500))
    }

    // Shows the startup state while loading or until a destination exists. Each switch cross-fades
    // over 500 ms in both directions.
    AnimatedContent(
        targetState = isLoading || startDestination == null,
        transitionSpec = { transform() },
        label = "startup_transition"
    ) { loading ->
        AppNavHostTransition(
            startDestination = startDestinationState,
            navController = navController,
            coroutineScope = scope,
            context = activity,
            authRepository = authRepository,
            userRepository = userRepository,
            userViewModel = userViewModel,
            soundManager = soundManager,
            friendsViewModel = friendsViewModel,
            animatedBlurRadius = logoutBlur,
            authViewModel = authViewModel,
            showLogoutDialog = isLoggingOut,
        )(this, loading)
    }
}
