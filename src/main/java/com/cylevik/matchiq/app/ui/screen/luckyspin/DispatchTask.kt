/*
 * Bundles a deferred call into one function object: kind picks the action, and first and second
 * carry its arguments untyped. invoke casts both slots to the types that kind expects, so a
 * mismatch fails only when the task runs, not when it is built. Kinds 0 to 4 return the callee's
 * result, and every other kind returns Unit.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

import G2.I_2
import G2.K_2
import Q7.t_2
import S.M_2
import V.b0_2
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.d_2
import b3.z_2
import c3.i_2
import c3.v_2
import com.cylevik.matchiq.app.ui.screen.dailySolo.NetworkStateListener
import com.cylevik.matchiq.app.ui.screen.practice.practiceScreenEffect
import com.cylevik.matchiq.app.ui.screen.refer.shareReferralCode
import com.cylevik.matchiq.app.ui.screen.welcome.dismissError
import com.cylevik.matchiq.app.ui.theme.applySystemBarColors
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.SoundManager
import f3.j
import f3.m_2
import java.util.LinkedHashSet
import java.util.UUID
import t2.k_2
import u2.p

class DispatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Stores state in first and authViewModel in second, the order that kind 3 casts them back in.
     */
    constructor(authViewModel: AuthViewModel, state: b0_2) :
        this(3, state, authViewModel)

    constructor(owner: t2.m_2, popUpTo: k_2, flag: Boolean) :
        this(9, owner, popUpTo)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return luckySpinStateAction(first as b0_2, second as b0_2)
            1 -> return practiceScreenEffect(
                first as HapticManager,
                second as SoundManager
            )
            // Kinds 2 and 3 read their slots reversed: second is passed as the callee's first
            // argument.
            2 -> return shareReferralCode(second as Context, first as String)
            3 -> return dismissError(second as AuthViewModel, first as b0_2)
            4 -> return applySystemBarColors(first as View, second as M_2)
            5 -> {
                // Unregisters the shared network callback once its last listener is gone
                val listener = first as NetworkStateListener
                val connectivityManager = second as ConnectivityManager
                // Holding j.b keeps the removal, the emptiness check and the teardown together
                // against other code that locks j.b.
                synchronized(j.b) {
                    val listeners = j.c
                    listeners.remove(listener)
                    if (listeners.isEmpty()) {
                        z_2.a()
                        m_2.a
                        connectivityManager.unregisterNetworkCallback(j.a)
                        j.d = null
                        j.e = false
                    }
                }
            }
            6 -> {
                // Stops the tracker once its last listener is removed
                val controller = first as g3.c_2
                val listener = second as g3.a_2
                val tracker: t_2 = controller.a
                synchronized(tracker.d) {
                    // The && stops the tracker only when this call really removed the listener and
                    // left e empty, so removing an absent listener changes nothing.
                    if ((tracker.e as LinkedHashSet<Any?>).remove(listener) &&
                        (tracker.e as LinkedHashSet<Any?>).isEmpty()
                    ) {
                        tracker.k()
                    }
                }
            }
            7 -> {
                val workManagerImpl = first as v_2
                val workDatabase: I_2 = workManagerImpl.c
                // Hands o a K_2 built from the manager and the UUID; i_2.b then runs with b, c and
                // e once o returns.
                workDatabase.o(
                    K_2(
                        29,
                        workManagerImpl,
                        second as UUID
                    )
                )
                i_2.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e)
            }
            8 -> {
                val name = first as String
                val workManagerImpl = second as v_2
                val workDatabase: I_2 = workManagerImpl.c
                // Same pattern as kind 7, with a d_2 built from the c field, the name and the
                // manager.
                workDatabase.o(d_2(workDatabase, name, workManagerImpl, 16))
                i_2.b(workManagerImpl.b, workManagerImpl.c, workManagerImpl.e)
            }
            9 -> {
                // Keeps the entries that come before popUpTo
                val owner = first as t2.m_2
                val popUpTo = second as k_2
                synchronized(owner.a) {
                    // takeWhile drops the first entry equal to popUpTo and everything after it:
                    // for [A, B, C] with popUpTo B the result is [A], and an absent popUpTo leaves
                    // the list unchanged.
                    owner.b.value = owner.b.value.takeWhile { it != popUpTo }
                }
            }
            else -> (first as p).e(second as k_2, false)
        }
        return Unit
    }
}
