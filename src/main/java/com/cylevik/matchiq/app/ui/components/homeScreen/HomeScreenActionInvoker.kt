/*
 * Runs one deferred call, picking one of seven branches by caseIndex and reading three untyped
 * slots whose meaning depends on that index. Each branch casts primary, secondary and tertiary to
 * the types it needs, so a caller must pair an index with matching slot contents or invoke fails
 * with ClassCastException. Indices 0 to 5 hand off to screen helpers and return their results.
 * Index 6 unregisters a ConnectivityManager network callback. Every other index writes work
 * progress to a WorkDatabase and returns null.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import H0.y0_2
import V.b0_2
import android.app.Activity
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.work.impl.WorkDatabase
import b3.H_2
import com.cylevik.matchiq.app.manager.DailySoloChallengeManager
import com.cylevik.matchiq.app.ui.screen.dailySolo.DailySoloActionInvoker
import com.cylevik.matchiq.app.ui.screen.dailySolo.refillHeartsAndReload
import com.cylevik.matchiq.app.ui.screen.luckyspin.onSpinClick
import com.cylevik.matchiq.app.ui.screen.luckyspin.showAdForSpin
import com.cylevik.matchiq.app.ui.screen.quiz.onTranslationToggle
import com.cylevik.matchiq.app.ui.screen.refer.copyReferralCode
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import kotlin.jvm.internal.Ref
import java.util.Objects
import java.util.UUID

/** Runs one of several captured actions, selected by [caseIndex]. */
class HomeScreenActionInvoker : kotlin.jvm.functions.Function0<kotlin.Any?> {
    /**
     * Picks the branch in invoke; any value outside 0 to 6, negatives included, falls through to
     * the progress-writing branch.
     */
    val caseIndex: kotlin.Int
    val primary: kotlin.Any?
    val secondary: kotlin.Any?
    val tertiary: kotlin.Any?

    constructor(viewModel: ViewModel, firstState: b0_2, secondState: b0_2, caseIndex: kotlin.Int) {
        this.caseIndex = caseIndex
        this.primary = viewModel
        this.secondary = firstState
        this.tertiary = secondState
    }

    override fun invoke(): kotlin.Any? {
        return when (this.caseIndex) {
            0 -> {
                onPracticeClicked(this.primary as () -> Unit, this.tertiary as () -> Unit, this.secondary as b0_2)
            }
            1 -> {
                refillHeartsAndReload(this.primary as DailySoloChallengeViewModel, this.tertiary as DailySoloChallengeManager, this.secondary as b0_2)
            }
            2 -> {
                showAdForSpin(this.primary as AdViewModel, this.tertiary as Activity, this.secondary as LuckySpinViewModel)
            }
            3 -> {
                onSpinClick(this.primary as LuckySpinViewModel, this.secondary as b0_2, this.tertiary as b0_2)
            }
            4 -> {
                onTranslationToggle(this.primary as TranslationViewModel, this.secondary as b0_2, this.tertiary as b0_2)
            }
            5 -> {
                copyReferralCode(this.primary as y0_2, this.tertiary as String, this.secondary as b0_2)
            }
            6 -> {
                // Unregisters the network callback only while the flag is set
                if ((this.primary as Ref.BooleanRef).element) {
                    b3.z_2.a()
                    (this.tertiary as ConnectivityManager).unregisterNetworkCallback(this.secondary as f3.d_2)
                }
                kotlin.Unit
            }
            else -> {
                // In this branch primary holds the object whose a field is the WorkDatabase,
                // tertiary holds the work's UUID and secondary holds the progress data.
                val progressUpdater = this.primary as k3.p
                val uuid = this.tertiary as UUID
                // This id string is the key for looking up the work spec and for the stored
                // progress row.
                val id = uuid.toString()
                b3.z_2.a()
                uuid.toString()
                val data = this.secondary as b3.j
                Objects.toString(data)
                val database: WorkDatabase = progressUpdater.a
                // Stores the progress inside a transaction, only while the work is running
                database.b()
                try {
                    val workSpec = database.w().b(id)
                    // When no spec exists under this id the write is refused; the exception goes
                    // through the catch below, and the finally block still calls database.l().
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only while the spec's state is RUNNING; for any other
                    // state nothing is written, but the branch still reaches database.p() and
                    // returns normally.
                    if (workSpec.b == H_2.RUNNING) {
                        val progress = j3.m_2(id, data)
                        val progressDao = database.v()
                        val insertAction = DailySoloActionInvoker(10, progressDao, progress)
                        a.b_2.q0(progressDao.a, false, true, insertAction)
                    } else {
                        b3.z_2.a()
                    }
                    database.p()
                } catch (e: Throwable) {
                    b3.z_2.a()
                    throw e
                } finally {
                    // Runs on success and on failure alike, so every database.b() call above is
                    // followed by this call.
                    database.l()
                }
                // This branch returns null, whereas case 6 yields Unit.
                null
            }
        }
    }

    /**
     * The parameter order differs from the field order: the second argument goes into tertiary and
     * the third into secondary, so callers must pass arguments in this order for the casts in
     * invoke to line up.
     */
    constructor(primary: kotlin.Any?, tertiary: kotlin.Any?, secondary: kotlin.Any?, caseIndex: kotlin.Int) {
        this.caseIndex = caseIndex
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }
}
