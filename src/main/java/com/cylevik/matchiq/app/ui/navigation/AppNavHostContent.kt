/*
 * Builds the app's one navigation graph as a Compose NavHost and draws a logout confirmation
 * dialog over it. The class gets its controller, start route, repositories, view models and shared
 * UI state when it is constructed. Content maps each route string to a screen wrapper and passes
 * that wrapper only the dependencies it needs. Each wrapper is built and then invoked with the
 * animated scope and the back stack entry, so every screen reads its own path arguments from that
 * entry. The showLogoutDialog state is shared: the settings route receives it, and the dialog at
 * the end of Content reads it and resets it.
 */
package com.cylevik.matchiq.app.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.cylevik.matchiq.app.data.local.markOnboardingSeen
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.ui.screen.onboarding.OnboardingScreen
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.components.ConfirmationDialog
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the dependencies that the routes below need. dest has to equal one of the route patterns
 * registered in Content, because NavHost looks up its start destination among them.
 */
class AppNavHostContent(
    private val navController: NavHostController,
    private val dest: String,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val userViewModel: UserViewModel,
    private val soundManager: SoundManager,
    private val friendsViewModel: FriendsViewModel,
    private val animatedBlurRadius: State<Float>,
    private val authViewModel: AuthViewModel,
    private val showLogoutDialog: MutableState<Boolean>
) {

    /**
     * The modifier applies the scaffold's innerPadding first and then adds imePadding, so the
     * keyboard inset is added on top of the padding of any surrounding bars rather than replacing
     * it.
     */
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // Forward navigation slides the new screen in leftward and pushes the old one out
        // leftward. Pops run the same slide to the right. All four transitions share one 250 ms
        // FastOutSlowIn tween so the entering and leaving screens stay aligned.
        NavHost(
            navController = navController,
            startDestination = dest,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .imePadding(),
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    tween(durationMillis = 250, easing = FastOutSlowInEasing)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    tween(durationMillis = 250, easing = FastOutSlowInEasing)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    tween(durationMillis = 250, easing = FastOutSlowInEasing)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    tween(durationMillis = 250, easing = FastOutSlowInEasing)
                )
            }
        ) {
            composable(Screens.InteractiveTutorial.route) {
                // Every destination follows this pattern: construct the wrapper, then call it with
                // this (the AnimatedContentScope) and it (the NavBackStackEntry).
                InteractiveTutorialComposable(coroutineScope, context, navController)(this, it)
            }
            composable(Screens.Onboarding.route) {
                // The onboarding flag is saved in a launched coroutine and is not awaited, so
                // navigation happens at once. popUpTo with inclusive removes Onboarding from the
                // back stack, so pressing back on Welcome leaves the graph instead of returning to
                // onboarding.
                OnboardingScreen(onGetStarted = {
                    coroutineScope.launch { markOnboardingSeen(context) }
                    navController.navigate(Screens.Welcome.route) { popUpTo(Screens.Onboarding.route) { inclusive = true } }
                })
            }
            composable(Screens.Welcome.route) {
                WelcomeComposable(navController, authRepository, userRepository)(this, it)
            }
            composable(Screens.EmailPassword.route) {
                AppNavHostEmailPasswordRoute(navController)(this, it)
            }
            composable(Screens.Home.route) {
                AppNavHostHomeRoute(navController, userViewModel, soundManager)(this, it)
            }
            composable(Screens.Friends.route) {
                AppNavHostFriendsRoute(navController, friendsViewModel)(this, it)
            }
            composable(Screens.DailySoloChallenge.route) {
                DailySoloChallengeRoute(navController, userViewModel, soundManager)(this, it)
            }
            // The friend id is a required path segment. A caller navigates to the FriendProfile
            // route plus "/" plus the id, so for id abc the destination is that route followed by
            // /abc.
            composable(
                "${Screens.FriendProfile.route}/{friendId}",
                arguments = listOf(navArgument("friendId") { type = NavType.StringType })
            ) {
                FriendProfileRoute(navController)(this, it)
            }
            composable(Screens.MatchHistory.route) {
                MatchHistoryRoute(navController)(this, it)
            }
            composable(Screens.LeaderBoard.route) {
                LeaderboardComposable(navController)(this, it)
            }
            // Matchmaking needs a category segment. A bare MatchMaking route with no trailing
            // segment does not match this pattern.
            composable(
                "${Screens.MatchMaking.route}/{category}",
                arguments = listOf(navArgument("category") { type = NavType.StringType })
            ) {
                MatchmakingComposable(navController, soundManager)(this, it)
            }
            // Both segments are required, in this order. For example, the Practice route plus
            // /science/easy gives category "science" and difficulty "easy".
            composable(
                "${Screens.Practice.route}/{category}/{difficulty}",
                arguments = listOf(
                    navArgument("category") { type = NavType.StringType },
                    navArgument("difficulty") { type = NavType.StringType }
                )
            ) {
                PracticeComposable(navController, userViewModel)(this, it)
            }
            composable(Screens.Premium.route) {
                PremiumComposable(navController)(this, it)
            }
            composable(Screens.Profile.route) {
                ProfileComposable(navController)(this, it)
            }
            composable(Screens.EditProfile.route) {
                EditProfileComposable(navController)(this, it)
            }
            // This pattern has nine positional segments, and callers must fill them in exactly
            // this order. entryFee is declared IntType, so its segment is parsed as an integer:
            // "50" becomes 50, and a non-numeric segment does not match this destination.
            composable(
                "${Screens.QuizBattle.route}/{player1Id}/{player1Name}/{player2Id}/{player2Name}/{category}/{difficulty}/{entryFee}/{matchId}/{battleModeType}",
                arguments = listOf(
                    navArgument("player1Id") { type = NavType.StringType },
                    navArgument("player1Name") { type = NavType.StringType },
                    navArgument("player2Id") { type = NavType.StringType },
                    navArgument("player2Name") { type = NavType.StringType },
                    navArgument("category") { type = NavType.StringType },
                    navArgument("difficulty") { type = NavType.StringType },
                    navArgument("entryFee") { type = NavType.IntType },
                    navArgument("matchId") { type = NavType.StringType },
                    navArgument("battleModeType") { type = NavType.StringType }
                )
            ) {
                AppNavHostQuizBattleRoute(navController, authRepository)(this, it)
            }
            composable(Screens.Refer.route) {
                AppNavHostReferRoute(navController)(this, it)
            }
            // Results reads the battle id from the single path segment after the Results route.
            composable(
                "${Screens.Results.route}/{battleId}",
                arguments = listOf(navArgument("battleId") { type = NavType.StringType })
            ) {
                AppNavHostResultsRoute(navController)(this, it)
            }
            composable(Screens.ComingSoon1v1v1v1.route) {
                AppNavHostComingSoonRoute(navController)(this, it)
            }
            // Tournament is the only route besides Home, Practice, DailySoloChallenge and Settings
            // that receives the shared userViewModel.
            composable(Screens.Tournament.route) {
                AppNavHostTournamentRoute(navController, userViewModel)(this, it)
            }
            composable(Screens.DailyChallengeCelebration.route) {
                AppNavHostCelebrationRoute(navController)(this, it)
            }
            composable(Screens.InAppPurchase.route) {
                AppNavHostStoreRoute(navController)(this, it)
            }
            composable(Screens.Settings.route) {
                // Settings gets the same showLogoutDialog state that the dialog below observes,
                // and also the blur radius state, so both are shared between this screen and the
                // host.
                AppNavHostSettingsRoute(navController, userViewModel, animatedBlurRadius, showLogoutDialog)(this, it)
            }
            // title is a path segment and documentUrl is taken from the query parameter named url.
            // A caller therefore builds the DocumentScreen route plus /Terms?url= followed by the
            // URL. That URL should be percent-encoded, because raw slashes or question marks would
            // break the route match.
            composable(
                "${Screens.DocumentScreen.route}/{title}?url={documentUrl}",
                arguments = listOf(
                    navArgument("title") { type = NavType.StringType },
                    navArgument("documentUrl") { type = NavType.StringType }
                )
            ) {
                AppNavHostDocumentRoute(navController)(this, it)
            }
            composable(Screens.Notifications.route) {
                AppNavHostNotificationsRoute(navController)(this, it)
            }
            composable(Screens.LuckySpin.route) {
                AppNavHostLuckySpinRoute(navController)(this, it)
            }
        }

        // The dialog is composed after NavHost, so it is drawn above whichever screen is showing.
        // It stays visible only while the shared flag is true.
        if (showLogoutDialog.value) {
            ConfirmationDialog(
                "Log Out?",
                "Are you sure you want to log out of your account?",
                {
                    // The sign-out callback clears the flag before it launches signOut, so the
                    // dialog closes immediately instead of waiting for sign-out to finish. The
                    // other callback only clears the flag.
                    showLogoutDialog.value = false
                    coroutineScope.launch {
                        authViewModel.signOut()
                    }
                },
                { showLogoutDialog.value = false },
                "Logout"
            )
        }
    }
}
