/*
 * Hosts the whole Compose UI and ties app-wide services to the activity lifecycle: Play Games
 * sign-in, ad SDK setup, premium refresh, background music and an inactivity timeout. onCreate
 * starts the services, then builds the UI inside a key block whose counter can be bumped to
 * rebuild everything from scratch. The shared musicShouldBePlaying flag is written by the
 * navigation listener and read in onResume, so music resumes only where the current screen allows
 * it. User interaction and the idle dialog both go through resetInactivityTimer, which marks the
 * user idle in AppLifecycleViewModel once the delay runs out.
 */
package com.cylevik.matchiq.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.games.GamesSignInClient
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.components.NetworkAwareScaffold
import com.cylevik.matchiq.app.ui.components.NoInternetDialog
import com.cylevik.matchiq.app.ui.navigation.AppNavHost
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.QuestionsTheme
import com.cylevik.matchiq.app.ui.viewmodel.AppLifecycleViewModel
import com.cylevik.matchiq.app.ui.viewmodel.MainViewModel
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.NotificationPermissionHandler
import com.cylevik.matchiq.app.util.SoundManager
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Holds the single pending idle countdown; keeping the reference lets each reset cancel the
     * previous one so only one is ever running.
     */
    private var inactivityJob: Job? = null
    private val INACTIVITY_TIMEOUT_MS: Long = 300000L // 5 minutes in milliseconds

    private val appLifecycleViewModel: AppLifecycleViewModel by viewModels()
    private val premiumViewModel: PremiumViewModel by viewModels()

    @Inject
    lateinit var notificationPermissionHandler: NotificationPermissionHandler

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var db: FirebaseFirestore

    @Inject
    lateinit var soundManager: SoundManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var hapticManager: HapticManager

    /**
     * Set during composition and cleared in onDestroy; onResume reads its current route, and it is
     * null before the UI is first composed.
     */
    var navController: NavController? = null
    private val TAG = "MainActivity1"
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Shared between the destination listener, which sets it per screen, and onResume, which only
     * restarts music when it is true.
     */
    var musicShouldBePlaying: Boolean = true

    /**
     * Cancels any running countdown and starts a new one, so idle is reached only after a full
     * 300000 ms with no reset. A tap at 299 s starts the wait over again. The job runs in
     * lifecycleScope, so it ends with the activity.
     */
    private fun resetInactivityTimer() {
        inactivityJob?.cancel()
        inactivityJob = lifecycleScope.launch {
            delay(INACTIVITY_TIMEOUT_MS)
            appLifecycleViewModel.setUserIdle()
        }
    }

    private lateinit var gamesSignInClient: GamesSignInClient

    /**
     * The interactive signIn is attempted only when the status check succeeds and reports not
     * authenticated; if the check itself fails, no sign-in is tried.
     */
    private fun signInToPlayGames() {
        gamesSignInClient = PlayGames.getGamesSignInClient(this)

        gamesSignInClient.isAuthenticated().addOnCompleteListener { isAuthenticatedTask ->
            if (isAuthenticatedTask.isSuccessful) {
                val isAuthenticated = isAuthenticatedTask.result.isAuthenticated

                if (!isAuthenticated) {
                    // Attempt sign-in if not already signed in
                    gamesSignInClient.signIn().addOnCompleteListener { signInTask ->
                        if (!signInTask.isSuccessful) {
                            signInTask.exception?.message
                        }
                    }
                }
            } else {
                // There was an error checking sign-in status
                val error = isAuthenticatedTask.exception?.message
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The countdown starts before any UI exists, so the idle dialog can appear even if the
        // user never touches the screen.
        resetInactivityTimer()

        installSplashScreen()

        PlayGamesSdk.initialize(this)
        signInToPlayGames()

        // Refresh premium status on app start
        lifecycleScope.launch {
            delay(500)
            premiumViewModel.refreshPremiumStatus()
        }

        // Built here, during onCreate; both callbacks are empty, so the outcome of a permission
        // request changes nothing in this class.
        notificationPermissionLauncher = notificationPermissionHandler.createPermissionLauncher(
            activity = this,
            onPermissionGranted = { },
            onPermissionDenied = { }
        )

        MobileAds.initialize(this) { status ->
            status.toString()
        }

        initializeUnityAds()

        enableEdgeToEdge()

        // Everything composed below sits inside key(resetKey), so raising the counter from 0 to 1
        // throws away all remembered state, including the NavController and its back stack.
        setContent {
            var resetKey by remember { mutableStateOf(0) }
            // Changing resetKey rebuilds the whole UI, navigation state included
            key(resetKey) {
                QuestionsTheme {
                    val navController = rememberNavController()
                    this@MainActivity.navController = navController
                    val mainViewModel: MainViewModel = hiltViewModel()
                    // Either the network dialog or the idle state blurs the content: 16.dp when
                    // one of them is shown, animating back to 0.dp when both clear.
                    val showNetworkDialog by mainViewModel.showNetworkDialog.collectAsStateWithLifecycle()
                    val retryMessage by mainViewModel.retryMessage.collectAsStateWithLifecycle()
                    val isUserIdle by appLifecycleViewModel.isUserIdle.collectAsState()
                    val blurRadius by animateDpAsState(
                        targetValue = if (showNetworkDialog || isUserIdle) 16.dp else 0.dp,
                        label = "networkBlurAnimation"
                    )
                    val blurModifier = Modifier.blur(blurRadius)

                    // Background music stays off on the battle and daily challenge screens
                    val destinationListener = remember(this@MainActivity) {
                        NavController.OnDestinationChangedListener { _, destination, _ ->
                            val route = destination.route
                            if (route != null && route.startsWith(Screens.QuizBattle.route) ||
                                route != null && route.startsWith(Screens.DailySoloChallenge.route)
                            ) {
                                musicShouldBePlaying = false
                                soundManager.pauseBackgroundMusic()
                            } else {
                                musicShouldBePlaying = true
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    soundManager.startBackgroundMusic()
                                }
                            }
                        }
                    }
                    // Keyed on navController, so after a reset rebuilds the NavController the
                    // listener is removed from the old controller and added to the new one.
                    DisposableEffect(navController, destinationListener) {
                        navController.addOnDestinationChangedListener(destinationListener)
                        onDispose {
                            navController.removeOnDestinationChangedListener(destinationListener)
                        }
                    }

                    // Screens below read the haptic and sound managers from these composition
                    // locals instead of receiving them as parameters.
                    CompositionLocalProvider(
                        LocalHapticManager provides hapticManager,
                        LocalSoundManager provides soundManager
                    ) {
                        NetworkAwareScaffold(
                            showNetworkDialog,
                            { mainViewModel.startLoading() },
                            blurModifier,
                            retryMessage
                        ) {
                            AppNavHost(
                                navController = navController,
                                authRepository = authRepository,
                                userRepository = userRepository,
                                soundManager = soundManager,
                                mainViewModel = mainViewModel
                            )
                        }
                        // Shows the idle prompt over the content while the view model reports the
                        // user idle.
                        if (appLifecycleViewModel.isUserIdle.collectAsState().value) {
                            NoInternetDialog(
                                true,
                                "Are you still there?",
                                "It looks like you've been inactive for a while.",
                                "CONTINUE",
                                {
                                    // Continuing clears idle, restarts the countdown and reloads,
                                    // then bumps resetKey so the UI is rebuilt from its start
                                    // destination.
                                    appLifecycleViewModel.setUserActive()
                                    resetInactivityTimer()
                                    mainViewModel.startLoading()

                                    lifecycleScope.launch {
                                        resetKey++
                                    }
                                },
                                retryMessage
                            )
                        }
                    }
                }
            }
        }
        // Runs on the IO dispatcher because fetching the advertising ID info blocks and cannot run
        // on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                val advertisingId = adInfo.id
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * The boolean argument is the test-mode flag, here off. Any exception thrown by initialize is
     * caught so it cannot abort onCreate.
     */
    private fun initializeUnityAds() {
        try {
            UnityAds.initialize(
                applicationContext,
                "YOUR_UNITY_GAME_ID",
                false,
                object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                    }

                    override fun onInitializationFailed(
                        error: UnityAds.UnityAdsInitializationError,
                        message: String
                    ) {
                        val errorStr = error.toString()
                    }
                }
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Releases the sound manager and drops the NavController reference so the activity field no
     * longer points at it once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundManager.release()
        navController = null
    }

    /**
     * Music is paused whenever the activity leaves the foreground; onResume decides whether it
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        soundManager.pauseBackgroundMusic()
    }

    /**
     * Music restarts only if the last destination allowed it and the current route is not a
     * QuizBattle route. A null route, as on the first resume before composition, still starts
     * music.
     */
    override fun onResume() {
        super.onResume()
        
        // Refresh premium status when returning to app
        premiumViewModel.refreshPremiumStatus()
        
        val currentRoute = navController?.currentBackStackEntry?.destination?.route
        if (musicShouldBePlaying) {
            if (currentRoute == null || !currentRoute.startsWith(Screens.QuizBattle.route)) {
                soundManager.startBackgroundMusic()
            }
        }
    }


    /**
     * Called for every touch, key or trackball event the activity receives: it clears the idle
     * state if set and restarts the 300000 ms countdown.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        if (appLifecycleViewModel.isUserIdle.value) {
            appLifecycleViewModel.setUserActive()
        }
        resetInactivityTimer()
    }


}
