/*
 * Composes one leaderboard row. It first folds into a dirty mask whether itemScope and index
 * changed. Then, if P permits, it draws LeaderboardPlayerCard for items[index] with user data read
 * from uiState; otherwise it calls S().
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

import D.c_2
import V.X0_2
import V.l_2
import V.p

class LeaderboardItemsDefault4(
    private val items: List<LeaderboardPlayer>,
    private val uiState: X0_2
) : (c_2, Int, l_2?, Int) -> Unit {

    override fun invoke(
        itemScope: c_2,
        index: Int,
        composer: l_2?,
        changed: Int
    ) {
        // Track which inputs changed since the last composition
        var dirty = changed
        // Only when bits 1 and 2 of changed are clear is g(itemScope) consulted; it adds 4 if true
        // and 2 if false.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as p).g(itemScope)) 4 else 2) or changed
        }
        // Only when bits 4 and 5 are clear is e(index) consulted; it adds 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as p).e(index)) 32 else 16
        }
        val composerImpl = composer as p
        // Example: changed 0, g false and e false give dirty 18. Since 18 and 0x93 is 18, not 146,
        // the card is drawn.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            val player = items[index]
            composerImpl.Y(-161209807)
            LeaderboardPlayerCard(
                player,
                `LeaderboardScreen$lambda$0`(uiState).userData,
                composerImpl,
                0
            )
            composerImpl.p(false)
            return
        }
        composerImpl.S()
    }
}
