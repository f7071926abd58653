/*
 * Moves from matchmaking into the quiz battle once the battle state reports that its questions are
 * ready. The hasNavigatedToBattle flag stops a second run from repeating the step when this is
 * called again. With a signed-in user, it deducts an entry fee, plays the match-found sound and
 * builds the battle route from the stored match result.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.firebase.auth.FirebaseAuth
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleUiState
import com.cylevik.matchiq.app.util.SoundManager
import androidx.navigation.NavController

internal suspend fun navigateToQuizBattleWhenReady(
    hasNavigatedToBattle: MutableState<Boolean>,
    matchmakingViewModel: MatchmakingViewModel,
    quizBattleState: State<QuizBattleUiState>,
    matchFoundResult: MutableState<MatchmakingResult.MatchFound?>,
    soundManager: SoundManager,
    navController: NavController,
    categoryId: String,
) {
    if (
        quizBattleState.value.questionsReady &&
        !hasNavigatedToBattle.value
    ) {
        // The flag is set before the user and match checks, so later calls skip this block even
        // when no navigation happened here.
        hasNavigatedToBattle.value = true
        FirebaseAuth.getInstance().currentUser?.uid?.let { userId ->
            matchmakingViewModel.deductEntryFee(userId, 10)

            matchFoundResult.value?.let { match ->
                soundManager.playSoundEffect(SoundManager.SoundType.MATCH_FOUND)
                // Usernames pass through Uri.encode, so a name like "a/b" becomes "a%2Fb" and
                // cannot add extra path segments; MEDIUM, 10 and ONLINE_RANDOM are fixed segments.
                val route = "${Screens.QuizBattle.route}/${match.player1.userId}/${Uri.encode(match.player1.username)}/${match.player2.userId}/${Uri.encode(match.player2.username)}/$categoryId/MEDIUM/10/${match.matchId}/ONLINE_RANDOM"
                navController.navigate(route) {
                    // Removing the matchmaking entry means Back from the battle does not return to
                    // this screen.
                    popUpTo(Screens.MatchMaking.route) { inclusive = true }
                }
            }
        }
    }
}
