/*
 * Runs as a coroutine. It sets progress through progressDelegate to 1.0f, waits 1500 ms, then
 * navigates to the home route with popUpTo set to inclusive and navOptions.b set to true.
 */
package com.cylevik.matchiq.app.ui.screen.results

import V.b0_2
import com.cylevik.matchiq.app.ui.navigation.Screens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import t2.E_2
import t2.J_2

internal class ResultsScreenRedirectEffect(
	private val navController: t2.n_2,
	private val progressDelegate: b0_2,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		ResultsScreenKt.`ResultsScreen$lambda$94$lambda$91`(progressDelegate, 1.0f)

		// Cancelling the scope during this 1.5 s wait ends the coroutine, so the navigation below
		// never runs.
		delay(1500L)
		val route = Screens.Home.route
		// Go home, clearing the back stack up to and including the home route
		navController.b(route) { navOptions: E_2 ->
			navOptions.b(route) { popUpTo: J_2 ->
				popUpTo.a = true
			}
			navOptions.b = true
		}
	}
}
