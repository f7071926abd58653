/*
 * Renders a friends screen with three tabs chosen by a string key: "friends", "requests" and
 * "add". FriendsScreen holds the local UI state (active tab, search text, the friend pending
 * removal) and reads everything else from FriendsViewModel's uiState flow. It passes lists and
 * callbacks down to stateless tab composables. Side effects run in keyed LaunchedEffects: a tab
 * change reloads friends data and resets the search, a query change searches or clears results,
 * and a snackbar in state is shown and then reported back as dismissed. Removing a friend goes
 * through a confirmation dialog while the screen content blurs.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.data.model.FriendRequest
import com.cylevik.matchiq.app.data.model.UserSearch
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.ConfirmationDialog
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.SnackbarType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The search field and button always form the first item. Results appear only while the query is
 * not blank, as a single "No results" row when the list is empty. A friend count row and the
 * recommendations section follow.
 */
@Composable
fun AddFriendsTab(
    code: String,
    isLoading: Boolean,
    searchResults: List<UserSearch>,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onSendRequest: (String) -> Unit,
    onSendRequestByUsername: (String) -> Unit,
    isSendingRequest: Boolean,
    friends: List<Friend> = emptyList(),
    recommendedFriends: List<UserSearch>,
    viewModel: FriendsViewModel
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = MaterialTheme.appSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall)
    ) {

        item {

            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = onSearchQueryChange,
                    modifier = Modifier.weight(1f),
                    singleLine = true
                )
                MatchIQButton(
                    onClick = onSearchClick,
                    size = MatchIQButtonSize.Small
                ) {
                    Text(text = "Search")
                }
            }
        }

        // A blank query hides the whole results block, so old searchResults are not drawn once the
        // field is cleared, even before the view model has cleared them.
        if (searchQuery.isNotBlank()) {

            if (searchResults.isEmpty()) {

                item {
                    Text(text = "No results")
                }
            } else {

                // Each row hands its user's uid to onSendRequest, so the caller receives an id
                // rather than the UserSearch object.
                items(searchResults) { user ->

                    SearchResultItem(user, onSendRequest = {

                        onSendRequest(user.uid)
                    })
                }
            }
        }

        // This item is emitted even when friends is empty; it then composes nothing.
        item {

            if (friends.isNotEmpty()) {
                Text(text = "Friends (${friends.size})")
            }
        }

        item {

            // RecommendedFriendsSection draws nothing, not even its heading, when the list is
            // empty.
            RecommendedFriendsSection(recommendedFriends, onAddFriend = { })
        }
    }
}

/**
 * An empty list shows a placeholder card instead of a list. Otherwise each request gets a card
 * whose Accept and Decline buttons pass request.id to the caller.
 */
@Composable
fun FriendRequestsTab(
    friendRequests: List<FriendRequest>,
    onAcceptRequest: (String) -> Unit,
    onDeclineRequest: (String) -> Unit,
    isProcessing: Boolean = false,
    processingRequestId: String? = null
) {


    if (friendRequests.isEmpty()) {

        GlowingCard(
            modifier = Modifier.fillMaxWidth(),
            variant = GlowingCardVariant.Default
        ) {

            Text(text = "No requests")
        }
    } else {

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall)
        ) {

            items(friendRequests) { request ->

                // Buttons are inert while this request is being processed
                val isBusy = isProcessing && processingRequestId == request.id

                GlowingCard(
                    modifier = Modifier.fillMaxWidth(),
                    variant = GlowingCardVariant.Default
                ) {

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = request.fromUsername, modifier = Modifier.weight(1f))
                        // The button is not disabled; the click is dropped inside the lambda
                        // instead. This happens only for the row whose id equals
                        // processingRequestId while isProcessing is true, so other requests can
                        // still be accepted or declined during that time.
                        MatchIQButton(
                            onClick = { if (!isBusy) onAcceptRequest(request.id) },
                            variant = MatchIQButtonVariant.Success,
                            size = MatchIQButtonSize.Small
                        ) {
                            Text(text = "Accept")
                        }
                        MatchIQButton(
                            onClick = { if (!isBusy) onDeclineRequest(request.id) },
                            variant = MatchIQButtonVariant.Secondary,
                            size = MatchIQButtonSize.Small
                        ) {
                            Text(text = "Decline")
                        }
                    }
                }
            }
        }
    }
}

