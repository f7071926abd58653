/*
 * Runs a simulated opponent through a battle's questions in order: it polls the view model's state
 * until each question is active, waits a random think time, then submits a correct or wrong choice
 * based on the accuracy percentage.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.util.Log
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlin.random.Random

internal class BotAnswerSimulation(
    private val battle: QuizBattle,
    private val model: QuizBattleViewModel,
    private val botAccuracy: Int,
    private val battleId: String,
) {
    suspend fun run() {
        repeat(battle.questions.size) { i ->
            try {
                // Wait up to 100 polls for this question to become active
                var matchConditions = false
                // Polls every 500 ms, so it gives up on a question after about 50 seconds; a
                // missing match or a COMPLETED status ends the whole run.
                for (w in 0..<100) {
                    val cs = model._state.value.match ?: return
                    if (cs.status == BattleStatus.COMPLETED) return
                    if (cs.currentQuestionIndex == i && cs.status == BattleStatus.QUESTION_ACTIVE) {
                        matchConditions = true
                        break
                    }
                    delay(500)
                }

                if (!matchConditions) return@repeat
                val q = battle.questions.getOrNull(i) ?: return@repeat
                // The think time is 3000 to 11999 ms, and it is also reported as the bot's answer
                // time.
                val ans = Random.nextLong(3000, 12000)
                delay(ans)

                // With a botAccuracy of 70, draws 0 to 69 pick the correct index; otherwise a
                // random other option from 0 to 3 is picked.
                val choice = if (Random.nextInt(100) < botAccuracy) {
                    q.correctAnswerIndex
                } else {
                    (0..3).filter { it != q.correctAnswerIndex }.random()
                }

                model.submitBotAnswer(battleId, q.id, choice, ans)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("QuizBattleVM_Bot", "Error in bot answer simulation", e)
            }
        }
    }
}
