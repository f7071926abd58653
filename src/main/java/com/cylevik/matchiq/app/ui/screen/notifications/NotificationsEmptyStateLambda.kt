package com.cylevik.matchiq.app.ui.screen.notifications

import D.c_2

import V.l_2
import V.p

/**
 * Captures nothing, so one shared instance serves every use of this list item.
 */
internal object NotificationsEmptyStateLambda : Function3<c_2, l_2, Int, Unit> {
    override fun invoke(`$this$item`: c_2, `$composer`: l_2, `$changed`: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((`$changed` and 0x11) == 16) {
            val composerImpl = `$composer` as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        // Passes 0 as the changed mask; the caller has no inputs of its own to forward.
        EmptyNotificationsState(`$composer`, 0)
    }
}
