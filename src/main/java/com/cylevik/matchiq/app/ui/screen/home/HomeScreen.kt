/*
 * Builds the home screen as one LazyColumn of section items inside a Box, with dialogs, toasts and
 * the side drawer layered on top. All of it is wrapped in a CoinFlyHost that shares one
 * coin-flight controller with the header, the reward sections and the reward collectors. State
 * comes from several view models and the Daily Solo manager, each collected as Compose state, plus
 * local flags that open and close the dialogs. Side effects start at composition: notification
 * setup and loading of the saved Daily Solo run, collectors for reward events, an ad-reward
 * handler keyed on the ad state, a resume observer that refreshes data, and a one-time hand-off
 * into a friend-challenge battle. Callbacks defined before the layout turn taps into navigation,
 * view-model calls or dialog flags.
 */
package com.cylevik.matchiq.app.ui.screen.home

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.di.getDailySoloChallengeManager
import com.cylevik.matchiq.app.ui.components.CoinFlyHost
import com.cylevik.matchiq.app.ui.components.RewardBottomToast
import com.cylevik.matchiq.app.ui.components.SideDrawer
import com.cylevik.matchiq.app.ui.components.homeScreen.AdRewardDisplay
import com.cylevik.matchiq.app.ui.components.homeScreen.CompetitiveModes
import com.cylevik.matchiq.app.ui.components.homeScreen.IncomingChallengeDialog
import com.cylevik.matchiq.app.ui.components.homeScreen.LogoutConfirmationDialog
import com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDialog
import com.cylevik.matchiq.app.ui.components.homeScreen.TournamentBanner
import com.cylevik.matchiq.app.ui.components.homeScreen.TournamentEligibilityDialog
import com.cylevik.matchiq.app.ui.components.rememberCoinFlyController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.launch

/** Entry fee of a 1v1 match; the matchmaking route is only opened with at least this many coins. */
private const val MATCH_ENTRY_FEE = 10

/** Weekend tournament: registering needs this level and a Gold or higher league. */
private const val TOURNAMENT_ID = "weekendclash"
/**
 * Compared with userData.level using >=, so level 10 itself qualifies.
 */
private const val TOURNAMENT_MIN_LEVEL = 10

/**
 * The home hub: header, carousel, daily rewards, Daily Solo and mode selection, featured content,
 * quick actions, recent activity, referral and tournament banners and sports facts, with the
 * category, mode, incoming-challenge, out-of-hearts and not-enough-coins dialogs on top.
 */
