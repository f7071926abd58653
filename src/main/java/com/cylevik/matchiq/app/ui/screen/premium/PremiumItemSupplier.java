/*
 * Holds one n_2 value and a branch number. invoke passes the n_2 value to one of four navigation
 * helpers, which are split across PremiumScreenKt$PremiumScreen$4$1$1$5, PremiumScreenKt and
 * PremiumTooMuchKt.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import kotlin.jvm.functions.Function0;

import t2.n_2;

// Navigates away from one of the premium screens, chosen by branch.
public final class PremiumItemSupplier implements Function0 {
    public final int branch;
    public final n_2 item;

    public PremiumItemSupplier(n_2 navController, int i) {
        this.branch = i;
        this.item = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt$PremiumScreen$4$1$1$5.navigateHome(this.item);
            case 1:
                return PremiumScreenKt.navigateBack(this.item);
            case 2:
                return PremiumTooMuchKt.navigateBack(this.item);
            // Every branch above 2, and any negative one, reaches PremiumTooMuchKt.navigateHome.
            default:
                return PremiumTooMuchKt.navigateHome(this.item);
        }
    }
}