/**
 * The back arrow pops the navigation back stack, the same action the system back button triggers
 * in FriendsScreen.
 */
@Composable
fun FriendsHeader(navController: NavController) {
    AppHeader(
        title = "Friends",
        onBackClick = { navController.popBackStack() }
    )
}

/**
 * Remove does not act directly. It passes the friend to onShowRemoveDialog so the caller can ask
 * for confirmation first.
 */
@Composable
fun FriendsListTab(
    friends: List<Friend>,
    navController: NavController,
    onRemoveFriend: (String) -> Unit,
    onShowRemoveDialog: (Friend) -> Unit,
) {
    if (friends.isEmpty()) {

        GlowingCard(
            modifier = Modifier.fillMaxWidth(),
            variant = GlowingCardVariant.Default
        ) {

            Text(text = "No friends yet")
        }
    } else {

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall)
        ) {

            items(friends) { friend ->

                GlowingCard(
                    modifier = Modifier.fillMaxWidth(),
                    variant = GlowingCardVariant.Default,
                    onClick = NavigateToFriendProfile(navController, friend)
                ) {

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = friend.friendUsername)
                            // The relative time is worked out during composition, so it only
                            // changes when this row recomposes, not on a timer.
                            Text(text = getLastSeenText(friend.lastSeen))
                        }
                        MatchIQButton(
                            onClick = { onShowRemoveDialog(friend) },
                            variant = MatchIQButtonVariant.Secondary,
                            size = MatchIQButtonSize.Small
                        ) {
                            Text(text = "Remove")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wires the view model state into the header, tab bar and active tab body, and runs the side
 * effects that keep search and data loading in step with the active tab.
 */
@Composable
fun FriendsScreen(
    navController: NavController,
    viewModel: FriendsViewModel,
    authViewModel: AuthViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    var searchQuery by remember { mutableStateOf("") }
    // The tab is a plain string that must match the keys used in FriendsTabNavigation and the when
    // below; any other value shows no tab body.
    var activeTab by remember { mutableStateOf("friends") }
    val friendCode = remember { "MATCH2024" }
    var showCopyConfirmation by remember { mutableStateOf(false) }

    // Snackbar setup
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // This is held as a MutableState object rather than a delegated var, so the debounced effect
    // keys on its value property.
    val debouncedSearchQuery = remember { mutableStateOf("") }
    // A non-null value means the removal dialog is open and the blur is animating in.
    var selectedFriend by remember { mutableStateOf<Friend?>(null) }

    // Blur the content while the remove dialog is shown
    val blurRadius by animateDpAsState(
        targetValue = if (selectedFriend != null) 10.dp else 0.dp,
        label = "blurAnimation"
    )

    // Refresh the signed-in user when the friends data asks for it
    LaunchedEffect(Unit) {
        // collect does not return while the flow stays active, so this Unit-keyed effect lasts as
        // long as the screen stays in composition.
        viewModel.refreshUserDataEvent.collect {
            authViewModel.refreshUserData()
        }
    }

    // Search on query change
    LaunchedEffect(searchQuery) {
        // activeTab is read when the effect runs, so text typed while another tab is active clears
        // results instead of searching.
        if (activeTab == "add" && searchQuery.isNotBlank()) {
            viewModel.searchUsers(searchQuery)
        } else {
            viewModel.clearSearchResults()
        }
    }

    // Load data on tab change
    LaunchedEffect(activeTab) {
        // This effect and the later one keyed on activeTab both run on each tab change, in
        // declaration order, and both call loadFriendsData. This one clears the query when
        // entering "add" and the later one clears it when leaving, so every switch starts with an
        // empty query.
        viewModel.loadFriendsData()

        if (activeTab == "add") {
            searchQuery = ""
        }
    }

    // Copy confirmation
    LaunchedEffect(showCopyConfirmation) {

        // Setting the flag to true starts a 2000 ms wait that sets it back to false. That reset
        // changes the key again, and the new run does nothing because the flag is then false.
        if (showCopyConfirmation) {

            delay(2000)
            showCopyConfirmation = false
        }
    }

    // Snackbar from UI State
    LaunchedEffect(uiState.snackbar) {
        val visuals = uiState.snackbar
        // A null snackbar or one of type NONE counts as nothing to show.
        if (visuals != null && visuals.type != SnackbarType.NONE) {
            // The snackbar runs in the remembered scope, not the effect's own coroutine, so a
            // change of snackbar doesn't cancel it mid-display. showSnackbar suspends until
            // the snackbar is dismissed or times out, so onSnackbarDismissed only runs after that.
            scope.launch {
                snackbarHostState.showSnackbar(visuals)
                viewModel.onSnackbarDismissed()
            }
        }
    }

    // Debounced search
    LaunchedEffect(debouncedSearchQuery.value) {
        // Unlike the immediate search effect, a blank value clears results only on the "add" tab.
        // On other tabs the tab effect below already clears them.
        if (activeTab == "add" && debouncedSearchQuery.value.isNotBlank()) {
            viewModel.searchUsers(debouncedSearchQuery.value)
        } else if (activeTab == "add") {
            viewModel.clearSearchResults()
        }
    }

    // Load data for active tab
    LaunchedEffect(activeTab) {
        viewModel.loadFriendsData()

        // Leaving "add" resets both query states and the results, so returning to that tab shows
        // an empty field without stale matches.
        if (activeTab != "add") {
            searchQuery = ""
            debouncedSearchQuery.value = ""
            viewModel.clearSearchResults()
        }
    }

    // Intercepts system back so it pops the navigation stack, the same as the header arrow.
    BackHandler {
        navController.popBackStack()
    }

    // The dialog is composed outside the Scaffold, so it is not inside the blurred Column.
    // Confirming removes by friend.friendId and closes the dialog, while dismissing only closes
    // it. Both set selectedFriend to null, which animates the blur back to 0 dp.
    selectedFriend?.let { friend ->
        ConfirmationDialog(
            title = "Remove Friend",
            message = "Are you sure you want to remove ${friend.friendUsername} from your friends?",
            onConfirm = {
                viewModel.removeFriend(friend.friendId)
                selectedFriend = null
            },
            onDismiss = { selectedFriend = null },
            confirmText = "Remove"
        )
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                Snackbar(snackbarData = data)
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .blur(blurRadius)
        ) {
            FriendsHeader(navController = navController)

            // onTabChange only sets activeTab. Reloading data and resetting the search follow from
            // the effects keyed on it.
            FriendsTabNavigation(
                activeTab = activeTab,
                onTabChange = { activeTab = it },
                friendRequests = uiState.friendRequests,
                friends = uiState.friends
            )

            // The body is picked by the tab key. The requests tab receives isActionInProgress and
            // actionTargetId so it can ignore repeat clicks on just the request being handled.
            when (activeTab) {
                "friends" -> FriendsListTab(
                    friends = uiState.friends,
                    navController = navController,
                    onRemoveFriend = { viewModel.removeFriend(it) },
                    onShowRemoveDialog = { selectedFriend = it }
                )

                "requests" -> FriendRequestsTab(
                    friendRequests = uiState.friendRequests,
                    onAcceptRequest = { viewModel.acceptFriendRequest(it) },
                    onDeclineRequest = { viewModel.declineFriendRequest(it) },
                    isProcessing = uiState.isActionInProgress,
                    processingRequestId = uiState.actionTargetId
                )

                "add" -> AddFriendsTab(
                    code = friendCode,
                    isLoading = uiState.isLoading,
                    searchResults = uiState.searchResults,
                    searchQuery = searchQuery,
                    onSearchQueryChange = { searchQuery = it },
                    onSearchClick = { viewModel.searchUsers(searchQuery) },
                    onSendRequest = { viewModel.sendFriendRequest(it) },
                    onSendRequestByUsername = { viewModel.sendFriendRequestByUsername(it) },
                    isSendingRequest = uiState.isLoading,
                    friends = uiState.friends,
                    recommendedFriends = uiState.recommendedFriends,
                    viewModel = viewModel
                )
            }
        }
    }
}

/**
 * Three buttons switch tabs. The active one uses Primary, or Success for "add", and the others use
 * Secondary. The Friends label shows the friend count.
 */
@Composable
fun FriendsTabNavigation(
    activeTab: String,
    onTabChange: (String) -> Unit,
    friendRequests: List<FriendRequest>,
    friends: List<Friend>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MatchIQButton(
            onClick = { onTabChange("friends") },
            variant = if (activeTab == "friends") MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary,
            size = MatchIQButtonSize.Small
        ) {

            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.friends),
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(16.dp)
                )
                Text(
                    text = "Friends (${friends.size})",
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // The badge shows the number of pending requests only when there is at least one, so an
        // empty list leaves the Requests button without a badge.
        BadgedBox(
            badge = {
                if (friendRequests.isNotEmpty()) {
                    Badge {
                        Text(text = friendRequests.size.toString())
                    }
                }
            }
        ) {

            MatchIQButton(
                onClick = { onTabChange("requests") },
                variant = if (activeTab == "requests") MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Small
            ) {
                Text(text = "Requests")
            }
        }
        MatchIQButton(
            onClick = { onTabChange("add") },
            variant = if (activeTab == "add") MatchIQButtonVariant.Success else MatchIQButtonVariant.Secondary,
            size = MatchIQButtonSize.Small
        ) {

            Text(text = "Add")
        }
    }
}