@Composable
fun HomeScreen(
    navController: NavController,
    userViewModel: UserViewModel,
    soundManager: SoundManager,
    authViewModel: AuthViewModel = hiltViewModel(),
    homeViewModel: HomeViewModel = hiltViewModel(),
    dailyChallengeViewModel: DailyChallengeViewModel = hiltViewModel(),
    adViewModel: AdViewModel = hiltViewModel(),
    matchmakingViewModel: MatchmakingViewModel = hiltViewModel(),
    friendsViewModel: FriendsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Null when the composition's context is not an Activity; back then only closes the drawer,
    // and the ad flows for hearts and coins do nothing.
    val activity = context as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    val coinFly = rememberCoinFlyController()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Kept as State objects and read through .value, so reads inside callbacks see the value at
    // tap time, not at composition.
    val uiState = userViewModel.uiState.collectAsState()
    val authState = authViewModel.authState.collectAsState()
    val friendUiState = friendsViewModel.uiState.collectAsState()
    // Daily Solo state comes from a manager obtained through getDailySoloChallengeManager rather
    // than from a view model parameter.
    val soloState = getDailySoloChallengeManager().uiState.collectAsState()
    val adUiState = adViewModel.uiState.collectAsState()
    val matchmakingUiState = matchmakingViewModel.uiState.collectAsState()

    // Dialog and drawer flags use remember, so they are lost if the screen is recreated; only the
    // challenge hand-off id below is saveable.
    val showCategoryDialog = remember { mutableStateOf(false) }
    val showPracticeDialog = remember { mutableStateOf(false) }
    val showModeDialog = remember { mutableStateOf(false) }
    val showOutOfHeartsDialog = remember { mutableStateOf(false) }
    val showDailySoloContinueDialog = remember { mutableStateOf(false) }
    val isDrawerOpen = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showTournamentEligibilityDialog = remember { mutableStateOf(false) }
    // Starts at the first CompetitiveModes entry; the mode dialog replaces it, and both the Daily
    // Solo and the mode selection items read it.
    val selectedMode = remember { mutableStateOf(CompetitiveModes.first()) }
    // Handed to the Daily Solo loader together with context, and to the Daily Solo item; null
    // until something stores a value.
    val cachedQuestionIndex = remember { mutableStateOf<Int?>(null) }
    val cachedHearts = remember { mutableStateOf<Int?>(null) }
    val rewardToastText = remember { mutableStateOf("") }
    val showRewardToast = remember { mutableStateOf(false) }
    // adCoinRewardData and pendingAdRewardDisplay are both handed to the ad reward collector; the
    // reward overlay needs the flag set and a non-null reward.
    val adCoinRewardData = remember { mutableStateOf<AdReward?>(null) }
    val pendingAdRewardDisplay = remember { mutableStateOf(false) }
    val showAdCoinReward = remember { mutableStateOf(false) }

    // Counted from the friend requests list and shown in both the header and the quick actions.
    val pendingFriendRequestCount = friendUiState.value.friendRequests.size

    // Back closes the drawer when it is open; otherwise it leaves the app.
    BackHandler { if (isDrawerOpen.value) isDrawerOpen.value = false else activity?.finish() }

    // Signed out: go to the welcome screen.
    LaunchedEffect(authState.value) { HomeScreenAuthRedirect(navController, authState)() }

    // Daily notifications once per visit, and the saved Daily Solo run for the continue check.
    LaunchedEffect(Unit) {
        // The Unit key never changes, so recomposition does not rerun these calls; only a fresh
        // entry into composition does.
        userViewModel.setupDailyNotifications()
        HomeScreenCachedDailySoloLoader(context, cachedHearts, cachedQuestionIndex)()
    }

    // Coins claimed from the daily reward: sound, coin flight and toast.
    LaunchedEffect(Unit) {
        val collector = HomeScreenRewardCollector(soundManager, coinFly, rewardToastText, showRewardToast)
        // collect never returns on its own, so this coroutine lives as long as HomeScreen stays in
        // composition and is cancelled with it; each event stream needs its own LaunchedEffect.
        userViewModel.userRewardClaimedEvent.collect { collector.handleCoinReward(it) }
    }

    // Daily challenge reward claimed: sound, coin flight and toast.
    LaunchedEffect(Unit) {
        val action = RewardClaimedAction(soundManager, coinFly, rewardToastText, showRewardToast)
        dailyChallengeViewModel.rewardClaimedEvents.collect { action(it) }
    }

    // Keyed on the whole ad UI state, so each new state value cancels the previous run and hands
    // the new value to a fresh collector.
    LaunchedEffect(adUiState.value) {
        HomeScreenAdRewardCollector(adViewModel, adCoinRewardData, pendingAdRewardDisplay, showAdCoinReward)
            .handle(adUiState.value)
    }

    LaunchedEffect(showRewardToast.value) {
        // Keyed on the flag: each change from false to true starts the dismiss action in this
        // effect's scope, and a change back to false cancels that run.
        if (showRewardToast.value) RewardToastDismissAction(showRewardToast)(this)
    }

    // Coming back to the home screen reloads the recent activity and the daily data.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) userViewModel.refreshData()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The helper's return value is the effect's dispose result, which runs when lifecycleOwner
        // changes or HomeScreen leaves composition.
        HomeScreenLifecycleDisposable1(lifecycleOwner, observer)
    }

    // A friend challenge this user sent was accepted: the challenger goes into its battle as
    // player 1, once per challenge. The accepter is taken there by the view model's navigation
    // event.
    val navigatedChallengeId = uiState.value.navigatedChallengeId
    // rememberSaveable keeps the handled id across recreation, so the same accepted challenge does
    // not open its battle twice.
    val handedOffChallengeId = rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(navigatedChallengeId) {
        if (navigatedChallengeId == null || navigatedChallengeId == handedOffChallengeId.value) return@LaunchedEffect
        // If the view model cannot find the challenge, or its challengerId is not the signed-in
        // uid, nothing changes, including navigatedChallengeId.
        val challenge = userViewModel.getChallenge(navigatedChallengeId) ?: return@LaunchedEffect
        if (challenge.challengerId != uiState.value.user?.uid) return@LaunchedEffect
        // The id is recorded before clearing and navigating, so a later run with the same id exits
        // at the check above.
        handedOffChallengeId.value = navigatedChallengeId
        userViewModel.clearNavigatedChallenge()
        // Route segments are, in order: challenger id, encoded challenger name, accepter id,
        // encoded accepter name, category, difficulty, entry fee, challenge id and the
        // FRIEND_CHALLENGE tag. Missing values fall back to "", "Opponent", "General", "Medium"
        // and 0. Names go through Uri.encode so that a space or "/" stays inside its segment.
        // launchSingleTop avoids stacking a second copy if this route is already on top.
        navController.navigate(
            "${Screens.QuizBattle.route}/${challenge.challengerId}/${Uri.encode(challenge.challengerDisplayName)}/" +
                "${challenge.accepterId ?: ""}/${Uri.encode(challenge.accepterName ?: "Opponent")}/" +
                "${challenge.categoryName ?: "General"}/${challenge.difficulty ?: "Medium"}/" +
                "${challenge.entryFee ?: 0}/${challenge.challengeId}/FRIEND_CHALLENGE"
        ) { launchSingleTop = true }
    }

    // Only opens the category dialog; the fee check happens once a category is picked.
    val onNavigateToMatchmaking: () -> Unit = { showCategoryDialog.value = true }
    val onOpenComingSoon: () -> Unit = { navController.navigate(Screens.ComingSoon1v1v1v1.route) }
    val onNavigateToPremium: () -> Unit = { navController.navigate(Screens.Premium.route) }
    val onNavigateToSoloDailyChallenge: () -> Unit = { navController.navigate(Screens.DailySoloChallenge.route) }

    // The chosen category opens matchmaking when the user can pay the entry fee; otherwise the
    // "not enough coins" dialog offers an ad for coins.
    val onStartMatchmaking: (String) -> Unit = { category ->
        showCategoryDialog.value = false
        if (uiState.value.userData.coins >= MATCH_ENTRY_FEE) {
            // Reached with 10 or more coins, for example exactly 10. With 9, the view model's
            // not-enough-coins flag is raised instead, which shows the dialog further down.
            navController.navigate("${Screens.MatchMaking.route}/$category")
        } else {
            matchmakingViewModel.showNotEnoughCoinsDialog()
        }
    }
    val onDismissNotEnoughCoins: () -> Unit = { matchmakingViewModel.dismissNotEnoughCoinsDialog() }
    // The dialog is dismissed before the ad shows; the coin grant runs only through the ad
    // callback, and its result appears as coinGrantResult below.
    val onWatchAdForCoins: () -> Unit = {
        matchmakingViewModel.dismissNotEnoughCoinsDialog()
        activity?.let { adViewModel.showAdWithSimpleCallback(it) { matchmakingViewModel.grantCoinsAfterAd() } }
    }

    // Registering for the tournament needs level 10 and a Gold or higher league; otherwise the
    // eligibility dialog explains what is missing. A registered user unregisters.
    val isRegisteredForTournament = uiState.value.subscribedTournamentIds.contains(TOURNAMENT_ID)
    // isRegisteredForTournament is captured at composition, while level and league are read from
    // uiState at tap time.
    val onTournamentRegisterClick: () -> Unit = {
        val userData = uiState.value.userData
        if (isRegisteredForTournament) {
            userViewModel.unregisterFromTournamentNotification(TOURNAMENT_ID)
        } else if (userData.level >= TOURNAMENT_MIN_LEVEL && isGoldLeagueOrHigher(userData.league)) {
            // The third argument is the current time plus 2L * 24 * 60 * 60 * 1000 = 172,800,000
            // ms, two days ahead in epoch milliseconds; the Long literal keeps the product in Long
            // arithmetic.
            userViewModel.registerForTournamentNotification(
                TOURNAMENT_ID,
                "Weekend Clash",
                System.currentTimeMillis() + 2L * 24 * 60 * 60 * 1000,
            )
        } else {
            showTournamentEligibilityDialog.value = true
        }
    }

    // Drawer entries close the drawer before they navigate.
    val navigateFromDrawer: (String) -> Unit = { route ->
        isDrawerOpen.value = false
        navController.navigate(route)
    }

    // Everything below is the host's content, so the dialogs and the drawer are inside it too.
    CoinFlyHost(controller = coinFly) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The outer list uses listState; the carousel item gets its own list state, created inside
        // its item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        ) {
            item {
                HomeScreenHeaderItem(
                    coinFly = coinFly,
                    onNavigateToProfile = { isDrawerOpen.value = true },
                    onNavigateToPremium = onNavigateToPremium,
                    pendingFriendRequestCount = pendingFriendRequestCount,
                    uiState = uiState,
                )
            }
            item {
                HomeScreenCarouselItem(
                    listState = rememberLazyListState(),
                    onNavigateToRefer = { navController.navigate(Screens.Refer.route) },
                    onNavigateToShop = { navController.navigate(Screens.InAppPurchase.route) },
                    onNavigateToLuckySpin = { navController.navigate(Screens.LuckySpin.route) },
                    onNavigateToPremium = onNavigateToPremium,
                    homeViewModel = homeViewModel,
                )
            }
            // Several section builders return composable lambdas that are invoked at once with the
            // item scope as receiver.
            item { DailyRewardsItemContent(userViewModel, coinFly, uiState)(this) }
            item {
                DailySoloItemContent(
                    soloState = soloState,
                    onNavigateToSoloDailyChallenge = onNavigateToSoloDailyChallenge,
                    uiState = uiState,
                    onShowDailySoloContinueDialog = { showDailySoloContinueDialog.value = true },
                    onDailySoloInfoDialogStateChange = {},
                    selectedMode = selectedMode.value,
                    onModeClick = { showModeDialog.value = true },
                    cachedQuestionIndex = cachedQuestionIndex,
                    cachedHearts = cachedHearts,
                )(this)
            }
            item {
                HomeScreenModeSelectionItem(
                    onNavigateToMatchmaking = onNavigateToMatchmaking,
                    onNavigateToComingSoon = onOpenComingSoon,
                    selectedMode = selectedMode.value,
                    onModeClick = { showModeDialog.value = true },
                    onModeDialogStateChange = { showModeDialog.value = it },
                )
            }
            item {
                FeaturedContentItem(
                    onNavigateToPractice = { showPracticeDialog.value = true },
                    onNavigateToDailyChallengeCelebration = {
                        navController.navigate(Screens.DailyChallengeCelebration.route)
                    },
                    dailyChallengeViewModel = dailyChallengeViewModel,
                    viewModel = userViewModel,
                    onShowOutOfHeartsDialog = { showOutOfHeartsDialog.value = true },
                    coinFly = coinFly,
                )(this)
            }
            item {
                QuickActionsItemContent(
                    onNavigateToLeaderboard = { navController.navigate(Screens.LeaderBoard.route) },
                    onNavigateToMatchHistory = { navController.navigate(Screens.MatchHistory.route) },
                    onNavigateToFriends = { navController.navigate(Screens.Friends.route) },
                    pendingFriendRequestCount = pendingFriendRequestCount,
                    uiState = uiState,
                    friendUiState = friendUiState,
                )(this)
            }
            item { RecentActivityFeed(uiState.value.recentActivity) }
            item { ReferralBannerItemContent { navController.navigate(Screens.Refer.route) }(this) }
            item {
                TournamentBanner(
                    onRegisterClick = onTournamentRegisterClick,
                    isRegistered = isRegisteredForTournament,
                    onViewDetails = { navController.navigate(Screens.Tournament.route) },
                    modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                )
            }
            item { SportsFactSection() }
        }

        // Drawn after the list inside the same Box, so the toast sits above the list at the bottom
        // center.
        if (showRewardToast.value) {
            RewardBottomToast(
                text = rewardToastText.value,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }

        val adReward = adCoinRewardData.value
        // Hidden until the pending flag is set and reward data exists; dismissing goes through the
        // ad view model rather than clearing these holders here.
        if (pendingAdRewardDisplay.value && adReward != null) {
            AdRewardDisplay(reward = adReward, onDismiss = { adViewModel.dismissRewardDialog() })
        }

        // Multiplayer: the chosen category opens matchmaking when the user can pay the entry fee.
        CategorySelectionDialog(
            isVisible = showCategoryDialog.value,
            showContent = showCategoryDialog.value,
            isPractice = false,
            user = uiState.value.user,
            onDismiss = { showCategoryDialog.value = false },
            onCategorySelected = onStartMatchmaking,
        )

        // Unlike most dialogs here, the category and practice dialogs are always composed and get
        // their visibility as a parameter. Picking practice details closes the dialog and
        // navigates to the practice route, with category and difficulty as path segments.
        PracticeCategoryDialog(
            isVisible = showPracticeDialog.value,
            onDismiss = { showPracticeDialog.value = false },
            viewModel = userViewModel,
            onPracticeDetailsSelected = { category, difficulty ->
                showPracticeDialog.value = false
                navController.navigate("${Screens.Practice.route}/$category/$difficulty")
            },
            onShowOutOfHeartsDialog = { showOutOfHeartsDialog.value = true },
        )

        // Choosing a mode stores it and closes the dialog; it does not navigate.
        ModeSelectionDialog(
            isVisible = showModeDialog.value,
            mode = selectedMode.value,
            onDismiss = { showModeDialog.value = false },
            onModeSelected = { mode ->
                selectedMode.value = mode
                showModeDialog.value = false
            },
        )

        // Shown while the user state holds an incoming challenge, with accept, reject and dismiss
        // all routed to the user view model.
        uiState.value.incomingChallenge?.let { challenge ->
            IncomingChallengeDialog(
                challenge = challenge,
                onAccept = { userViewModel.acceptIncomingChallenge() },
                onReject = { userViewModel.rejectIncomingChallenge() },
                onDismiss = { userViewModel.dismissIncomingChallenge() },
                viewModel = userViewModel,
            )
        }

        // Refill closes the dialog and shows a heart-refill ad, and refillHearts runs in the ad
        // callback. Premium closes the dialog and navigates to the Premium screen.
        if (showOutOfHeartsDialog.value) {
            AlertDialog(
                onDismissRequest = { showOutOfHeartsDialog.value = false },
                title = { Text("Out of Hearts!") },
                text = { Text("Watch an ad to refill your hearts, or go Premium for unlimited play.") },
                confirmButton = {
                    TextButton(onClick = {
                        showOutOfHeartsDialog.value = false
                        activity?.let { adViewModel.showAdForHeartRefill(it) { userViewModel.refillHearts() } }
                    }) { Text("Refill") }
                },
                dismissButton = {
                    TextButton(onClick = {
                        showOutOfHeartsDialog.value = false
                        onNavigateToPremium()
                    }) { Text("Premium") }
                },
            )
        }

        // Driven by the matchmaking view model's flag, not a local one, so both outside taps and
        // Cancel dismiss through the view model.
        if (matchmakingUiState.value.showNotEnoughCoinsDialog) {
            AlertDialog(
                onDismissRequest = onDismissNotEnoughCoins,
                title = { Text("Not enough coins") },
                text = { Text("You need $MATCH_ENTRY_FEE coins to enter. Watch an ad to get +10 coins.") },
                confirmButton = {
                    TextButton(onClick = onWatchAdForCoins) { Text("Watch Ad") }
                },
                dismissButton = {
                    TextButton(onClick = onDismissNotEnoughCoins) { Text("Cancel") }
                },
            )
        }

        // The coins granted for the ad.
        matchmakingUiState.value.coinGrantResult?.let { grant ->
            AdRewardDisplay(reward = grant, onDismiss = { matchmakingViewModel.dismissCoinGrantDialog() })
        }

        // Receives the current level and league from the user state.
        if (showTournamentEligibilityDialog.value) {
            TournamentEligibilityDialog(
                userLevel = uiState.value.userData.level,
                userLeague = uiState.value.userData.league,
                onDismiss = { showTournamentEligibilityDialog.value = false },
            )
        }

        // Errors from the user view model, such as a friend challenge that could not be accepted.
        uiState.value.errorMessage?.let { message ->
            AlertDialog(
                onDismissRequest = { userViewModel.clearError() },
                title = { Text("Error") },
                text = { Text(message) },
                confirmButton = {
                    TextButton(onClick = { userViewModel.clearError() }) { Text("OK") }
                },
            )
        }

        // Each navigation entry closes the drawer first through navigateFromDrawer, and Help opens
        // the Settings route. Logout swaps the drawer for the confirmation dialog without signing
        // out yet.
        SideDrawer(
            visible = isDrawerOpen.value,
            userData = uiState.value.userData,
            onNavigateToProfile = { navigateFromDrawer(Screens.Profile.route) },
            onNavigateToFriends = { navigateFromDrawer(Screens.Friends.route) },
            onNavigateToNotifications = { navigateFromDrawer(Screens.Notifications.route) },
            onNavigateToShop = { navigateFromDrawer(Screens.InAppPurchase.route) },
            onNavigateToHelp = { navigateFromDrawer(Screens.Settings.route) },
            onLogout = {
                isDrawerOpen.value = false
                showLogoutDialog.value = true
            },
            authViewModel = authViewModel,
            onClose = { isDrawerOpen.value = false },
        )

        // Cancel only hides the dialog; signing out happens only on confirm.
        if (showLogoutDialog.value) {
            LogoutConfirmationDialog(
                onConfirm = {
                    showLogoutDialog.value = false
                    authViewModel.signOut()
                },
                onCancel = { showLogoutDialog.value = false },
            )
        }

        // Continue starts the action in the screen's coroutine scope, so it keeps running after
        // the click but is cancelled if HomeScreen leaves composition. The dialog flag is handed
        // to the action rather than cleared here.
        if (showDailySoloContinueDialog.value) {
            AlertDialog(
                onDismissRequest = { showDailySoloContinueDialog.value = false },
                title = { Text("Continue Daily Solo?") },
                text = { Text("Pick up your saved run with full hearts.") },
                confirmButton = {
                    TextButton(onClick = {
                        scope.launch { DailySoloContinueAction(context, navController, showDailySoloContinueDialog)(this) }
                    }) {
                        Text("Continue")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDailySoloContinueDialog.value = false }) { Text("Cancel") }
                },
            )
        }
    }
    }
}
