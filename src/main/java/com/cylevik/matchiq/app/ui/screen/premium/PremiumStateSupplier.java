/*
 * Holds one b0_2 value and passes it on invoke to one of five dialog helpers. Branch 0 goes to
 * showConfirmation, branches 1 and 2 to the PremiumScreenKt pair, and branch 3 and the rest to the
 * PremiumTooMuchKt pair.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.b0_2;

import kotlin.jvm.functions.Function0;

// Updates a premium screen state, chosen by branch.
public final class PremiumStateSupplier implements Function0 {
    public final int branch;
    public final b0_2 state;

    public PremiumStateSupplier(int i, b0_2 state) {
        this.branch = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt$PremiumScreen$4$1$1$3.showConfirmation(this.state);
            case 1:
                return PremiumScreenKt.dismissDialog(this.state);
            case 2:
                return PremiumScreenKt.showDialog(this.state);
            case 3:
                return PremiumTooMuchKt.dismissDialog(this.state);
            // Branches from 4 up, and negative ones, call PremiumTooMuchKt.showDialog.
            default:
                return PremiumTooMuchKt.showDialog(this.state);
        }
    }
}
