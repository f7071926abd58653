/*
 * Keeps an n_2 value, a PremiumViewModel and two ints so a whole premium screen can be re-run.
 * invoke adds the l_2 argument and the int unboxed from its second argument, then calls
 * premiumScreenRecompose or premiumTooMuchRecompose.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.l_2;

import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel;

import kotlin.jvm.functions.Function2;

import t2.n_2;

// Recomposes one of the premium screens, chosen by branch.
public final class PremiumRowBinaryAction implements Function2 {
    public final int branch;
    public final int firstIndex;
    public final n_2 item;
    public final int secondIndex;
    public final PremiumViewModel viewModel;

    /**
     * Parameter i becomes firstIndex and i2 becomes secondIndex. The trailing i3 picks the screen:
     * 0 for PremiumScreenKt and anything else for PremiumTooMuchKt.
     */
    public PremiumRowBinaryAction(n_2 navController, PremiumViewModel premiumViewModel, int i, int i2, int i3) {
        this.branch = i3;
        this.item = navController;
        this.viewModel = premiumViewModel;
        this.firstIndex = i;
        this.secondIndex = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.premiumScreenRecompose(this.item, this.viewModel, this.firstIndex, this.secondIndex, (l_2) obj, ((Integer) obj2).intValue());
            default:
                return PremiumTooMuchKt.premiumTooMuchRecompose(this.item, this.viewModel, this.firstIndex, this.secondIndex, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
