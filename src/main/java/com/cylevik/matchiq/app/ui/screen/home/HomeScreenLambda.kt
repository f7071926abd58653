/*
 * One function object picks among three behaviours by its branch number and casts its five untyped
 * stored arguments to the types that branch expects. Branch 0 passes them, with a G_2 argument, to
 * observeCoinRewardOnResume. Branch 1 passes them, with a y_2 column scope, to
 * buildPremiumContent. Any other branch handles a k_2 entry against a shared list and index. If
 * the constructor used does not match the branch, a cast fails with ClassCastException.
 */
package com.cylevik.matchiq.app.ui.screen.home

import D.y_2
import V.G_2
import V.b0_2
import android.os.Bundle
import androidx.lifecycle.x_2
import com.cylevik.matchiq.app.ui.screen.premium.buildPremiumContent
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlin.jvm.internal.Ref
import t2.k_2
import t2.n_2
import w2.e_2

class HomeScreenLambda private constructor(
    val branch: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?
) : (Any?) -> Any? {

    /**
     * Fixes branch 1 and stores setPendingAction third and viewModel fourth, which matches the
     * casts in branch 1.
     */
    constructor(
        showProcessingDialog: b0_2?,
        showSuccessPopup: b0_2?,
        viewModel: PremiumViewModel?,
        setPendingAction: b0_2?,
        navController: n_2?
    ) : this(1, showProcessingDialog, showSuccessPopup, setPendingAction, viewModel, navController)

    // Argument order differs from the stored order: fourth, fifth, first, second, third, then the branch
    constructor(
        fourthArg: Any?,
        fifthArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        branch: Int
    ) : this(branch, firstArg, secondArg, thirdArg, fourthArg, fifthArg)

    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val scope = p1 as G_2
                observeCoinRewardOnResume(
                    fourthArg as x_2,
                    fifthArg as SoundManager,
                    firstArg as b0_2,
                    secondArg as b0_2,
                    thirdArg as b0_2,
                    scope
                )
            }

            1 -> {
                val navController = fifthArg as n_2
                val columnScope = p1 as y_2
                buildPremiumContent(
                    firstArg as b0_2,
                    secondArg as b0_2,
                    fourthArg as PremiumViewModel,
                    thirdArg as b0_2,
                    navController,
                    columnScope
                )
            }

            else -> {
                val entry = p1 as k_2
                (fourthArg as Ref.BooleanRef).element = true
                val stackEntries = fifthArg as ArrayList<Any?>
                val entryIndex = stackEntries.indexOf(entry)
                // Example: with a list of five, the ref at 1 and the entry at index 3, subList(1,
                // 4) yields three elements and the ref moves to 4. A missing entry yields an empty
                // list and leaves the ref unchanged.
                val popEntries = if (entryIndex != -1) {
                    val ref = firstArg as Ref.IntRef
                    val subList = stackEntries.subList(ref.element, entryIndex + 1)
                    ref.element = entryIndex + 1
                    subList
                } else {
                    emptyList<Any>()
                }
                (secondArg as e_2).a(entry.b, thirdArg as Bundle?, entry, popEntries)
                Unit
            }
        }
    }
}
