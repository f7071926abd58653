/*
 * Renders the matchmaking screen for whichever phase the caller passes in: Searching, Countdown or
 * Loading. Every piece of state arrives through State or MutableState holders given at
 * construction, and reading their value inside the composable makes the screen recompose when the
 * view models or the caller change them. Cancelling during Searching writes to the shared
 * cancelling flag and tells both view models. In Loading, two effects first start the battle from
 * the stored match result and then rerun the navigation check each time question readiness
 * changes, while a progress view shows how far loading has got.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.google.firebase.auth.FirebaseAuth
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.MatchLoadingPhase
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingUiState
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState
import com.cylevik.matchiq.app.util.SoundManager

import java.util.Locale

/**
 * Holds the view models, navigation and shared state holders so that one instance can be invoked
 * as a composable. The caller owns the MutableState holders, such as the countdown value and the
 * navigated flag, and this class only reads or updates them.
 */
internal class MatchmakingScreenContent(
    private val matchmakingViewModel: MatchmakingViewModel,
    private val quizBattleViewModel: QuizBattleViewModel,
    private val category: QuestionCategory,
    private val quizBattleStateDelegate: State<QuizBattleState>,
    private val soundManager: SoundManager,
    private val navController: NavController,
    private val categoryId: String,
    private val matchmakingStateDelegate: State<MatchmakingUiState>,
    private val isCancellingDelegate: MutableState<Boolean>,
    private val uiStateDelegate: State<UserUiState>,
    private val coinFly: CoinFlyController,
    private val countdownValueDelegate: MutableState<Int>,
    private val matchFoundResultDelegate: MutableState<MatchmakingResult.MatchFound?>,
    private val hasNavigatedToBattleDelegate: MutableState<Boolean>
) {
    /**
     * The cancelling flag is set before leaving the queue. It is the same holder that Searching
     * reads, so the cancelling state shows from the next recomposition on. Nothing here resets it
     * to false, and the two view model calls run in a fixed order: queue first, then battle state.
     */
    private fun cancelMatchmaking(
        matchmakingModel: MatchmakingViewModel,
        quizBattleModel: QuizBattleViewModel,
        isCancelling: MutableState<Boolean>
    ) {
        isCancelling.value = true
        matchmakingModel.leaveQueue()
        quizBattleModel.resetMatchmakingState()
    }

    /**
     * Because it is declared as an operator, callers can write content(scope, phase) inside an
     * AnimatedContent block.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, currentPhase: MatchmakingUIPhase) {
                when (currentPhase) {
                    MatchmakingUIPhase.Searching -> {
                        // These values are read through value inside the composable, so a change
                        // in matchmaking state recomposes this branch.
                        val searchTime = matchmakingStateDelegate.value.searchTime
                        val status = matchmakingStateDelegate.value.status
                        // The lambda is rebuilt on every recomposition and captures the
                        // constructor holders, so a cancel always acts on the current view models
                        // and flag.
                        val onCancel = {
                            cancelMatchmaking(
                                matchmakingViewModel,
                                quizBattleViewModel,
                                isCancellingDelegate
                            )
                        }
                        SearchingPhase(
                            phase = searchTime,
                            status = status,
                            onCancel = onCancel,
                            onlinePlayers = uiStateDelegate.value.onlinePlayers,
                            isCancelling = isCancellingDelegate.value,
                            user = uiStateDelegate.value.userData,
                            category = category,
                            isOpponentFound = uiStateDelegate.value.isLoading,
                            etaBase = matchmakingStateDelegate.value.queuePosition,
                            waitTicks = matchmakingStateDelegate.value.totalPlayersInQueue,
                            selectedDifficulty = matchmakingStateDelegate.value.selectedDifficulty
                        )
                    }

                    MatchmakingUIPhase.Countdown -> {
                        val matchResult: MatchmakingResult.MatchFound? =
                            matchmakingStateDelegate.value.matchResult
                        // Until the match result is present, only the placeholder text is drawn.
                        if (matchResult != null) {
                            val currentUser = FirebaseAuth.getInstance().currentUser
                            val currentUserId = currentUser?.uid
                            // The opponent is whichever player is not the signed-in user. If
                            // player1's userId equals the current uid, player2 is shown; otherwise
                            // player1 is shown. With no signed-in user the uid is null, so player1
                            // is chosen whenever its userId is non-null.
                            val opponent = if (matchResult.player1.userId == currentUserId)
                                matchResult.player2 else matchResult.player1
                            // Each field of the user data falls back to a fixed default when the
                            // data is null, for example level 1 and league "Bronze".
                            val player1 = uiStateDelegate.value.userData
                            val name = (player1?.name ?: "You")
                            val avatar = (player1?.avatar ?: "")
                            val playerLevel = (player1?.level ?: 1)
                            val league = (player1?.league ?: "Bronze")
                            val playerWinRate = (player1?.winRate ?: 0)
                            val playerIsPremium = (player1?.isPremium ?: false)
                            // Opponent fields get the same kind of defaults, except isPremium,
                            // which is passed through as it is.
                            val username = (opponent.username ?: "Opponent")
                            val avatar1 = (opponent.avatar ?: "")
                            val opponentLevel = (opponent.level ?: 1)
                            val league1 = (opponent.league ?: "Bronze")
                            val opponentWinRate = (opponent.winRate ?: 0)
                            val isPremium = opponent.isPremium
                            var categoryName = matchResult.category.name.lowercase(Locale.ROOT)
                            // Capitalize the first letter of the category name
                            if (categoryName.isNotEmpty()) {
                                val builder = StringBuilder()
                                val firstChar = categoryName[0]
                                // After lowercasing, a leading letter is uppercased, while a
                                // leading digit or symbol is copied unchanged.
                                var capitalized: kotlin.text.StringBuilder = builder.append(
                                    if (firstChar.isLowerCase()) firstChar.uppercaseChar()
                                        .toString() else firstChar.toString()
                                )
                                val rest = categoryName.substring(1)
                                categoryName = capitalized.append(rest).toString()
                            }
                            // Inside this block this local hides the constructor's
                            // QuestionCategory property, so MatchFoundPhase receives the formatted
                            // string.
                            val category = (categoryName)
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Reading countdownValueDelegate here means each change the caller
                                // makes to the countdown value recomposes this view.
                                MatchFoundPhase(
                                    countdown = countdownValueDelegate.value,
                                    currentUserName = name,
                                    currentUserAvatar = avatar,
                                    currentUserLevel = playerLevel,
                                    currentUserLeague = league,
                                    currentUserRank = playerWinRate,
                                    currentUserIsWinner = playerIsPremium,
                                    opponentName = username,
                                    opponentAvatar = avatar1,
                                    opponentLevel = opponentLevel,
                                    opponentRank = league1,
                                    opponentRankValue = opponentWinRate,
                                    opponentIsWinner = isPremium,
                                    matchCategoryName = category,
                                    questionTimeSeconds = matchmakingStateDelegate.value.currentCoins,
                                    questionCount = matchmakingStateDelegate.value.selectedEntryFee,
                                    coinFly = coinFly
                                )
                            }
                        } else {
                            val resultText =
                                (matchmakingStateDelegate.value.matchResult.toString())
                            Text(text = "Preparing match...")
                        }
                    }

                    MatchmakingUIPhase.Loading -> {
                        // Keyed on Unit, this effect runs once each time the Loading branch enters
                        // composition. It runs again only if the branch leaves composition and
                        // comes back.
                        LaunchedEffect(Unit) {
                            startMatchFoundBattle(matchFoundResultDelegate, quizBattleViewModel)
                        }
                        val questionsReady = quizBattleStateDelegate.value.questionsReady
                        // This effect also runs when the branch is first composed. It then
                        // restarts whenever questionsReady changes, cancelling the previous run,
                        // so the navigation check always sees the latest readiness.
                        LaunchedEffect(questionsReady) {
                            navigateToQuizBattleWhenReady(
                                hasNavigatedToBattleDelegate,
                                matchmakingViewModel,
                                quizBattleStateDelegate,
                                matchFoundResultDelegate,
                                soundManager,
                                navController,
                                categoryId
                            )
                        }
                        // The status text depends only on progress: 0.6f shows "Preparing
                        // questions...", and 1f or more shows "Ready!".
                        MatchLoadingPhase(
                            progress = quizBattleStateDelegate.value.questionLoadingProgress,
                            statusText = if (quizBattleStateDelegate.value.questionLoadingProgress < 1f)
                                "Preparing questions..." else "Ready!",
                        )
                    }
                }
    }
}