@Composable
fun RecommendedFriendsSection(
    recommendedFriends: List<UserSearch>,
    onAddFriend: (String) -> Unit
) {
    // With an empty list the section composes nothing, so AddFriendsTab can always include it.
    if (recommendedFriends.isNotEmpty()) {

        Column(modifier = Modifier.padding(top = MaterialTheme.appSpacing.large)) {

            Text(
                text = "Recommended For You",
                modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.large),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium

            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

            Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                // This uses forEach inside a Column, not lazy items, so every recommendation is
                // composed at once inside the single LazyColumn item that holds this section.
                recommendedFriends.forEach { user ->
                    SearchResultItem(user, onSendRequest = { onAddFriend(user.uid) })
                }
            }
        }
    }
}

/**
 * This row is used for both search results and recommendations. The Add button calls onSendRequest
 * with no argument, so each caller captures the uid in its own lambda.
 */
@Composable
fun SearchResultItem(
    user: UserSearch,
    onSendRequest: () -> Unit
) {
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small),
        variant = GlowingCardVariant.Default
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = user.username, modifier = Modifier.weight(1f))
            MatchIQButton(
                onClick = onSendRequest,
                variant = MatchIQButtonVariant.Primary,
                size = MatchIQButtonSize.Small
            ) {
                Text(text = "Add")
            }
        }
    }
}

/**
 * Turns a lastSeen time in epoch milliseconds into a label using the difference from the current
 * clock. For example, 90,000 ms gives 90,000 / 60,000 = 1, so "1m ago". An age of 5,400,000 ms
 * truncates 1.5 hours to "1h ago". A lastSeen in the future gives a negative difference, which
 * falls into "Online".
 */
private fun getLastSeenText(lastSeen: Long): String {
    val now = System.currentTimeMillis()
    val diff = now - lastSeen
    return when {
        diff < 1 * 60 * 1000 -> "Online"
        diff < 60 * 60 * 1000 -> "${(diff / (1000 * 60)).toInt()}m ago"
        diff < 24 * 60 * 60 * 1000 -> "${(diff / (1000 * 60 * 60)).toInt()}h ago"
        // The 30L keeps this bound in Long arithmetic: 30 days is 2,592,000,000 ms, above the Int
        // maximum of 2,147,483,647. The 24-hour bound of 86,400,000 above still fits in an Int.
        // Differences of 30 days or more reach the "long time ago" branch.
        diff < 30L * 24 * 60 * 60 * 1000 -> "${(diff / (1000 * 60 * 60 * 24)).toInt()}d ago"
        else -> "long time ago"
    }
}
