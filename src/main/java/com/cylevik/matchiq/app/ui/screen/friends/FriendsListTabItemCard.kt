/*
 * Builds one friend card from a list index. It reads the Friend at that position and shows
 * FriendsListTabItemContent inside a GlowingCard, passing it the navController and remove-dialog
 * callback given to this class.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import D.c_2
import S.K0_2
import V.l_2
import V.p
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppDimensions
import d0.i_2
import d7.B_2
import o0.s_2
import t2.n_2

class FriendsListTabItemCard(
    private val items: List<*>,
    private val navController: n_2,
    private val onShowRemoveDialog: (Friend) -> Unit
) : Function4<c_2, Int, l_2, Int, Unit> {
    override fun invoke(
        `$this$items`: c_2,
        it: Int,
        `$composer`: l_2,
        `$changed`: Int
    ) {
        // When the bits masked by 6 are clear, the receiver adds 4 if g returns true and 2 if not.
        // When the bits masked by 48 are clear, the index adds 32 or 16 from e in the same way.
        var `$dirty` = if ((`$changed` and 6) == 0) {
            (if ((`$composer` as p).g(`$this$items`)) 4 else 2) or `$changed`
        } else {
            `$changed`
        }
        if ((`$changed` and 48) == 0) {
            `$dirty` = `$dirty` or (if ((`$composer` as p).e(it)) 32 else 16)
        }
        val composerImpl = `$composer` as p
        // Mask 147 keeps bits 0, 1, 4 and 7, and the second argument is false only when these
        // equal 146. For example, $dirty = 146 gives false, while 147 or 18 gives true.
        if (composerImpl.P(`$dirty` and 1, (`$dirty` and 147) != 146)) {
            // A ClassCastException is thrown if the item at this index is not a Friend.
            val friend = items.get(it) as Friend
            composerImpl.Y(1807699134)
            val variant = if (friend.isOnline) GlowingCardVariant.Neon else GlowingCardVariant.Default
            // The card fills the full width (fraction 1.0) and uses a corner radius of 12 scaled
            // by the app dimensions.
            GlowingCard(B_2.i(androidx.compose.foundation.layout.c_2.f(h0.o_2.a, 1.0f), 1, s_2.c(s_2.f, 0.2f), J.e_2.a(K0_2.a.getAppDimensions(composerImpl, 0).scaledCornerRadius_5rwHm24(12))), variant, false, null, i_2.d(1027607225, FriendsListTabItemContent(friend, navController, onShowRemoveDialog), composerImpl), composerImpl, 24576 /*0x6000*/, 12 /*0xc*/)
            composerImpl.p(false)
        } else {
            composerImpl.S()
        }
    }
}
