package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.BuildConfig
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.ui.components.CoinFlyHost
import com.cylevik.matchiq.app.ui.components.QuizniumLogoCompact
import com.cylevik.matchiq.app.ui.components.rememberCoinFlyController
import com.cylevik.matchiq.app.ui.navigation.Routes
import com.cylevik.matchiq.app.ui.theme.ClearWhite
import com.cylevik.matchiq.app.ui.theme.ElectricBlue
import com.cylevik.matchiq.app.ui.theme.VibrantRed
import com.cylevik.matchiq.app.ui.theme.WarmYellow
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay

@Composable
fun MatchmakingScreen(
    navController: NavController,
    categoryId: String,
    matchmakingViewModel: MatchmakingViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
    quizBattleViewModel: QuizBattleViewModel = viewModel(),
    soundManager: SoundManager
) {
    val matchmakingState by matchmakingViewModel.uiState.collectAsState()
    val userProfileState by userViewModel.uiState.collectAsState()
    val battleState by quizBattleViewModel.state.collectAsState()
    val matchmakingUiState = matchmakingViewModel.uiState.collectAsState().value
    var navigateHome by remember { mutableStateOf(false) }
    // In this screen the phase only moves forward, from Searching to Countdown to Loading.
    var currentPhase by remember { mutableStateOf(MatchmakingUIPhase.Searching) }
    var matchFoundResult by remember { mutableStateOf<MatchmakingResult.MatchFound?>(null) }
    var isSearching  by remember { mutableStateOf(false) }
    var countdownValue    by remember { mutableStateOf(5) }

    // Keyed on categoryId, so the parse runs again only when the id changes.
    val category = remember(categoryId) {
        try {
            // The id is uppercased and matched against enum constant names. valueOf throws on any
            // unknown or empty id, so the catch sends it to GENERAL_KNOWLEDGE.
            QuestionCategory.valueOf(categoryId.uppercase())
        } catch (e: Exception) {
            QuestionCategory.GENERAL_KNOWLEDGE
        }
    }

    var showTimeoutDialog
            by remember { mutableStateOf(false) }
    var timeoutMessage
            by remember { mutableStateOf("Opponents not available in your league. Try a Practice mode or try again later.") }
    val coinFlyController = rememberCoinFlyController()

    // Disable physical back button
    androidx.activity.compose.BackHandler(enabled = true) {
        // Intentionally block exit
    }

    // Start searching immediately
    LaunchedEffect(Unit) {
        // Mark user online when matchmaking starts
        userViewModel.markUserOnline()
        // MEDIUM and 10 questions are repeated in the Try Again retry and the debug requeue.
        // Change all three together.
        matchmakingViewModel.startMatchmaking(
            category = category,
            difficulty = QuestionDifficulty.MEDIUM,
            questionLimit = 10
        )
    }

    // Listen for one-shot matchmaking events (timeouts etc.)
    LaunchedEffect(Unit) {
        // This collector lives as long as the screen stays in composition. Only Timeout reacts,
        // and every other event is ignored.
        matchmakingViewModel.matchmakingEvents.collect { event ->
            when (event) {
                is MatchmakingResult.Timeout -> {
                    // Show a user-friendly dialog and allow retry from this screen.
                    timeoutMessage = "Opponents not available in your league. Try a Practice mode or try again later."
                    // The dialog is drawn above whatever phase is current. It does not change
                    // currentPhase.
                    showTimeoutDialog = true
                }
                else -> Unit
            }
        }
    }

    // Remember the match result once a match is found
    LaunchedEffect(matchmakingState.matchFound) {
        // Only a non-null result is stored, so a later null does not clear a match already found.
        matchmakingState.matchResult?.let { matchResult ->
            matchFoundResult = matchResult
        }
    }

    // Navigate to Home when flagged
    LaunchedEffect(navigateHome) {
        if (navigateHome) {
            // popUpTo(0) with inclusive pops every destination, so back from Home cannot return to
            // this screen.
            navController.navigate(Routes.HOME) {
                popUpTo(0) { inclusive = true }
            }
        }
    }

    // Count down from 3 once a match result arrives, then switch to loading
    LaunchedEffect(matchmakingState.matchResult != null) {
        // Only a Searching screen starts the countdown. A later re-run of this effect cannot
        // restart it once the phase has moved on.
        if (matchmakingState.matchResult != null && currentPhase == MatchmakingUIPhase.Searching) {
            currentPhase = MatchmakingUIPhase.Countdown
            // This sets 3, 2, 1, 0 and waits one second after each value except 0, so about three
            // seconds pass before Loading. The starting value of 5 is overwritten before the
            // Countdown phase is drawn.
            for (i in 3 downTo 0) {
                countdownValue = i
                if (i > 0) delay(1000)
            }
            // onSkip may already have switched to Loading during the delays. The phase moves on
            // here only if it is still Countdown.
            if (currentPhase == MatchmakingUIPhase.Countdown) {
                currentPhase = MatchmakingUIPhase.Loading
            }
        }
    }

    CoinFlyHost(
        controller = coinFlyController,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ElectricBlue)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                // Loading has no branch of its own here and falls to else. Only the blue
                // background shows in that phase.
                when (currentPhase) {
                    MatchmakingUIPhase.Searching -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            QuizniumLogoCompact(darkTheme = true)

                            Spacer(modifier = Modifier.height(40.dp))

                            CircularProgressIndicator(
                                modifier = Modifier.size(64.dp),
                                color = WarmYellow,
                                strokeWidth = 6.dp
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            // The label follows the view model's requeue flag, so a requeue shows
                            // without leaving the Searching phase.
                            Text(
                                text = if (matchmakingState.isRequeueing)
                                    "Requeueing..."
                                else
                                    "Searching for opponents...",
                                style = MaterialTheme.typography.titleLarge,
                                color = WarmYellow,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            Text(
                                text = "$category Quiz",
                                style = MaterialTheme.typography.bodyLarge,
                                color = ClearWhite.copy(alpha = 0.8f),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    MatchmakingUIPhase.Countdown -> {
                        // Skipping jumps straight to Loading. The countdown effect then sees the
                        // phase is no longer Countdown and leaves it as it is.
                        MatchFoundOverlay(
                            countdown = countdownValue,
                            onSkip = { currentPhase = MatchmakingUIPhase.Loading }
                        )
                    }
                    else -> Unit
                }

                // Timeout dialog for Matchmaking screen (user-friendly)
                if (showTimeoutDialog) {
                    // The empty onDismissRequest keeps outside taps and back presses from closing
                    // the dialog. The user must pick Try Again, Choose Practice or Cancel.
                    AlertDialog(
                        onDismissRequest = { /* keep dialog until user selects action */ },
                        confirmButton = {
                            TextButton(onClick = {
                                // Clear timeout flag and retry matchmaking
                                showTimeoutDialog = false
                                matchmakingViewModel.startMatchmaking(category, QuestionDifficulty.MEDIUM, 10)
                            }) { Text("Try Again") }
                        },
                        dismissButton = {
                            Row {
                                TextButton(onClick = {
                                    showTimeoutDialog = false
                                    // Navigate to practice mode for this category
                                    navController.navigate("level_selection/${category.name}") {
                                        popUpTo(0) { inclusive = true }
                                    }
                                }) { Text("Choose Practice") }
                                TextButton(onClick = {
                                    showTimeoutDialog = false
                                    navController.navigate(Routes.HOME) { popUpTo(0) { inclusive = true } }
                                }) { Text("Cancel") }
                            }
                        },
                        title = { Text("No online players available") },
                        text = { Text(timeoutMessage) }
                    )
                }

                // Matchmaking diagnostics overlay, shown only in debug builds
                if (BuildConfig.DEBUG) {
                    // In debug builds this translucent card fills the screen and is drawn after
                    // the phase content, so it covers the search UI.
                    Card(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = VibrantRed.copy(alpha = 0.7f)
                        )
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = "Matchmaking Debug", color = Color.White, fontWeight = FontWeight.Bold)
                                TextButton(onClick = { matchmakingViewModel.requeue(category, QuestionDifficulty.MEDIUM, 10) }) {
                                    Text("Requeue")
                                }
                            }

                            Spacer(Modifier.height(8.dp))

                            // Queue state
                            Text(text = "Queue state: ${if (matchmakingState.isRequeueing) "Requeueing" else if (matchmakingState.isSearching) "Searching" else "Idle"}", color = Color.White, fontSize = MaterialTheme.typography.bodySmall.fontSize)

                            Spacer(Modifier.height(8.dp))

                            // Recent logs
                            Text(text = "Recent diagnostics:", color = Color.White, fontWeight = FontWeight.SemiBold)
                            Spacer(Modifier.height(6.dp))
                            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
                                // Only the last 20 diagnostics lines are listed, and the list is
                                // capped at 240dp tall and scrolls inside that.
                                items(matchmakingState.diagnostics.takeLast(20)) { line ->
                                    Text(text = line, color = Color.White, fontSize = MaterialTheme.typography.bodySmall.fontSize, modifier = Modifier.padding(2.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
