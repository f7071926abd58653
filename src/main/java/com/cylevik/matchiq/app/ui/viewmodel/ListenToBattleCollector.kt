/*
 * Turns each battle snapshot from a flow into view-model state and ignores null snapshots. For a
 * non-null snapshot it may detect a bot match. It starts a one-time parallel fetch of both
 * players' profiles for levels, win rates and premium flags. It then passes the battle to
 * updateStateFromBattle. On COMPLETED it stops the heartbeat and cancels the disconnect presence,
 * then launches completion handling and Firestore finalization at most once, using the shared
 * completedBattlesHandled set and the hasFinalizedBattle flag.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ListenToBattleCollector(private val viewModel: QuizBattleViewModel): FlowCollector<QuizBattle?> {
    override suspend fun emit(
        battle: QuizBattle?
    ) {
        if (battle != null) {
            // Bot detection runs only while the state holds no match, so later snapshots skip it
            // once a match is set.
            if (viewModel._state.value.match == null) {
                viewModel.detectBotMatch(battle)
            }

            // Profile Sync (Level & Win Rate)
            // If we don't have metadata (levels) yet, and we have IDs, fetch via UserRepository
            val needsLevel = viewModel._state.value.playerLevel == 0 || viewModel._state.value.opponentLevel == 0
            // Logic to prevent duplicate fetches: each battle ID is fetched only once
            if (needsLevel && !battle.player1Id.isBlank() && !battle.player2Id.isBlank() &&
                !viewModel.userDetailsFetched.contains(battle.id)
            ) {
                // The ID is recorded before launching, so snapshots that arrive while the fetch
                // runs are skipped; the catch removes it so a later snapshot can retry.
                val currentBattleId = battle.id
                viewModel.userDetailsFetched.add(currentBattleId)
                viewModel.viewModelScope.launch {
                    try {
                        // Both lookups run concurrently as children of this launch, so awaiting
                        // player 1 first does not hold back player 2.
                        val p1Deferred = async { viewModel.userRepository.getUser(battle.player1Id) }
                        val p2Deferred =
                            async { viewModel.userRepository.getUser(battle.player2Id) }
                        val p1Result = p1Deferred.await()
                        val p2Result = p2Deferred.await()
                        if (p1Result.isFailure) {
                            p1Result.exceptionOrNull()?.message
                        }
                        if (p2Result.isFailure) {
                            p2Result.exceptionOrNull()?.message
                        }
                        val p1User = p1Result.getOrNull()
                        val p2User = p2Result.getOrNull()
                        // The fetched users are mapped by role; for example, with isPlayer1 false,
                        // player 2's profile fills playerLevel and player 1's fills opponentLevel.
                        val isPlayer1 = viewModel._state.value.isPlayer1
                        val myUser = if (isPlayer1) p1User else p2User
                        val oppUser = if (isPlayer1) p2User else p1User
                        // A failed lookup yields null and falls back to level 1, own win rate 0,
                        // opponent win rate 50 and not premium; level 1 is nonzero, so needsLevel
                        // becomes false and no refetch happens.
                        viewModel._state.update {
                            it.copy(
                                playerLevel = myUser?.calculateLevel() ?: 1,
                                playerWinRate = myUser?.getWinRate()?.toInt() ?: 0,

                                opponentLevel = oppUser?.calculateLevel() ?: 1,
                                opponentWinRate = oppUser?.getWinRate()?.toInt() ?: 50,

                                playerIsPremium = myUser?.isPremium ?: false,
                                opponentIsPremium = oppUser?.isPremium ?: false
                            )
                        }
                        myUser?.calculateLevel()
                        oppUser?.calculateLevel()
                    } catch (e: Exception) {
                        e.message

                        // On failure (e.g. offline), remove ID so we can retry later
                        viewModel.userDetailsFetched.remove(battle.id)
                    }
                }
            }
            // Delegate to existing logic for phase updates
            viewModel.updateStateFromBattle(battle)
            if (battle.status === BattleStatus.COMPLETED) {
                // Stop Heartbeat on Completion
                viewModel.heartbeatJob?.cancel()
                viewModel.heartbeatJob = null
                viewModel.quizBattleRepository.cancelPresenceOnDisconnect(battle.id)
                var alreadyHandled: Boolean
                // Atomic check so completion is handled only once
                synchronized(viewModel.completedBattlesHandled) {
                    // Holding the lock across contains and add makes the check-and-mark one step,
                    // so two snapshots for the same ID cannot both see it as unhandled.
                    alreadyHandled = viewModel.completedBattlesHandled.contains(battle.id)
                    if (!alreadyHandled) viewModel.completedBattlesHandled.add(
                        battle.id
                    )
                }
                if (!alreadyHandled) {
                    // Its own coroutine: the completion stops this listener's job first.
                    viewModel.viewModelScope.launch { viewModel.handleBattleCompletion(battle) }
                } else {
                    Log.d(
                        "QuizBattleVM_HBC_Trigger",
                        "Battle " + battle.id + " COMPLETED but already handled. Skipping redundant handleBattleCompletion call."
                    )
                }

                // Finalize the battle in Firestore once
                if (!viewModel.hasFinalizedBattle) {
                    // This flag covers the whole view model, not one battle ID; once it is set,
                    // finalization is not launched again for any battle.
                    viewModel.hasFinalizedBattle = true
                    viewModel.viewModelScope.launch {
                        viewModel.quizBattleRepository.finalizeBattleInFirestore(battle.id)
                    }
                }
            }
        }
        return Unit
    }
}
