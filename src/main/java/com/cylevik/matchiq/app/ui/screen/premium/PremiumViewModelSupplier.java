/*
 * Bundles an Activity, a PremiumViewModel and two b0_2 values so a purchase can start from a
 * no-argument callback. invoke hands all four, in field order, to launchPurchase of
 * PremiumScreenKt for branch 0 or of PremiumTooMuchKt otherwise.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.b0_2;

import android.app.Activity;

import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel;

import kotlin.jvm.functions.Function0;

// Starts the purchase flow of one of the premium screens, chosen by branch.
public final class PremiumViewModelSupplier implements Function0 {
    public final Activity activity;
    public final int branch;
    public final b0_2 firstState;
    public final b0_2 secondState;
    public final PremiumViewModel viewModel;

    /**
     * state maps to firstState and state2 to secondState, and launchPurchase receives them in that
     * order, so swapping them here swaps their roles.
     */
    public PremiumViewModelSupplier(Activity activity, PremiumViewModel premiumViewModel, b0_2 state, b0_2 state2, int i) {
        this.branch = i;
        this.activity = activity;
        this.viewModel = premiumViewModel;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.launchPurchase(this.activity, this.viewModel, this.firstState, this.secondState);
            default:
                return PremiumTooMuchKt.launchPurchase(this.activity, this.viewModel, this.firstState, this.secondState);
        }
    }
}
